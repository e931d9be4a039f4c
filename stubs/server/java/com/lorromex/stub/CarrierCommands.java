/*
 * Stand-in for the GAC WMS back end, used by runs and tests: car carriers, drivers and load checks
 * (driver_query, transmeans_query, transmeans_scan, transmeans_loadbin,
 * load_check, load_check_query, load_check_detail, load_check_rectify).
 */
package com.lorromex.stub;

import com.lorromex.stub.Api.Command;
import com.lorromex.stub.Api.Req;
import com.lorromex.stub.Store.CheckItem;
import com.lorromex.stub.Store.Dict;
import com.lorromex.stub.Store.Driver;
import com.lorromex.stub.Store.LoadCheck;
import com.lorromex.stub.Store.Ship;
import com.lorromex.stub.Store.Transmeans;
import com.lorromex.stub.Store.Vehicle;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lorromex.stub.Api.fail;
import static com.lorromex.stub.Store.map;

final class CarrierCommands {
    private CarrierCommands() {}

    static void register(Map<String, Command> m) {
        m.put("driver_query", CarrierCommands::driverQuery);
        m.put("transmeans_query", CarrierCommands::transmeansQuery);
        m.put("transmeans_scan", CarrierCommands::transmeansScan);
        m.put("transmeans_loadbin", CarrierCommands::transmeansLoadbin);
        m.put("load_check", CarrierCommands::loadCheck);
        m.put("load_check_query", CarrierCommands::loadCheckQuery);
        m.put("load_check_detail", CarrierCommands::loadCheckDetail);
        m.put("load_check_rectify", CarrierCommands::loadCheckRectify);
    }

    static boolean has(String value, String part) { return part.isEmpty() || (value != null && value.toUpperCase().contains(part.toUpperCase())); }

    /** code, name (parts), transcorpId, pageNum, pageSize → {count, list[{id, name, code, phone, transcorpId}]}. */
    static Object driverQuery(Req r) {
        String corp = r.s("transcorpId");
        List<Object> all = new ArrayList<>();
        for (Driver d : r.store.drivers)
            if (has(d.code, r.s("code")) && has(d.name, r.s("name")) && (corp.isEmpty() || corp.equals(String.valueOf(d.transcorpId))))
                all.add(map("id", d.id, "name", d.name, "code", d.code, "phone", d.phone, "transcorpId", d.transcorpId));
        return Api.page(r, all);
    }

    /** code, name (parts), pageNum, pageSize → {count, list[{id, code, name, transcorpId, transcorpName, driverId, driverName, isCheck}]}. */
    static Object transmeansQuery(Req r) {
        Store s = r.store;
        List<Object> all = new ArrayList<>();
        for (Transmeans t : s.transmeans) {
            if (!has(t.code, r.s("code")) || !has(t.name, r.s("name"))) continue;
            Driver d = s.driver(t.driverId);
            all.add(map("id", t.id, "code", t.code, "name", t.name, "transcorpId", t.transcorpId, "transcorpName", t.transcorpName,
                    "driverId", t.driverId, "driverName", d == null ? null : d.name, "isCheck", t.isCheck));
        }
        return Api.page(r, all);
    }

    /** The carrier's shipping plan not yet gone, found by its plan number or the carrier's plate (code). */
    static Ship shipOf(Store s, String barcode) {
        for (Ship sh : s.ships) {
            Transmeans t = s.transmeans(sh.transmeansId);
            if ((barcode.equalsIgnoreCase(sh.planNo) || (t != null && barcode.equalsIgnoreCase(t.code))) && !"02".equals(sh.stateFlag)) return sh;
        }
        for (Ship sh : s.ships) if (barcode.equalsIgnoreCase(sh.planNo)) throw fail("该轿运车已出库：" + barcode);
        for (Transmeans t : s.transmeans) if (barcode.equalsIgnoreCase(t.code)) throw fail("该轿运车无发运计划：" + barcode);
        throw fail("运单不存在：" + barcode);
    }

    /**
     * barcode (shipping plan number or carrier plate), ot 00 in: the carrier enters (again: shown again) →
     * {id, transmeans{transcorpName, transmeansName, isCheck}, ship{planNo, driveName, drivePhone, arrayId, arrayBin, loadBin, quantity}, list[{vincode, warehouseName, destName}]};
     * ot 01 out: the carrier leaves with its vehicles (out of stock, bins freed) → message.
     */
    static Object transmeansScan(Req r) {
        Store s = r.store;
        String barcode = r.need("barcode", "运单号不能为空");
        String ot = CheckCommands.ot(r);
        Ship sh = shipOf(s, barcode);
        Transmeans t = s.transmeans(sh.transmeansId);
        if ("00".equals(ot)) {
            sh.stateFlag = "01";
            t.state = "01";
            Driver d = s.driver(t.driverId);
            Store.ArrayPlan a = s.array(sh.arrayId);
            List<Object> list = new ArrayList<>();
            for (String vin : sh.vins) {
                Vehicle v = s.vehicle(vin);
                Store.Warehouse w = v == null ? null : s.warehouse(v.whId);
                list.add(map("vincode", vin, "warehouseName", w == null ? null : w.name, "destName", sh.destName));
            }
            return map("id", sh.id,
                    "transmeans", map("transcorpName", t.transcorpName, "transmeansName", t.name, "isCheck", t.isCheck),
                    "ship", map("planNo", sh.planNo, "driveName", d == null ? null : d.name, "drivePhone", d == null ? null : d.phone,
                            "arrayId", sh.arrayId, "arrayBin", a == null ? null : a.arrayBin, "loadBin", sh.loadBin, "quantity", sh.vins.size()),
                    "list", list);
        }
        if (!"01".equals(sh.stateFlag)) throw fail("该轿运车未入库，不能出库：" + t.name);
        int out = 0;
        for (String vin : sh.vins) {
            Vehicle v = s.vehicle(vin);
            if (v == null || !"01".equals(v.state)) continue;
            if ("01".equals(v.lockFlag)) throw fail("车辆已锁定，不能出库：" + vin);
            for (Store.Move m : s.movesOf(vin)) if ("02".equals(m.stateFlag)) throw fail("车辆正在搬运中，不能出库：" + vin);
        }
        for (String vin : sh.vins) {
            Vehicle v = s.vehicle(vin);
            if (v == null || !"01".equals(v.state)) continue;
            for (Store.Move m : s.movesOf(vin)) if ("01".equals(m.stateFlag) || "00".equals(m.stateFlag)) m.stateFlag = "04";
            s.place(v, null);
            v.state = "02";
            out++;
        }
        sh.stateFlag = "02";
        t.state = "00";
        return "轿运车出库成功：" + t.name + "，运单：" + sh.planNo + "，出库车辆：" + out + "台";
    }

    /** arrayId, id (shipping plan), loadBin: where the carrier loads. */
    static Object transmeansLoadbin(Req r) {
        Store s = r.store;
        Ship sh = s.ship(r.id("id", "运单不能为空"));
        if (sh == null) throw fail("运单不存在");
        String arrayId = r.s("arrayId");
        if (!arrayId.isEmpty() && !arrayId.equals(String.valueOf(sh.arrayId))) throw fail("整列计划与运单不符");
        if (!"01".equals(sh.stateFlag)) throw fail("02".equals(sh.stateFlag) ? "该轿运车已出库" : "该轿运车未入库");
        String loadBin = r.need("loadBin", "请输入装车库位");
        sh.loadBin = loadBin;
        return "装车库位设置成功：" + loadBin;
    }

    /**
     * driveId (empty: the carrier's driver), transmeansId, transcorpId, areaId, customerCode, stateFlag 00 passed / 01 to rectify,
     * content "did|did" (failed load_check_sn items), remark, image.
     */
    static Object loadCheck(Req r) {
        Store s = r.store;
        Transmeans t = s.transmeans(r.id("transmeansId", "请选择轿运车"));
        if (t == null) throw fail("轿运车不存在");
        String corp = r.s("transcorpId");
        if (!corp.isEmpty() && !corp.equals(String.valueOf(t.transcorpId))) throw fail("承运商与轿运车不符");
        String driveId = r.s("driveId");
        Driver d = s.driver(driveId.isEmpty() ? t.driverId : Api.parseInt(driveId, "司机不存在"));
        if (d == null) throw fail("司机不存在");
        String state = r.need("stateFlag", "检查结果不能为空"), content = r.s("content");
        if (!"00".equals(state) && !"01".equals(state)) throw fail("检查结果错误：" + state);
        if ("01".equals(state) && content.isEmpty()) throw fail("请选择不合格的检查项");
        LoadCheck c = new LoadCheck();
        c.id = s.newId(); c.planNo = s.newNo("ZC"); c.transmeansId = t.id; c.driverId = d.id; c.customerCode = r.s("customerCode");
        c.areaId = r.s("areaId"); c.stateFlag = state; c.remark = r.s("remark"); c.userName = r.operator();
        c.creationDate = System.currentTimeMillis(); c.images = r.images();
        for (String did : content.split("\\|")) {
            if (did.trim().isEmpty()) continue;
            Dict dict = CheckCommands.dictOf(s, did.trim(), "load_check_sn", "load_check");
            CheckItem it = new CheckItem();
            it.id = s.newId(); it.did = dict.did; it.checkItemName = s.checkItemName(dict.did); it.checkStatus = "02";
            it.checkUserName = c.userName; it.checkDate = c.creationDate;
            c.items.add(it);
        }
        s.loadChecks.add(c);
        return "装车检查提交成功：" + t.name + ("00".equals(state) ? "，检查合格" : "，需整改" + c.items.size() + "项");
    }

    static Map<String, Object> row(Store s, LoadCheck c) {
        Transmeans t = s.transmeans(c.transmeansId);
        Driver d = s.driver(c.driverId);
        return map("id", c.id, "planNo", c.planNo, "stateFlag", c.stateFlag, "transcorpName", t == null ? null : t.transcorpName,
                "transmeansName", t == null ? null : t.name, "userName", c.userName, "driveName", d == null ? null : d.name,
                "remark", c.remark, "creationDate", c.creationDate);
    }

    /** stateFlag (default 01: waiting for rectification), pageNum, pageSize → {count, list[{id, planNo, transcorpName, transmeansName, userName, driveName, remark, creationDate, stateFlag}]}. */
    static Object loadCheckQuery(Req r) {
        Store s = r.store;
        String flag = r.s("stateFlag").isEmpty() ? "01" : r.s("stateFlag");
        List<LoadCheck> found = new ArrayList<>();
        for (LoadCheck c : s.loadChecks) if (flag.equals(c.stateFlag)) found.add(c);
        found.sort(Comparator.comparingLong((LoadCheck c) -> c.creationDate).reversed());
        List<Object> rows = new ArrayList<>();
        for (LoadCheck c : found) rows.add(row(s, c));
        return Api.page(r, rows);
    }

    static LoadCheck record(Req r) {
        LoadCheck c = r.store.loadCheck(r.id("id", "整改记录不能为空"));
        if (c == null) throw fail("整改记录不存在");
        return c;
    }

    /** id → {id, planNo, stateFlag, transcorpName, transmeansName, userName, driveName, remark, creationDate, list[{id, checkItemName, checkStatus, checkUserName, checkDate}]}. */
    static Object loadCheckDetail(Req r) {
        LoadCheck c = record(r);
        Map<String, Object> m = row(r.store, c);
        List<Object> list = new ArrayList<>();
        for (CheckItem it : c.items)
            list.add(map("id", it.id, "checkItemName", it.checkItemName, "checkStatus", it.checkStatus, "checkUserName", it.checkUserName, "checkDate", it.checkDate));
        m.put("list", list);
        return m;
    }

    /**
     * id, and the items' states as content "itemId#01|itemId#02" (01 qualified, 02 failed).
     * When every item is qualified the record is rectified (stateFlag 02) and leaves the list.
     */
    static Object loadCheckRectify(Req r) {
        LoadCheck c = record(r);
        if (!"01".equals(c.stateFlag)) throw fail("该记录无需整改");
        Map<Integer, String> states = new LinkedHashMap<>();
        for (String part : r.s("content").split("\\|")) {
            if (part.trim().isEmpty()) continue;
            String[] kv = part.split("#");
            if (kv.length != 2) throw fail("检查项格式错误：" + part);
            states.put(Api.parseInt(kv[0], "检查项不存在：" + kv[0]), kv[1].trim());
        }
        if (states.isEmpty()) throw fail("请选择检查结果");
        for (Map.Entry<Integer, String> e : states.entrySet()) {
            if (!"01".equals(e.getValue()) && !"02".equals(e.getValue())) throw fail("检查状态错误：" + e.getValue());
            boolean known = false;
            for (CheckItem it : c.items) if (it.id == e.getKey()) known = true;
            if (!known) throw fail("检查项不存在：" + e.getKey());
        }
        int failed = 0;
        for (CheckItem it : c.items) {
            if (states.containsKey(it.id)) {
                it.checkStatus = states.get(it.id);
                it.checkDate = System.currentTimeMillis();
                it.checkUserName = r.operator();
            }
            if (!"01".equals(it.checkStatus)) failed++;
        }
        if (failed == 0) { c.stateFlag = "02"; return "整改完成：" + c.planNo; }
        return "整改已提交，仍有" + failed + "项不合格";
    }
}
