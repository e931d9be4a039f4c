/*
 * Stand-in for the GAC WMS back end, used by runs and tests: stock, places and stocktake
 * (scan_in, scan_out, inventory_query, wh_select, zone_select, area_select, bin_select,
 * binlock_query, bin_lockflag, make_query, make_bin, make_scan).
 */
package com.lorromex.stub;

import com.lorromex.stub.Api.Command;
import com.lorromex.stub.Api.Req;
import com.lorromex.stub.Store.Area;
import com.lorromex.stub.Store.Bin;
import com.lorromex.stub.Store.MakePlan;
import com.lorromex.stub.Store.Move;
import com.lorromex.stub.Store.Vehicle;
import com.lorromex.stub.Store.Warehouse;
import com.lorromex.stub.Store.Zone;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lorromex.stub.Api.fail;
import static com.lorromex.stub.Store.map;

final class StockCommands {
    private StockCommands() {}

    static void register(Map<String, Command> m) {
        m.put("scan_in", StockCommands::scanIn);
        m.put("scan_out", StockCommands::scanOut);
        m.put("inventory_query", StockCommands::inventoryQuery);
        m.put("wh_select", StockCommands::whSelect);
        m.put("zone_select", StockCommands::zoneSelect);
        m.put("area_select", StockCommands::areaSelect);
        m.put("bin_select", StockCommands::binSelect);
        m.put("binlock_query", StockCommands::binlockQuery);
        m.put("bin_lockflag", StockCommands::binLockflag);
        m.put("make_query", StockCommands::makeQuery);
        m.put("make_bin", StockCommands::makeBin);
        m.put("make_scan", StockCommands::makeScan);
    }

    /** vincode: a vehicle awaiting inbound comes into stock; an inbound move (B) to a free bin is planned. */
    static Object scanIn(Req r) {
        Store s = r.store;
        Vehicle v = r.vehicle();
        switch (v.state) {
            case "01": throw fail("车辆已入库，请勿重复扫描：" + v.vincode);
            case "02": throw fail("车辆已出库，不能入库：" + v.vincode);
            case "03": throw fail("车辆在途，不能入库：" + v.vincode);
        }
        v.state = "01";
        v.receiveInDate = System.currentTimeMillis();
        Bin b = s.freeBin(v.whId);
        Move m = new Move();
        m.id = s.newId(); m.planNo = s.newNo("BY"); m.vincode = v.vincode; m.moveType = "B"; m.stateFlag = "01";
        m.srcbin = v.bin; m.destbin = b == null ? null : b.name; m.creationDate = System.currentTimeMillis();
        s.moves.add(m);
        return "入库成功，车架号：" + v.vincode + (b == null ? "，暂无空闲库位" : "，请搬运至库位：" + b.name);
    }

    /** vincode: a vehicle in stock leaves; its bin is freed and its waiting moves are cancelled. */
    static Object scanOut(Req r) {
        Store s = r.store;
        Vehicle v = r.vehicle();
        if ("02".equals(v.state)) throw fail("车辆已出库，请勿重复扫描：" + v.vincode);
        if (!"01".equals(v.state)) throw fail("车辆不在库，不能出库：" + v.vincode);
        if ("01".equals(v.lockFlag)) throw fail("车辆已锁定，不能出库：" + v.vincode);
        for (Move m : s.movesOf(v.vincode)) if ("02".equals(m.stateFlag)) throw fail("车辆正在搬运中，不能出库：" + v.vincode);
        for (Move m : s.movesOf(v.vincode)) if ("01".equals(m.stateFlag) || "00".equals(m.stateFlag)) m.stateFlag = "04";
        String bin = v.bin;
        s.place(v, null);
        v.state = "02";
        return "出库成功，车架号：" + v.vincode + (bin == null ? "" : "，释放库位：" + bin);
    }

    /** vincode (whole or a part) → the vehicles in stock: [{vincode, warehouseName, binName, receiveInDate, vehicleType, vehicleColor, wmsLockFlag}]. */
    static Object inventoryQuery(Req r) {
        Store s = r.store;
        String q = r.vin().toUpperCase();
        List<Object> list = new ArrayList<>();
        boolean any = false;
        for (Vehicle v : s.vehicles) {
            if (!v.vincode.equals(q) && !(q.length() >= 4 && v.vincode.contains(q))) continue;
            any = true;
            if (!"01".equals(v.state)) continue;
            Warehouse w = s.warehouse(v.whId);
            list.add(map("vincode", v.vincode, "warehouseName", w == null ? null : w.name, "binName", v.bin, "receiveInDate", v.receiveInDate,
                    "vehicleType", v.vehicleType, "vehicleColor", v.vehicleColor, "wmsLockFlag", v.lockFlag));
        }
        if (!any) throw fail("车架号不存在：" + q);
        if (list.isEmpty()) throw fail("该车辆不在库：" + q);
        return list;
    }

    /** → [{id, warehouseName, warehouseCode}]. */
    static Object whSelect(Req r) {
        List<Object> l = new ArrayList<>();
        for (Warehouse w : r.store.warehouses) l.add(map("id", w.id, "warehouseName", w.name, "warehouseCode", w.code));
        return l;
    }

    /** whId (empty: every warehouse) → [{id, name, code}]. */
    static Object zoneSelect(Req r) {
        String wh = r.s("whId");
        if (!wh.isEmpty() && r.store.warehouse(Api.parseInt(wh, "仓库不存在")) == null) throw fail("仓库不存在");
        List<Object> l = new ArrayList<>();
        for (Zone z : r.store.zones) if (wh.isEmpty() || String.valueOf(z.whId).equals(wh)) l.add(map("id", z.id, "name", z.name, "code", z.code));
        return l;
    }

    /** zoneId (empty: every zone) → [{id, name, code}]. */
    static Object areaSelect(Req r) {
        String zone = r.s("zoneId");
        if (!zone.isEmpty() && r.store.zone(Api.parseInt(zone, "库区不存在")) == null) throw fail("库区不存在");
        List<Object> l = new ArrayList<>();
        for (Area a : r.store.areas) if (zone.isEmpty() || String.valueOf(a.zoneId).equals(zone)) l.add(map("id", a.id, "name", a.name, "code", a.code));
        return l;
    }

    /** whId, zoneId, areaId, name (part), usedNumber ("0": only unlocked bins with room), pageNum, pageSize → a plain list [{id, name, zoneName, areaName, lockFlag, usedNumber}]. */
    static Object binSelect(Req r) {
        Store s = r.store;
        String wh = r.s("whId"), zone = r.s("zoneId"), area = r.s("areaId"), name = r.s("name");
        boolean freeOnly = "0".equals(r.s("usedNumber"));
        List<Object> all = new ArrayList<>();
        for (Bin b : s.bins) {
            Zone z = s.zoneOf(b);
            if (!area.isEmpty() && !String.valueOf(b.areaId).equals(area)) continue;
            if (!zone.isEmpty() && !String.valueOf(z.id).equals(zone)) continue;
            if (!wh.isEmpty() && !String.valueOf(z.whId).equals(wh)) continue;
            if (!name.isEmpty() && !b.name.toUpperCase().contains(name.toUpperCase())) continue;
            if (freeOnly && (!"00".equals(b.lockFlag) || !s.hasRoom(b))) continue;
            all.add(map("id", b.id, "name", b.name, "zoneName", z.name, "areaName", s.areaOf(b).name, "lockFlag", b.lockFlag, "usedNumber", b.usedNumber));
        }
        return Api.pageList(r, all);
    }

    /** binName (part; empty: every bin) → [{id, name, lockFlag}]. */
    static Object binlockQuery(Req r) {
        String name = r.s("binName").toUpperCase();
        List<Object> l = new ArrayList<>();
        for (Bin b : r.store.bins) if (b.name.toUpperCase().contains(name)) l.add(map("id", b.id, "name", b.name, "lockFlag", b.lockFlag));
        if (l.isEmpty()) throw fail("库位不存在：" + name);
        return l;
    }

    /** id, lockFlag 01 lock / 00 unlock. */
    static Object binLockflag(Req r) {
        Bin b = r.store.bin(r.id("id", "库位不能为空"));
        if (b == null) throw fail("库位不存在");
        String flag = r.need("lockFlag", "锁定标识不能为空");
        if (!"00".equals(flag) && !"01".equals(flag)) throw fail("锁定标识错误：" + flag);
        if (flag.equals(b.lockFlag)) throw fail("01".equals(flag) ? "库位已锁定：" + b.name : "库位未锁定：" + b.name);
        b.lockFlag = flag;
        return ("01".equals(flag) ? "锁定成功：" : "解锁成功：") + b.name;
    }

    /** makeType (empty: both), makeNo (part) → [{id, makeNo, makeType, planQty, realQty, stateFlag}]. */
    static Object makeQuery(Req r) {
        String type = r.s("makeType"), no = r.s("makeNo").toUpperCase();
        List<Object> l = new ArrayList<>();
        for (MakePlan p : r.store.makes)
            if ((type.isEmpty() || type.equals(p.makeType)) && p.makeNo.toUpperCase().contains(no))
                l.add(map("id", p.id, "makeNo", p.makeNo, "makeType", p.makeType, "planQty", p.planQty, "realQty", p.realQty, "stateFlag", p.stateFlag));
        return l;
    }

    static Bin numberedBin(Req r) {
        String areaName = r.need("areaName", "请选择库区");
        Area a = r.store.area(areaName);
        if (a == null) throw fail("库区不存在：" + areaName);
        int no = Api.parseInt(r.need("binCode", "请输入库位号"), "库位号格式错误");
        for (Bin b : r.store.bins) if (b.areaId == a.id && b.no == no) return b;
        throw fail("库位不存在：" + areaName + "区" + no + "号");
    }

    /** areaName, binCode (bin number in the area) → {binName}. */
    static Object makeBin(Req r) { return map("binName", numberedBin(r).name); }

    /**
     * id, vincode (empty: skip the bin), areaName, binCode → {binName, vincode, identical, realQty}.
     * identical 01: the VIN stands in that bin (vehicle plans) / its key is held (key plans); realQty then rises once per VIN.
     */
    static Object makeScan(Req r) {
        Store s = r.store;
        MakePlan p = s.make(r.id("id", "盘点计划不能为空"));
        if (p == null) throw fail("盘点计划不存在");
        if ("02".equals(p.stateFlag) || "03".equals(p.stateFlag)) throw fail("盘点计划已完成：" + p.makeNo);
        Bin b = numberedBin(r);
        if (!s.areaOf(b).name.equals(p.areaName)) throw fail("库区" + s.areaOf(b).name + "不在盘点计划内");
        String vin = r.s("vincode");
        if (vin.isEmpty()) {
            if ("00".equals(p.stateFlag)) p.stateFlag = "01";
            return map("binName", b.name, "vincode", "", "identical", "00", "realQty", p.realQty);
        }
        Vehicle v = s.vehicle(vin);
        if (v == null) throw fail("车架号不存在：" + vin);
        if (p.found.contains(v.vincode)) throw fail("该车辆已盘点：" + v.vincode);
        boolean same = "01".equals(v.state) && ("01".equals(p.makeType) ? v.keyIn : b.name.equals(v.bin));
        if ("00".equals(p.stateFlag)) p.stateFlag = "01";
        if (same) {
            p.found.add(v.vincode);
            p.realQty++;
            if (p.realQty >= p.planQty) p.stateFlag = "02";
        }
        return map("binName", b.name, "vincode", v.vincode, "identical", same ? "01" : "00", "realQty", p.realQty);
    }
}
