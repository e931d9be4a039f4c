/*
 * Stand-in for the GAC WMS back end, used by runs and tests: its in-memory warehouse.
 * Loaded at start from wms-seed.json on the class path; the command handlers read and change it.
 * Tests may read or change it directly through WmsServer.store() (synchronize on it while the server runs).
 */
package com.lorromex.stub;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {

    // ---- entities (field names are also the seed file's keys) ----
    public static class Menu { public String code; public List<String> subs = new ArrayList<>(); }
    public static class User { public String name, password, realName; public List<Menu> meanus = new ArrayList<>(); public List<String> warehouses = new ArrayList<>(); }
    public static class Dict { public int did; public String type, code, name, customerCode, pcode = "0", item, sort; }
    public static class Warehouse { public int id; public String code, name, customerCode; }
    public static class Zone { public int id, whId; public String code, name; }
    public static class Area { public int id, zoneId; public String code, name; }
    /** A bin; {@code no} is its number within its area (what the stocktake screen types), usedNumber the vehicles in it. */
    public static class Bin { public int id, areaId, no, capacity = 1, usedNumber; public String name, lockFlag = "00"; }
    /** state: 00 awaiting inbound (off the line), 01 in stock, 02 shipped out, 03 in transit. destWh: warehouse code it is due to go to. */
    public static class Vehicle {
        public int id, whId; public String vincode, vehicleType, vehicleColor, bin, state = "01", lockFlag = "00", destWh;
        public boolean keyIn, certIn; public long receiveInDate;
    }
    /** Move plan; stateFlag: 00 not effective, 01 waiting, 02 running, 03 done, 04 cancelled. */
    public static class Move {
        public int id, arrayId; public String planNo, vincode, moveType, stateFlag = "01", srcbin, destbin, userName;
        public long creationDate, beginDate, endDate;
    }
    /** Array (marshalling) plan; its vehicles are the moves with arrayId == id. */
    public static class ArrayPlan { public int id; public String planNo, arrayBin; public long creationDate; }
    /** Stocktake plan; makeType 00 vehicles / 01 keys; stateFlag 00 waiting, 01 running, 02 done. */
    public static class MakePlan {
        public int id, planQty, realQty; public String makeNo, makeType, areaName, stateFlag = "00";
        public List<String> found = new ArrayList<>();
    }
    public static class Driver { public int id, transcorpId; public String code, name, phone; }
    /** Car carrier; state 00 outside the yard, 01 in the yard. */
    public static class Transmeans { public int id, transcorpId, driverId; public String code, name, transcorpName, isCheck = "N", state = "00"; }
    /** Shipping plan of a carrier; stateFlag 00 waiting, 01 carrier in, 02 left. */
    public static class Ship {
        public int id, transmeansId, arrayId; public String planNo, destName, loadBin, stateFlag = "00";
        public List<String> vins = new ArrayList<>();
    }
    /** Highway shipping (kind "offline") or transfer between warehouses (kind "drive"); stateFlag 00 running, 01 done. */
    public static class Task {
        public int id, srcWhId, destWhId; public String kind, no, isRoad, stateFlag = "00", userName;
        public long beginDate, endDate; public List<String> vins = new ArrayList<>();
    }
    public static class MaintainItem { public int id, maintainItemId; public String inputContent; }
    /** Maintenance job; typeDid is a maintain_type dictionary; stateFlag 00 waiting, 01 running, 02 done. */
    public static class Maintain {
        public int id, typeDid; public String vincode, stateFlag = "00", beginUserName, endUserName;
        public long beginDate, endDate; public List<MaintainItem> items = new ArrayList<>();
    }
    public static class CheckItem { public int id, did; public String checkItemName, checkStatus, checkUserName; public long checkDate; }
    /** Load check; stateFlag 00 passed, 01 faults to rectify, 02 rectified. */
    public static class LoadCheck {
        public int id, transmeansId, driverId; public String planNo, customerCode, areaId, stateFlag, remark, userName;
        public long creationDate; public List<String> images = new ArrayList<>(); public List<CheckItem> items = new ArrayList<>();
    }
    /** What the handlers record and nothing else changes: spot checks, key/certificate hand-overs, exceptions, damage. */
    public static class Record {
        public int id; public String kind, vincode, userName, operator, ot, planType, stateFlag, content, remark, qty;
        public long date; public List<String> images = new ArrayList<>();
    }

    // ---- the warehouse ----
    public List<User> users = new ArrayList<>();
    public List<Dict> dicts = new ArrayList<>();
    public List<Warehouse> warehouses = new ArrayList<>();
    public List<Zone> zones = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<Bin> bins = new ArrayList<>();
    public List<Vehicle> vehicles = new ArrayList<>();
    public List<Move> moves = new ArrayList<>();
    public List<ArrayPlan> arrays = new ArrayList<>();
    public List<MakePlan> makes = new ArrayList<>();
    public List<Driver> drivers = new ArrayList<>();
    public List<Transmeans> transmeans = new ArrayList<>();
    public List<Ship> ships = new ArrayList<>();
    public List<Task> tasks = new ArrayList<>();
    public List<Maintain> maintains = new ArrayList<>();
    public List<LoadCheck> loadChecks = new ArrayList<>();
    public List<Record> records = new ArrayList<>();
    /** Jeep keys held (counted, not per VIN: key_scanjeep). */
    public int jeepKeys;
    /** What /ems/resources/uploadingImage/g7wms.version answers; tests may set it. */
    public String buildVersionNo = "22";
    /** The user of the last successful login: the operator recorded by the commands (the app sends no user). */
    public String currentUser;

    private int nextId = 1000;

    /** A fresh store from the seed file on the class path. */
    public static Store load() {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/wms-seed.json"), StandardCharsets.UTF_8)) {
            Store s = new Gson().fromJson(r, Store.class);
            s.init();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("cannot load wms-seed.json", e);
        }
    }

    private void init() {
        long now = System.currentTimeMillis();
        for (Vehicle v : vehicles) {
            if (v.vincode.length() != 17) throw new IllegalStateException("VIN not 17 characters: " + v.vincode);
            if (v.receiveInDate == 0 && v.bin != null) v.receiveInDate = now - 86400000L;
        }
        for (Bin b : bins) b.usedNumber = (int) vehicles.stream().filter(v -> b.name.equals(v.bin)).count();
        for (Move m : moves) if (m.creationDate == 0) m.creationDate = now - 3600000L;
        for (ArrayPlan a : arrays) if (a.creationDate == 0) a.creationDate = now - 7200000L;
        for (Task t : tasks) if (t.beginDate == 0) t.beginDate = now - 3600000L;
        for (Maintain m : maintains) {
            if (m.beginDate == 0) m.beginDate = now - 3600000L;
            if (m.items.isEmpty())
                for (Dict d : dicts) if ("maintain_item".equals(d.type) && String.valueOf(m.typeDid).equals(d.pcode)) {
                    MaintainItem it = new MaintainItem(); it.id = newId(); it.maintainItemId = d.did; m.items.add(it);
                }
        }
        for (LoadCheck c : loadChecks) {
            if (c.creationDate == 0) c.creationDate = now - 3600000L;
            for (CheckItem it : c.items) {
                if (it.id == 0) it.id = newId();
                if (it.checkItemName == null) it.checkItemName = checkItemName(it.did);
                if (it.checkDate == 0) it.checkDate = c.creationDate;
                if (it.checkUserName == null) it.checkUserName = c.userName;
            }
        }
        for (MakePlan p : makes) p.planQty = planQty(p);
    }

    // ---- look-ups (null when absent) ----
    public User user(String name) { for (User u : users) if (u.name.equals(name)) return u; return null; }
    public Dict dict(int did) { for (Dict d : dicts) if (d.did == did) return d; return null; }
    public Warehouse warehouse(int id) { for (Warehouse w : warehouses) if (w.id == id) return w; return null; }
    public Warehouse warehouse(String code) { for (Warehouse w : warehouses) if (w.code.equals(code)) return w; return null; }
    public Zone zone(int id) { for (Zone z : zones) if (z.id == id) return z; return null; }
    public Area area(int id) { for (Area a : areas) if (a.id == id) return a; return null; }
    public Area area(String name) { for (Area a : areas) if (a.name.equals(name)) return a; return null; }
    public Bin bin(int id) { for (Bin b : bins) if (b.id == id) return b; return null; }
    public Bin bin(String name) { for (Bin b : bins) if (b.name.equals(name)) return b; return null; }
    public Vehicle vehicle(String vin) { for (Vehicle v : vehicles) if (v.vincode.equalsIgnoreCase(vin)) return v; return null; }
    public Vehicle vehicle(int id) { for (Vehicle v : vehicles) if (v.id == id) return v; return null; }
    public Move move(int id) { for (Move m : moves) if (m.id == id) return m; return null; }
    public ArrayPlan array(int id) { for (ArrayPlan a : arrays) if (a.id == id) return a; return null; }
    public MakePlan make(int id) { for (MakePlan p : makes) if (p.id == id) return p; return null; }
    public Driver driver(int id) { for (Driver d : drivers) if (d.id == id) return d; return null; }
    public Transmeans transmeans(int id) { for (Transmeans t : transmeans) if (t.id == id) return t; return null; }
    public Ship ship(int id) { for (Ship s : ships) if (s.id == id) return s; return null; }
    public Task task(int id) { for (Task t : tasks) if (t.id == id) return t; return null; }
    public Maintain maintain(int id) { for (Maintain m : maintains) if (m.id == id) return m; return null; }
    public LoadCheck loadCheck(int id) { for (LoadCheck c : loadChecks) if (c.id == id) return c; return null; }

    public List<Move> movesOf(String vin) { List<Move> l = new ArrayList<>(); for (Move m : moves) if (m.vincode.equalsIgnoreCase(vin)) l.add(m); return l; }
    public List<Record> records(String kind, String vin) {
        List<Record> l = new ArrayList<>();
        for (Record r : records) if (r.kind.equals(kind) && (vin == null || vin.equalsIgnoreCase(r.vincode))) l.add(r);
        return l;
    }
    public Area areaOf(Bin b) { return b == null ? null : area(b.areaId); }
    public Zone zoneOf(Bin b) { Area a = areaOf(b); return a == null ? null : zone(a.zoneId); }
    public Warehouse warehouseOf(Bin b) { Zone z = zoneOf(b); return z == null ? null : warehouse(z.whId); }
    public String customerOf(Vehicle v) { Warehouse w = warehouse(v.whId); return w == null ? null : w.customerCode; }
    /** The running task (stateFlag 00) holding the VIN, or null. */
    public Task runningTaskOf(String vin) {
        for (Task t : tasks) if ("00".equals(t.stateFlag)) for (String x : t.vins) if (x.equalsIgnoreCase(vin)) return t;
        return null;
    }
    /** A person an identity QR may name: a user's login name, or a driver's name or identity number. */
    public boolean knownPerson(String name) {
        if (user(name) != null) return true;
        for (Driver d : drivers) if (name.equals(d.name) || name.equals(d.code)) return true;
        return false;
    }
    public String checkItemName(int did) {
        Dict d = dict(did);
        if (d == null) return null;
        Dict p = d.pcode == null ? null : dictOrNull(d.pcode);
        return p == null ? d.name : p.name + "-" + d.name;
    }
    private Dict dictOrNull(String did) { try { return dict(Integer.parseInt(did)); } catch (NumberFormatException e) { return null; } }

    public boolean hasRoom(Bin b) { return b.usedNumber < b.capacity; }

    /** Takes the vehicle out of its bin (if any) and puts it into {@code to} (null = no bin). */
    public void place(Vehicle v, Bin to) {
        Bin from = v.bin == null ? null : bin(v.bin);
        if (from != null) from.usedNumber = Math.max(0, from.usedNumber - 1);
        v.bin = to == null ? null : to.name;
        if (to != null) { to.usedNumber++; Warehouse w = warehouseOf(to); if (w != null) v.whId = w.id; }
    }

    /** The first unlocked bin of the warehouse with room that no waiting or running move is heading for. */
    public Bin freeBin(int whId) {
        for (Bin b : bins) {
            Warehouse w = warehouseOf(b);
            if (w == null || w.id != whId || !"00".equals(b.lockFlag) || !hasRoom(b)) continue;
            boolean reserved = false;
            for (Move m : moves) if (b.name.equals(m.destbin) && ("01".equals(m.stateFlag) || "02".equals(m.stateFlag))) reserved = true;
            if (!reserved) return b;
        }
        return null;
    }

    /** Stocktake plan quantity: vehicles in stock in the plan's area (with their key held, for key plans). */
    public int planQty(MakePlan p) {
        int n = 0;
        for (Vehicle v : vehicles) {
            Area a = v.bin == null ? null : areaOf(bin(v.bin));
            if ("01".equals(v.state) && a != null && a.name.equals(p.areaName) && (!"01".equals(p.makeType) || v.keyIn)) n++;
        }
        return n;
    }

    public int newId() { return ++nextId; }

    /** A document number: prefix + yyyyMMdd + 3-digit sequence. */
    public String newNo(String prefix) { return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%03d", newId() % 1000); }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
