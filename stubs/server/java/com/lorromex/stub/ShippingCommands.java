/*
 * Stand-in for the GAC WMS back end, used by runs and tests: highway shipping and transfers between warehouses
 * (offline_scan, offline_start, offline_detail, offline_end, offline_query,
 *  drive_move, drive_start, drive_detail, drive_end, drive_query).
 * A vehicle may go when it has a destination warehouse (Vehicle.destWh); a task carries it there.
 */
package com.lorromex.stub;

import com.lorromex.stub.Api.Command;
import com.lorromex.stub.Api.Req;
import com.lorromex.stub.Store.Task;
import com.lorromex.stub.Store.Vehicle;
import com.lorromex.stub.Store.Warehouse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.lorromex.stub.Api.fail;
import static com.lorromex.stub.Store.map;

final class ShippingCommands {
    private ShippingCommands() {}

    static final String OFFLINE = "offline", DRIVE = "drive";

    static void register(Map<String, Command> m) {
        m.put("offline_scan", r -> scan(r, OFFLINE));
        m.put("offline_start", r -> start(r, OFFLINE));
        m.put("offline_detail", r -> detail(r, OFFLINE));
        m.put("offline_end", r -> end(r, OFFLINE));
        m.put("offline_query", r -> query(r, OFFLINE));
        m.put("drive_move", r -> scan(r, DRIVE));
        m.put("drive_start", r -> start(r, DRIVE));
        m.put("drive_detail", r -> detail(r, DRIVE));
        m.put("drive_end", r -> end(r, DRIVE));
        m.put("drive_query", r -> query(r, DRIVE));
    }

    static String isRoad(Req r, String kind) {
        if (OFFLINE.equals(kind)) return null;
        String v = r.need("isRoad", "移库方式不能为空");
        if (!"00".equals(v) && !"01".equals(v)) throw fail("移库方式错误：" + v);
        return v;
    }

    /** The vehicle may be loaded: known, not gone, unlocked, with a destination, on no running task. */
    static Warehouse checkLoadable(Store s, Vehicle v) {
        if ("02".equals(v.state)) throw fail("车辆已出库：" + v.vincode);
        Task t = s.runningTaskOf(v.vincode);
        if (t != null) throw fail("车辆已在执行中的任务中：" + v.vincode + "，任务号：" + t.no);
        if ("03".equals(v.state)) throw fail("车辆在途：" + v.vincode);
        if ("01".equals(v.lockFlag)) throw fail("车辆已锁定：" + v.vincode);
        for (Store.Move m : s.movesOf(v.vincode)) if ("02".equals(m.stateFlag)) throw fail("车辆正在搬运中：" + v.vincode);
        Warehouse dest = v.destWh == null ? null : s.warehouse(v.destWh);
        if (dest == null || dest.id == v.whId) throw fail("该车辆无移库计划：" + v.vincode);
        return dest;
    }

    /** vincode, destWhId (the first car's, empty at first) [, isRoad] → {id, vincode, srcWhId, srcWarehouseName, srcBinId, destWhId, destWarehouseName, isRoad}. */
    static Object scan(Req r, String kind) {
        Store s = r.store;
        String road = isRoad(r, kind);
        Vehicle v = r.vehicle();
        Warehouse dest = checkLoadable(s, v);
        String want = r.s("destWhId");
        if (!want.isEmpty() && !want.equals(String.valueOf(dest.id))) throw fail("扫描车辆目的地不一致：" + v.vincode + " → " + dest.name);
        Warehouse src = s.warehouse(v.whId);
        Store.Bin b = v.bin == null ? null : s.bin(v.bin);
        return map("id", v.id, "vincode", v.vincode, "srcWhId", v.whId, "srcWarehouseName", src == null ? null : src.name,
                "srcBinId", b == null ? 0 : b.id, "destWhId", dest.id, "destWarehouseName", dest.name, "destBinId", 0, "isRoad", road);
    }

    /** info "id|id|…" (the scanned vehicles' ids) [, isRoad] → {id} of the new running task. */
    static Object start(Req r, String kind) {
        Store s = r.store;
        String road = isRoad(r, kind);
        String info = r.need("info", "车辆不能为空");
        List<Vehicle> cars = new ArrayList<>();
        for (String p : info.split("\\|")) {
            if (p.trim().isEmpty()) continue;
            Vehicle v = s.vehicle(Api.parseInt(p, "车辆不存在：" + p));
            if (v == null) throw fail("车辆不存在：" + p);
            if (cars.contains(v)) throw fail("车辆重复：" + v.vincode);
            cars.add(v);
        }
        if (cars.isEmpty()) throw fail("车辆不能为空");
        int max = "01".equals(road) ? 1 : 8;
        if (cars.size() > max) throw fail("01".equals(road) ? "地跑移库每次只能移一台车" : "每次最多装载8台车");
        Warehouse dest = null;
        for (Vehicle v : cars) {
            Warehouse d = checkLoadable(s, v);
            if (dest != null && d.id != dest.id) throw fail("扫描车辆目的地不一致：" + v.vincode);
            if (v.whId != cars.get(0).whId) throw fail("车辆不在同一仓库：" + v.vincode);
            dest = d;
        }
        Task t = new Task();
        t.id = s.newId(); t.kind = kind; t.no = s.newNo(OFFLINE.equals(kind) ? "GL" : "YK"); t.isRoad = road;
        t.srcWhId = cars.get(0).whId; t.destWhId = dest.id; t.userName = r.operator(); t.beginDate = System.currentTimeMillis();
        for (Vehicle v : cars) {
            t.vins.add(v.vincode);
            for (Store.Move m : s.movesOf(v.vincode)) if ("01".equals(m.stateFlag) || "00".equals(m.stateFlag)) m.stateFlag = "04";
            s.place(v, null);
            v.state = "03";
        }
        s.tasks.add(t);
        return map("id", t.id);
    }

    static Task task(Req r, String kind) {
        Task t = r.store.task(r.id("id", "任务不能为空"));
        if (t == null || !kind.equals(t.kind)) throw fail("任务不存在");
        return t;
    }

    static Map<String, Object> row(Store s, Task t) {
        Warehouse src = s.warehouse(t.srcWhId), dest = s.warehouse(t.destWhId);
        return map("id", t.id, "offlineNo", t.no, "stateFlag", t.stateFlag, "isRoad", t.isRoad,
                "srcWarehouseName", src == null ? null : src.name, "destWarehouseName", dest == null ? null : dest.name,
                "beginDate", t.beginDate, "endDate", t.endDate, "quantity", t.vins.size(), "userName", t.userName);
    }

    /** id → {id, offlineNo, stateFlag 00 running / 01 done, isRoad, srcWarehouseName, destWarehouseName, beginDate, endDate, quantity, userName, details[{id, vincode}]}. */
    static Object detail(Req r, String kind) {
        Store s = r.store;
        Task t = task(r, kind);
        Map<String, Object> m = row(s, t);
        List<Object> details = new ArrayList<>();
        for (String vin : t.vins) { Vehicle v = s.vehicle(vin); details.add(map("id", v == null ? 0 : v.id, "vincode", vin)); }
        m.put("details", details);
        return m;
    }

    /** id [, destWh: the scanned destination warehouse code, for highway shipping] → the vehicles arrive (in stock at the destination, no bin yet). */
    static Object end(Req r, String kind) {
        Store s = r.store;
        Task t = task(r, kind);
        if (!"00".equals(t.stateFlag)) throw fail("任务已完成：" + t.no);
        Warehouse dest = s.warehouse(t.destWhId);
        if (OFFLINE.equals(kind)) {
            String code = r.need("destWh", "请扫描目的仓库");
            if (!code.equalsIgnoreCase(dest.code)) throw fail("目的仓库不一致：" + code + "，应为" + dest.name);
        }
        for (String vin : t.vins) {
            Vehicle v = s.vehicle(vin);
            if (v == null) continue;
            v.whId = dest.id; v.state = "01"; v.destWh = null; v.receiveInDate = System.currentTimeMillis();
        }
        t.stateFlag = "01";
        t.endDate = System.currentTimeMillis();
        return "任务完成：" + t.no + "，已到达" + dest.name + "，车辆" + t.vins.size() + "台";
    }

    /** stateFlag (00 running / 01 done; empty: both), pageNum, pageSize → {count, list[{id, offlineNo, stateFlag, isRoad, srcWarehouseName, destWarehouseName, beginDate, endDate, quantity, userName}]}. */
    static Object query(Req r, String kind) {
        Store s = r.store;
        String flag = r.s("stateFlag");
        List<Task> found = new ArrayList<>();
        for (Task t : s.tasks)
            if (kind.equals(t.kind) && (flag.isEmpty() || flag.equals(t.stateFlag))) found.add(t);
        found.sort(Comparator.comparingLong((Task t) -> t.beginDate).reversed());
        List<Object> rows = new ArrayList<>();
        for (Task t : found) rows.add(row(s, t));
        return Api.page(r, rows);
    }
}
