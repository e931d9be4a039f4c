/*
 * Stand-in for the GAC WMS back end, used by runs and tests: what every command handler shares
 * (the command type, the request reader, the refusal, paging).
 */
package com.lorromex.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Api {
    private Api() {}

    /** A command: reads the request, changes the store, answers a message (String) or an object sent as JSON text. */
    interface Command { Object run(Req r); }

    /** A refusal: Status N with this message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        Fail(String msg) { super(msg, null, false, false); }
    }

    static Fail fail(String msg) { return new Fail(msg); }

    /** The decoded reqData of one request (plus the form fields). */
    static final class Req {
        final JsonObject json; final Map<String, String> form; final Store store;
        Req(JsonObject json, Map<String, String> form, Store store) { this.json = json; this.form = form; this.store = store; }

        /** The field as trimmed text, "" when absent or null. */
        String s(String k) {
            JsonElement e = json.get(k);
            if (e == null || e.isJsonNull()) return "";
            return (e.isJsonPrimitive() ? e.getAsString() : e.toString()).trim();
        }
        /** The field, or Status N with {@code msg} when it is empty. */
        String need(String k, String msg) { String v = s(k); if (v.isEmpty()) throw fail(msg); return v; }
        /** A required whole number. */
        int id(String k, String msg) {
            String v = need(k, msg);
            try { return Integer.parseInt(v); } catch (NumberFormatException e) { throw fail(msg); }
        }
        int intOr(String k, int dflt) {
            String v = s(k);
            if (v.isEmpty()) return dflt;
            try { return Integer.parseInt(v); } catch (NumberFormatException e) { throw fail("参数" + k + "格式错误"); }
        }
        String vin() { return need("vincode", "车架号不能为空"); }
        Store.Vehicle vehicle() {
            String vin = vin();
            Store.Vehicle v = store.vehicle(vin);
            if (v == null) throw fail("车架号不存在：" + vin);
            return v;
        }
        /** The comma-joined Base64 photos of "image". */
        List<String> images() {
            List<String> l = new ArrayList<>();
            for (String p : s("image").split(",")) if (!p.trim().isEmpty()) l.add(p.trim());
            return l;
        }
        String operator() { return store.currentUser; }
    }

    /** {count, list} of page pageNum (from 1) of pageSize rows (default 10). */
    static Map<String, Object> page(Req r, List<?> all) {
        int num = Math.max(1, r.intOr("pageNum", 1)), size = r.intOr("pageSize", 10);
        if (size <= 0) size = 10;
        int from = Math.min(all.size(), (num - 1) * size), to = Math.min(all.size(), from + size);
        return Store.map("count", all.size(), "list", new ArrayList<>(all.subList(from, to)));
    }

    /** A plain list page (bin_select answers a bare list). */
    static List<Object> pageList(Req r, List<?> all) {
        @SuppressWarnings("unchecked") List<Object> l = (List<Object>) page(r, all).get("list");
        return l;
    }

    /** "yyyy-MM-dd[ HH:mm]" to epoch ms; endOfDay moves a bare date to its last millisecond. 0 when empty. */
    static long date(String s, boolean endOfDay) {
        if (s.isEmpty()) return 0;
        try {
            if (s.length() <= 10) return new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime() + (endOfDay ? 86399999L : 0);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(s).getTime();
        } catch (ParseException e) {
            throw fail("日期格式错误：" + s);
        }
    }

    static int parseInt(String s, String msg) {
        try { return Integer.parseInt(s.trim()); } catch (NumberFormatException e) { throw fail(msg); }
    }
}
