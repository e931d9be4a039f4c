/*
 * Stand-in for the GAC WMS back end, used by runs and tests: the move commands
 * (move_query, move, move_report, array_report, move_offline, move_scan, exception_commit).
 */
package com.lorromex.stub;

import com.lorromex.stub.Api.Command;
import com.lorromex.stub.Api.Req;
import com.lorromex.stub.Store.ArrayPlan;
import com.lorromex.stub.Store.Bin;
import com.lorromex.stub.Store.Move;
import com.lorromex.stub.Store.Record;
import com.lorromex.stub.Store.Vehicle;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.lorromex.stub.Api.fail;
import static com.lorromex.stub.Store.map;

final class MoveCommands {
    private MoveCommands() {}

    static void register(Map<String, Command> m) {
        m.put("move_query", MoveCommands::moveQuery);
        m.put("move", MoveCommands::move);
        m.put("move_report", MoveCommands::moveReport);
        m.put("array_report", MoveCommands::arrayReport);
        m.put("move_offline", MoveCommands::moveOffline);
        m.put("move_scan", MoveCommands::moveScan);
        m.put("exception_commit", MoveCommands::exceptionCommit);
    }

    static boolean active(Move m) { return "01".equals(m.stateFlag) || "02".equals(m.stateFlag); }

    /** A bin that may take one more vehicle: exists, unlocked, not full (a vehicle already in it doesn't count). */
    static Bin usableBin(Store s, String name, Vehicle v) {
        Bin b = s.bin(name);
        if (b == null) throw fail("库位不存在：" + name);
        if (!"00".equals(b.lockFlag)) throw fail("库位已锁定：" + name);
        if (!name.equals(v.bin) && !s.hasRoom(b)) throw fail("库位已满：" + name);
        return b;
    }

    static boolean isMoveType(Store s, String code) {
        for (Store.Dict d : s.dicts) if ("move_type".equals(d.type) && d.code.equals(code)) return true;
        return false;
    }

    /** vincode (a whole VIN, or a part of it: several plans then come back) [+ ot "A": the VIN's offline move as one object]. */
    static Object moveQuery(Req r) {
        Store s = r.store;
        String q = r.vin();
        List<Vehicle> found = new ArrayList<>();
        Vehicle exact = s.vehicle(q);
        if (exact != null) found.add(exact);
        else if (q.length() >= 4) for (Vehicle v : s.vehicles) if (v.vincode.toUpperCase().contains(q.toUpperCase())) found.add(v);
        if (found.isEmpty()) throw fail("车架号不存在：" + q);
        List<Object> list = new ArrayList<>();
        for (Vehicle v : found)
            for (Move m : s.movesOf(v.vincode)) {
                if (!active(m) && !"00".equals(m.stateFlag)) continue;
                if ("A".equals(r.s("ot"))) {
                    if (!"A".equals(m.moveType)) continue;
                    return map("id", m.id, "planNo", m.planNo, "beginDate", m.beginDate, "destbin", m.destbin, "destBinId", binId(s, m.destbin),
                            "moveType", m.moveType, "stateFlag", m.stateFlag, "vincode", m.vincode);
                }
                list.add(map("id", m.id, "planNo", m.planNo, "moveType", m.moveType, "stateFlag", m.stateFlag, "srcbin", m.srcbin,
                        "destbin", m.destbin, "destBinId", binId(s, m.destbin), "vehicleType", v.vehicleType, "vehicleColor", v.vehicleColor,
                        "vincode", m.vincode));
            }
        if (list.isEmpty()) throw fail("该车辆没有待执行的搬运计划");
        return list;
    }

    static int binId(Store s, String name) { Bin b = name == null ? null : s.bin(name); return b == null ? 0 : b.id; }

    /** id, movetype, ot 01 start / 02 finish, [binCode, vincode]. */
    static Object move(Req r) {
        Store s = r.store;
        Move m = s.move(r.id("id", "搬运计划不能为空"));
        if (m == null) throw fail("搬运计划不存在");
        String vin = r.s("vincode");
        if (!vin.isEmpty() && !vin.equalsIgnoreCase(m.vincode)) throw fail("车架号与搬运计划不符");
        String given = r.s("movetype");
        if (!given.isEmpty() && m.moveType != null && !m.moveType.isEmpty() && !given.equals(m.moveType)) throw fail("搬运类型与搬运计划不符：" + given);
        Vehicle v = s.vehicle(m.vincode);
        if (v == null) throw fail("车架号不存在：" + m.vincode);
        String binCode = r.s("binCode");
        String ot = r.need("ot", "操作类型不能为空");
        if ("01".equals(ot)) {
            if ("02".equals(m.stateFlag)) throw fail("该搬运计划已在执行中");
            if (!"01".equals(m.stateFlag)) throw fail("搬运计划状态不正确，不能开始搬运");
            if ("01".equals(v.lockFlag)) throw fail("车辆已锁定，不能搬运");
            if ("03".equals(v.state) || "02".equals(v.state)) throw fail("车辆不在库，不能搬运");
            if (m.moveType == null || m.moveType.isEmpty()) {
                String type = r.need("movetype", "请选择搬运类型");
                if (!isMoveType(s, type)) throw fail("搬运类型不存在：" + type);
                m.moveType = type;
            }
            if ((m.destbin == null || m.destbin.isEmpty()) && !binCode.isEmpty()) m.destbin = usableBin(s, binCode, v).name;
            m.stateFlag = "02";
            m.beginDate = System.currentTimeMillis();
            m.userName = r.operator();
            return "开始搬运成功，车架号：" + m.vincode;
        }
        if ("02".equals(ot)) {
            if ("01".equals(m.stateFlag)) throw fail("搬运计划未开始，请先开始搬运");
            if ("03".equals(m.stateFlag)) throw fail("该搬运计划已完成");
            if (!"02".equals(m.stateFlag)) throw fail("搬运计划状态不正确，不能结束搬运");
            String dest = m.destbin == null || m.destbin.isEmpty() ? binCode : m.destbin;
            if (dest.isEmpty()) throw fail("请选择目的库位");
            Bin b = usableBin(s, dest, v);
            s.place(v, b);
            if (!"01".equals(v.state)) { v.state = "01"; v.receiveInDate = System.currentTimeMillis(); }
            m.destbin = b.name;
            m.stateFlag = "03";
            m.endDate = System.currentTimeMillis();
            if (m.userName == null) m.userName = r.operator();
            return "搬运完成，车架号：" + m.vincode + "，库位：" + b.name;
        }
        throw fail("操作类型错误：" + ot);
    }

    /**
     * stateFlag: 01 waiting moves in no array plan (未整列), 02 running, 03 done, 04 inbound moves (type B) waiting or running,
     * other codes exactly; filters startDate/endDate, src/dest ZoneId, AreaId, BinName; pageNum/pageSize → {count, list}.
     */
    static Object moveReport(Req r) {
        Store s = r.store;
        String flag = r.s("stateFlag");
        long from = Api.date(r.s("startDate"), false), to = Api.date(r.s("endDate"), true);
        List<Move> all = new ArrayList<>();
        for (Move m : s.moves) {
            boolean ok;
            switch (flag) {
                case "": ok = true; break;
                case "01": ok = "01".equals(m.stateFlag) && m.arrayId == 0; break;
                case "04": ok = "B".equals(m.moveType) && active(m); break;
                default: ok = flag.equals(m.stateFlag);
            }
            long when = m.beginDate != 0 ? m.beginDate : m.creationDate;
            if (!ok || (from != 0 && when < from) || (to != 0 && when > to)) continue;
            if (!binMatches(s, m.srcbin, r.s("srcZoneId"), r.s("srcAreaId"), r.s("srcBinName"))) continue;
            if (!binMatches(s, m.destbin, r.s("destZoneId"), r.s("destAreaId"), r.s("destBinName"))) continue;
            all.add(m);
        }
        all.sort(Comparator.comparingLong((Move m) -> "03".equals(flag) ? m.endDate : m.id).reversed());
        List<Object> rows = new ArrayList<>();
        for (Move m : all)
            rows.add(map("id", m.id, "planNo", m.planNo, "vincode", m.vincode, "moveType", m.moveType == null ? "" : m.moveType,
                    "stateFlag", m.stateFlag, "srcbin", m.srcbin, "destbin", m.destbin, "userName", m.userName, "beginDate", m.beginDate));
        return Api.page(r, rows);
    }

    static boolean binMatches(Store s, String binName, String zoneId, String areaId, String name) {
        if (zoneId.isEmpty() && areaId.isEmpty() && name.isEmpty()) return true;
        Bin b = binName == null ? null : s.bin(binName);
        if (b == null) return false;
        if (!name.isEmpty() && !b.name.equals(name)) return false;
        if (!areaId.isEmpty() && !String.valueOf(b.areaId).equals(areaId)) return false;
        Store.Zone z = s.zoneOf(b);
        return zoneId.isEmpty() || (z != null && String.valueOf(z.id).equals(zoneId));
    }

    /** Move state → the task state codes the array report shows (00 waiting, 01 running, 02 done, 03 cancelled). */
    static String taskState(String moveState) {
        switch (moveState) {
            case "02": return "01";
            case "03": return "02";
            case "04": return "03";
            default: return "00";
        }
    }

    /** pageNum, pageSize → {count, list[{id, planNo, arrayBin, quantity, finishQuantity, stateFlag, creationDate, details[{vincode, destCode, stateFlag}]}]}. */
    static Object arrayReport(Req r) {
        Store s = r.store;
        List<Object> rows = new ArrayList<>();
        List<ArrayPlan> plans = new ArrayList<>(s.arrays);
        plans.sort(Comparator.comparingInt((ArrayPlan a) -> a.id).reversed());
        for (ArrayPlan a : plans) {
            List<Object> details = new ArrayList<>();
            int done = 0, started = 0, count = 0;
            for (Move m : s.moves) {
                if (m.arrayId != a.id || "04".equals(m.stateFlag)) continue;
                count++;
                if ("03".equals(m.stateFlag)) done++;
                if ("02".equals(m.stateFlag)) started++;
                details.add(map("vincode", m.vincode, "destCode", m.destbin, "stateFlag", taskState(m.stateFlag)));
            }
            String state = count > 0 && done == count ? "02" : done + started > 0 ? "01" : "00";
            rows.add(map("id", a.id, "planNo", a.planNo, "arrayBin", a.arrayBin, "quantity", count, "finishQuantity", done,
                    "stateFlag", state, "creationDate", a.creationDate, "details", details));
        }
        return Api.page(r, rows);
    }

    /** vincode, zoneCode, areaCode, binCode: a vehicle just off the line goes into the bin (in stock), recorded as a done move A. */
    static Object moveOffline(Req r) {
        Store s = r.store;
        Vehicle v = r.vehicle();
        String binCode = r.need("binCode", "请输入库位");
        if (!"00".equals(v.state)) throw fail("车辆已入库，不能重复下线扫描");
        Bin b = usableBin(s, binCode, v);
        String zoneCode = r.s("zoneCode"), areaCode = r.s("areaCode");
        Store.Zone z = s.zoneOf(b); Store.Area a = s.areaOf(b);
        if (!zoneCode.isEmpty() && !zoneCode.equals(z.code)) throw fail("库位" + b.name + "不在所选库区");
        if (!areaCode.isEmpty() && !areaCode.equals(a.code) && !areaCode.equals(a.name)) throw fail("库位" + b.name + "不在所选区域" + areaCode);
        if (s.warehouseOf(b).id != v.whId) throw fail("库位不在车辆所属仓库");
        doneMove(s, v, "A", null, b, r.operator());
        s.place(v, b);
        v.state = "01";
        v.receiveInDate = System.currentTimeMillis();
        for (Move m : s.movesOf(v.vincode)) if ("A".equals(m.moveType) && "01".equals(m.stateFlag)) m.stateFlag = "04";
        return "下线扫描成功，车架号：" + v.vincode + "，库位：" + b.name;
    }

    /** vincode, binCode: moves a vehicle in stock to another bin of its warehouse, recorded as a done move C. */
    static Object moveScan(Req r) {
        Store s = r.store;
        Vehicle v = r.vehicle();
        String binCode = r.need("binCode", "请选择目的库位");
        if (!"01".equals(v.state)) throw fail("车辆不在库，不能移位");
        if ("01".equals(v.lockFlag)) throw fail("车辆已锁定，不能移位");
        for (Move m : s.movesOf(v.vincode)) if ("02".equals(m.stateFlag)) throw fail("车辆正在搬运中，不能移位");
        if (binCode.equals(v.bin)) throw fail("车辆已在库位" + binCode);
        Bin b = usableBin(s, binCode, v);
        if (s.warehouseOf(b).id != v.whId) throw fail("目的库位不在车辆所在仓库");
        String from = v.bin;
        doneMove(s, v, "C", from, b, r.operator());
        s.place(v, b);
        return "移位成功，车架号：" + v.vincode + "，" + (from == null ? "" : from + " → ") + b.name;
    }

    static void doneMove(Store s, Vehicle v, String type, String from, Bin to, String user) {
        Move m = new Move();
        m.id = s.newId(); m.planNo = s.newNo("BY"); m.vincode = v.vincode; m.moveType = type; m.stateFlag = "03";
        m.srcbin = from; m.destbin = to.name; m.userName = user;
        m.creationDate = m.beginDate = m.endDate = System.currentTimeMillis();
        s.moves.add(m);
    }

    /** vincode, remark, image: an exception report kept against the VIN. */
    static Object exceptionCommit(Req r) {
        Vehicle v = r.vehicle();
        String remark = r.s("remark");
        if (remark.isEmpty()) throw fail("请填写异常描述");
        record(r, "exception", v.vincode).remark = remark;
        return "异常报错提交成功，车架号：" + v.vincode;
    }

    static Record record(Req r, String kind, String vin) {
        Record rec = new Record();
        rec.id = r.store.newId(); rec.kind = kind; rec.vincode = vin; rec.operator = r.operator();
        rec.date = System.currentTimeMillis(); rec.images = r.images();
        r.store.records.add(rec);
        return rec;
    }
}
