/*
 * Stand-in for the GAC WMS back end, used by runs and tests: checks, keys, certificates, damage and maintenance
 * (spot_check, key_scan, key_scanjeep, certificate_scan, quality_loss, maintain_query, maintain_detail, maintain_submit).
 */
package com.lorromex.stub;

import com.lorromex.stub.Api.Command;
import com.lorromex.stub.Api.Req;
import com.lorromex.stub.Store.Dict;
import com.lorromex.stub.Store.Maintain;
import com.lorromex.stub.Store.MaintainItem;
import com.lorromex.stub.Store.Record;
import com.lorromex.stub.Store.Vehicle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.lorromex.stub.Api.fail;
import static com.lorromex.stub.Store.map;

final class CheckCommands {
    private CheckCommands() {}

    static void register(Map<String, Command> m) {
        m.put("spot_check", CheckCommands::spotCheck);
        m.put("key_scan", CheckCommands::keyScan);
        m.put("key_scanjeep", CheckCommands::keyScanJeep);
        m.put("certificate_scan", CheckCommands::certificateScan);
        m.put("quality_loss", CheckCommands::qualityLoss);
        m.put("maintain_query", CheckCommands::maintainQuery);
        m.put("maintain_detail", CheckCommands::maintainDetail);
        m.put("maintain_submit", CheckCommands::maintainSubmit);
    }

    static Dict dictOf(Store s, String did, String... types) {
        Dict d = s.dict(Api.parseInt(did, "检查项不存在：" + did));
        if (d != null) for (String t : types) if (t.equals(d.type)) return d;
        throw fail("检查项不存在：" + did);
    }

    /**
     * vincode, planType (a sport_check_type code), stateFlag 00 passed / 01 faults, content: failed items
     * "did|did" (spot_check) or "did#opt/opt/|did#opt/" (spot_check_sn), remark, image.
     */
    static Object spotCheck(Req r) {
        Store s = r.store;
        Vehicle v = r.vehicle();
        String planType = r.need("planType", "请选择点检类型");
        boolean typeOk = false;
        for (Dict d : s.dicts) if ("sport_check_type".equals(d.type) && d.code.equals(planType)) typeOk = true;
        if (!typeOk) throw fail("点检类型不存在：" + planType);
        String state = r.need("stateFlag", "点检结果不能为空"), content = r.s("content");
        if (!"00".equals(state) && !"01".equals(state)) throw fail("点检结果错误：" + state);
        if ("01".equals(state) && content.isEmpty()) throw fail("请选择不合格的点检项");
        if (!content.isEmpty())
            for (String part : content.split("\\|")) if (!part.trim().isEmpty()) dictOf(s, part.split("#")[0], "spot_check", "spot_check_sn");
        Record rec = MoveCommands.record(r, "spot_check", v.vincode);
        rec.planType = planType; rec.stateFlag = state; rec.content = content; rec.remark = r.s("remark");
        return "点检提交成功，车架号：" + v.vincode + ("00".equals(state) ? "，合格" : "，不合格");
    }

    /** The person named by the identity QR (the text after '#'). */
    static String person(Req r) {
        String name = r.need("userName", "请扫描身份码");
        if (!r.store.knownPerson(name)) throw fail("身份码无效：" + name);
        return name;
    }

    static String ot(Req r) {
        String ot = r.need("ot", "操作类型不能为空");
        if (!"00".equals(ot) && !"01".equals(ot)) throw fail("操作类型错误：" + ot);
        return ot;
    }

    /** vincode, userName (identity), ot 00 hand in / 01 hand out, image. */
    static Object keyScan(Req r) {
        Vehicle v = r.vehicle();
        String who = person(r), ot = ot(r);
        if ("00".equals(ot) && v.keyIn) throw fail("钥匙已存入，请勿重复操作：" + v.vincode);
        if ("01".equals(ot) && !v.keyIn) throw fail("钥匙不在库，不能取出：" + v.vincode);
        v.keyIn = "00".equals(ot);
        Record rec = MoveCommands.record(r, "key", v.vincode);
        rec.userName = who; rec.ot = ot;
        return ("00".equals(ot) ? "存钥匙成功：" : "取钥匙成功：") + v.vincode + "，经手人：" + who;
    }

    /** qty, userName (identity), ot 00 hand in / 01 hand out, remark, image: Jeep keys are counted. */
    static Object keyScanJeep(Req r) {
        Store s = r.store;
        int qty = Api.parseInt(r.need("qty", "请输入钥匙数量"), "钥匙数量格式错误");
        if (qty <= 0) throw fail("钥匙数量必须大于0");
        String who = person(r), ot = ot(r);
        if ("01".equals(ot) && qty > s.jeepKeys) throw fail("库存钥匙数量不足，当前库存：" + s.jeepKeys);
        s.jeepKeys += "00".equals(ot) ? qty : -qty;
        Record rec = MoveCommands.record(r, "key_jeep", null);
        rec.userName = who; rec.ot = ot; rec.qty = String.valueOf(qty); rec.remark = r.s("remark");
        return ("00".equals(ot) ? "存钥匙成功，数量：" : "取钥匙成功，数量：") + qty + "，当前库存：" + s.jeepKeys;
    }

    /** vincode, userName (identity), ot 00 hand in / 01 hand out, image. */
    static Object certificateScan(Req r) {
        Vehicle v = r.vehicle();
        String who = person(r), ot = ot(r);
        if ("00".equals(ot) && v.certIn) throw fail("合格证已存入，请勿重复操作：" + v.vincode);
        if ("01".equals(ot) && !v.certIn) throw fail("合格证不在库，不能取出：" + v.vincode);
        v.certIn = "00".equals(ot);
        Record rec = MoveCommands.record(r, "certificate", v.vincode);
        rec.userName = who; rec.ot = ot;
        return ("00".equals(ot) ? "存合格证成功：" : "取合格证成功：") + v.vincode + "，经手人：" + who;
    }

    /** vincode, remark (the damage), image: a damage record kept against the VIN. */
    static Object qualityLoss(Req r) {
        Vehicle v = r.vehicle();
        String remark = r.need("remark", "请填写质损描述");
        MoveCommands.record(r, "quality_loss", v.vincode).remark = remark;
        return "质损登记成功，车架号：" + v.vincode;
    }

    static String typeName(Store s, Maintain m) { Dict d = s.dict(m.typeDid); return d == null ? null : d.name; }

    /** vincode → the vehicle's jobs [{id, vincode, stateFlag, maintainTypeName, binName, beginDate, beginUserName, vehicleType}]. */
    static Object maintainQuery(Req r) {
        Store s = r.store;
        Vehicle v = r.vehicle();
        List<Object> l = new ArrayList<>();
        for (Maintain m : s.maintains)
            if (m.vincode.equals(v.vincode))
                l.add(map("id", m.id, "vincode", m.vincode, "stateFlag", m.stateFlag, "maintainTypeName", typeName(s, m), "binName", v.bin,
                        "beginDate", m.beginDate, "beginUserName", m.beginUserName, "vehicleType", v.vehicleType));
        return l;
    }

    static Maintain job(Req r) {
        Maintain m = r.store.maintain(r.id("id", "作业不能为空"));
        if (m == null) throw fail("作业不存在");
        return m;
    }

    /** id → {detail{id, vincode, maintainTypeName, stateFlag, binName, beginDate, beginUserName, endDate, endUserName, vehicleType, vehicleColor}, list[{id, maintainItemId, inputContent}]}. */
    static Object maintainDetail(Req r) {
        Store s = r.store;
        Maintain m = job(r);
        Vehicle v = s.vehicle(m.vincode);
        List<Object> items = new ArrayList<>();
        for (MaintainItem it : m.items) items.add(map("id", it.id, "maintainItemId", it.maintainItemId, "inputContent", it.inputContent));
        return map("detail", map("id", m.id, "vincode", m.vincode, "maintainTypeName", typeName(s, m), "stateFlag", m.stateFlag,
                "binName", v == null ? null : v.bin, "beginDate", m.beginDate, "beginUserName", m.beginUserName, "endDate", m.endDate,
                "endUserName", m.endUserName, "vehicleType", v == null ? null : v.vehicleType, "vehicleColor", v == null ? null : v.vehicleColor),
                "list", items);
    }

    /**
     * id, and the inputs as content "maintainItemId#input|…" or list [{maintainItemId, inputContent}] (did/input also read);
     * every item whose dictionary sort is "01" needs an input. Finishes the job (stateFlag 02).
     */
    static Object maintainSubmit(Req r) {
        Store s = r.store;
        Maintain m = job(r);
        if ("02".equals(m.stateFlag)) throw fail("该作业已完成");
        Map<Integer, String> inputs = new LinkedHashMap<>();
        for (String part : r.s("content").split("\\|")) {
            if (part.trim().isEmpty()) continue;
            int k = part.indexOf('#');
            inputs.put(Api.parseInt(k < 0 ? part : part.substring(0, k), "作业项不存在：" + part), k < 0 ? "" : part.substring(k + 1).trim());
        }
        for (int id : inputs.keySet()) {
            boolean known = false;
            for (MaintainItem it : m.items) if (it.maintainItemId == id) known = true;
            if (!known) throw fail("作业项不存在：" + id);
        }
        for (MaintainItem it : m.items) {
            Dict d = s.dict(it.maintainItemId);
            String in = inputs.get(it.maintainItemId);
            if (d != null && "01".equals(d.sort) && (in == null || in.isEmpty())) throw fail("请填写" + d.name);
        }
        for (MaintainItem it : m.items) if (inputs.containsKey(it.maintainItemId)) it.inputContent = inputs.get(it.maintainItemId);
        m.stateFlag = "02";
        m.endDate = System.currentTimeMillis();
        m.endUserName = r.operator();
        return "作业提交成功，车架号：" + m.vincode;
    }
}
