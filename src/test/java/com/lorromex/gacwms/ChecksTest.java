/*
 * Drives the inbound, spot check, key, certificate, stocktake and car carrier screens the way a
 * user would, and checks both the toasts and the server's Store. Each test logs in through
 * AppTest.loggedIn, adds its own vehicles with VINs no other test uses, opens screens with
 * Robolectric and sends hardware scans, camera results and picked photos into them. It then waits
 * on the main looper until the screen has shown the answer. Requests run off the main thread, so
 * every read or write of STORE is done inside synchronized (STORE). Results are asserted on the
 * vehicles, records and counters the server changed.
 */
package com.lorromex.gacwms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorromex.gacwms.activity.certificate.CertificateInboundScanActivity;
import com.lorromex.gacwms.activity.check.JeepCheckScanActivity;
import com.lorromex.gacwms.activity.check.SpotCheckActivity;
import com.lorromex.gacwms.activity.inbound.InboundScanActivity;
import com.lorromex.gacwms.activity.inventory.InventoryQueryActivity;
import com.lorromex.gacwms.activity.inventory.InventoryScanActivity;
import com.lorromex.gacwms.activity.key.JeepKeyHandoverActivity;
import com.lorromex.gacwms.activity.key.KeyHandoverActivity;
import com.lorromex.gacwms.activity.transporter.TransporterInboundScanActivity;
import com.lorromex.gacwms.activity.transporter.TransporterOutboundScanActivity;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.gacwms.utils.Utils;
import com.lorromex.stub.Store;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Inbound scan, spot checks, keys, certificates, stocktake and car carriers, driven through their screens.
 * Screens opened here stay alive and listening, so hardware scans are sent only while one scanning screen is open.
 */
@Config(qualifiers = "h1600dp") // a tall screen: the lists under the forms show every row without scrolling
public class ChecksTest extends AppTest {

    /**
     * The one Store behind SERVER, shared by every test in the run, so a test only asserts on
     * vehicles it made or on differences from a value it read first.
     */
    private static final Store STORE = SERVER.store();

    /** A vehicle of the test's own in HD01, without a bin (the store serves the whole run). */
    private static Store.Vehicle car(String vin, String state) {
        // newId and the add run under the lock together, so the server never sees a vehicle
        // without an id while it handles a request.
        synchronized (STORE) {
            Store.Vehicle v = new Store.Vehicle();
            v.id = STORE.newId();
            v.vincode = vin;
            v.whId = 1;
            // The caller gives the state: "00" for a vehicle not yet in stock, which inbound
            // scanning must change to "01"; "01" for one already in stock.
            v.state = state;
            STORE.vehicles.add(v);
            return v;
        }
    }

    /**
     * The extra is applied only when exactly one key and value are passed; any other count starts
     * the screen with no extra at all.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extra) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extra.length == 2) {
            intent.putExtra(extra[0], extra[1]);
        }
        // setup() runs create, start and resume, so the screen is shown and its scan receiver is
        // registered before the test sends anything.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Runs frames (layout, spinner selections) and answers until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // idleFor moves the looper clock forward 20 ms on each round, so delayed work such as
        // layout passes and spinner selection callbacks runs; a plain idle only runs tasks that
        // are already due.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** What the action toasts (counted from before it: answers can come while it runs the looper). */
    private static String toast(Runnable action) {
        // The count is read before the action because click and scan idle the looper, and the
        // answer's toast may be shown during the action; if the count were read afterwards, that
        // toast would be missed and the wait would time out.
        int before = ShadowToast.shownToastCount();
        action.run();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** A tap; the looper then runs ButterKnife's re-enabling of clicks. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Without this idle the next click on the same screen would be dropped, because clicks
        // stay disabled until ButterKnife's posted task runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The camera scan the screen started, answered with {@code value}. */
    private static void camera(Activity a, String value) {
        // Consumes the start that the preceding click on a scan icon recorded, so each call must
        // follow exactly one such click.
        Intent capture = shadowOf(a).getNextStartedActivityForResult().intent;
        // The result reaches the screen's onActivityResult with the request code of that start,
        // and the code is carried under "SCAN_RESULT".
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", value));
    }

    /** The picture picker the screen opened, answered with a small PNG made here. */
    private static void photo(Activity a) throws IOException {
        // The file is rewritten on every call, so each picked photo is a fresh, readable PNG.
        File file = new File(a.getCacheDir(), "photo.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** An identity QR as the badges carry it: Utils' encoding of "...#name" (without Base64's closing newline). */
    private static String identity(String name) {
        // trim drops the trailing newline so the value matches a badge exactly; the second
        // argument is passed as the screens use it.
        return Utils.encodes("GACWMS#" + name, 3).trim();
    }

    private static Store.Record record(String kind, String vin) {
        synchronized (STORE) {
            // records(kind, vin) is filtered by the server; the last entry is the one the test's
            // action just added.
            List<Store.Record> l = STORE.records(kind, vin);
            // Throws if nothing has been recorded yet, so it is called only after the action's
            // toast has confirmed a submit.
            return l.get(l.size() - 1);
        }
    }

    private static void dictionaries() {
        synchronized (STORE) {
            // The check screens build their item lists from the local DictsBean table. The
            // server's dictionaries are turned into that model by a JSON round trip, and they
            // replace whatever an earlier test left there.
            SQLiteUtil.getHelper().deleteAll(LoginBean.DictsBean.class);
            SQLiteUtil.getHelper().insertAll(JsonUtil.parseString2List(new Gson().toJson(STORE.dicts), LoginBean.DictsBean.class));
        }
    }

    @Test
    public void inboundScanTakesTheScannedVehicleIntoStock() {
        loggedIn("zhangsan", "HD01", "GHAC");
        Store.Vehicle v = car("LCHKINBOUND000001", "00");
        InboundScanActivity a = open(InboundScanActivity.class);
        RecyclerView messages = a.findViewById(R.id.rv_message);
        scan(v.vincode);
        // One message row means the scan's answer has arrived and been drawn.
        until(() -> messages.getChildCount() == 1);
        assertTrue(((TextView) messages.getChildAt(0).findViewById(R.id.tv_messgae)).getText().toString().startsWith("入库成功"));
        synchronized (STORE) {
            // Inbound moved the vehicle from "00" to "01", and its first move has type "B".
            assertEquals("01", v.state);
            assertEquals("B", STORE.movesOf(v.vincode).get(0).moveType);
        }
    }

    @Test
    public void inboundScanRefusesAnEmptyScanAndShowsTheServersMessageForAnUnknownVin() {
        loggedIn("zhangsan", "HD01", "GHAC");
        open(InboundScanActivity.class);
        // An empty scan is refused on the device with no request, while an unknown VIN shows the
        // server's own message with the VIN appended.
        assertEquals("解码失败！", toast(() -> scan("")));
        assertEquals("车架号不存在：LCHKUNKNOWN000001", toast(() -> scan("LCHKUNKNOWN000001")));
    }

    @Test
    public void spotCheckSendsTheFailedItemRemarkAndPhoto() throws IOException {
        loggedIn("zhangsan", "HD01", "GHAC");
        dictionaries();
        Store.Vehicle v = car("LCHKSPOT000000001", "01");
        SpotCheckActivity a = open(SpotCheckActivity.class);
        RecyclerView items = a.findViewById(R.id.rv_spot_check);
        // Four rows have to be laid out before the third row's switch can be tapped; until() keeps
        // running frames until they are.
        until(() -> items.getChildCount() == 4);
        // Switching the third item marks it failed, which is why the toast ends with the fail word
        // and the record's content is "203".
        items.getChildAt(2).findViewById(R.id.sb_spot_check).performClick();
        type(a, R.id.et_vin, v.vincode);
        type(a, R.id.et_remark, "左后轮胎压低");
        // The photo picker is opened by this click and answered by photo(); the record must then
        // carry exactly one image.
        click(a, R.id.rl_take_photo);
        photo(a);
        assertTrue(toast(() -> click(a, R.id.btn_confirm)).endsWith("不合格"));
        Store.Record r = record("spot_check", v.vincode);
        assertEquals("01", r.planType);
        assertEquals("203", r.content);
        assertEquals("左后轮胎压低", r.remark);
        assertEquals(1, r.images.size());
    }

    @Test
    public void jeepCheckSendsTheChosenDefectThenAPassWithoutIt() {
        loggedIn("lisi", "PY01", "GAC-FCA-SCM");
        dictionaries();
        Store.Vehicle first = car("LCHKJEEP000000001", "01"), second = car("LCHKJEEP000000002", "01");
        JeepCheckScanActivity a = open(JeepCheckScanActivity.class);
        RecyclerView groups = a.findViewById(R.id.rv_first_dict);
        // Two top-level groups come from the dictionaries. Opening the first group lays out its
        // parts, and opening the first part shows its tags; the first tag is the defect that gets
        // chosen.
        until(() -> groups.getChildCount() == 2);
        groups.getChildAt(0).findViewById(R.id.ll_first_dict).performClick();
        RecyclerView parts = groups.getChildAt(0).findViewById(R.id.rv_second_dict);
        until(() -> parts.getChildCount() == 2);
        parts.getChildAt(0).findViewById(R.id.ll_second_dict).performClick();
        ((ViewGroup) parts.getChildAt(0).findViewById(R.id.tf_third_items)).getChildAt(0).performClick();
        scan(first.vincode);
        assertTrue(toast(() -> click(a, R.id.btn_confirm)).endsWith("不合格"));
        // The record's content is the chosen defect exactly as the screen joins it, ending with a
        // slash.
        assertEquals("252#划痕/", record("spot_check", first.vincode).content);
        until(() -> ((Spinner) a.findViewById(R.id.sp_check_type)).getSelectedItem() != null);
        // The second VIN is confirmed with no defect chosen, so the first submit must have cleared
        // the choice: its record has to come back with stateFlag "00" and a pass toast.
        scan(second.vincode);
        assertTrue(toast(() -> click(a, R.id.btn_confirm)).endsWith("，合格"));
        assertEquals("00", record("spot_check", second.vincode).stateFlag);
    }

    @Test
    public void checksRefuseAnEmptyVin() {
        loggedIn("lisi", "PY01", "GAC-FCA-SCM");
        dictionaries();
        // Both screens refuse to submit while the VIN is empty, before any request is made.
        assertEquals("VIN码不能为空", toast(() -> click(open(SpotCheckActivity.class), R.id.btn_confirm)));
        assertEquals("VIN码不能为空", toast(() -> click(open(JeepCheckScanActivity.class), R.id.btn_confirm)));
    }

    @Test
    public void aKeyHandedInCanBeHandedOutButNotTwice() throws IOException {
        loggedIn("zhangsan", "HD01", "GHAC");
        Store.Vehicle withPhoto = car("LCHKKEY0000000001", "01"), next = car("LCHKKEY0000000002", "01");
        // The "ot" extra picks the direction: "00" hands keys in and "01" hands them out.
        KeyHandoverActivity in = open(KeyHandoverActivity.class, "ot", "00");
        click(in, R.id.iv_identity_scan);
        camera(in, identity("zhangsan"));
        // After a valid badge the identity field shows the confirmation text, not the code that
        // was scanned.
        assertEquals("身份码已扫描通过", text(in, R.id.et_identity));
        click(in, R.id.rl_take_photo);
        photo(in);
        // When handing in, a hardware scan submits straight away without the confirm button.
        assertTrue(toast(() -> scan(withPhoto.vincode)).startsWith("存钥匙成功"));
        assertTrue(toast(() -> scan(next.vincode)).startsWith("存钥匙成功"));
        assertEquals(1, record("key", withPhoto.vincode).images.size());
        // The photo goes with the first hand-in only, so the screen drops it after a submit and
        // the next key has no image.
        assertEquals(0, record("key", next.vincode).images.size());

        KeyHandoverActivity out = open(KeyHandoverActivity.class, "ot", "01");
        click(out, R.id.iv_identity_scan);
        camera(out, identity("王师傅"));
        type(out, R.id.et_vin, withPhoto.vincode);
        // Handing out uses a different person's badge and a VIN typed in by hand before
        // confirming.
        assertTrue(toast(() -> click(out, R.id.btn_confirm)).startsWith("取钥匙成功"));
        synchronized (STORE) {
            // Only the key that was handed out leaves stock; the other one is still in.
            assertFalse(withPhoto.keyIn);
            assertTrue(next.keyIn);
        }
        type(out, R.id.et_vin, withPhoto.vincode);
        // A second hand-out of the same key is refused with the server's message naming the VIN.
        assertEquals("钥匙不在库，不能取出：" + withPhoto.vincode, toast(() -> click(out, R.id.btn_confirm)));
    }

    @Test
    public void jeepKeysHandedInAreCounted() throws IOException {
        loggedIn("lisi", "PY01", "GAC-FCA-SCM");
        int before;
        synchronized (STORE) {
            // jeepKeys is a running total shared by the run, so the test asserts on the increase
            // from this value.
            before = STORE.jeepKeys;
        }
        JeepKeyHandoverActivity a = open(JeepKeyHandoverActivity.class, "ot", "00");
        // A hardware scan goes into the focused field, so the identity field takes focus first.
        a.findViewById(R.id.et_identity).requestFocus();
        scan(identity("lisi"));
        type(a, R.id.et_quantity, "2");
        click(a, R.id.rl_take_photo);
        photo(a);
        assertTrue(toast(() -> click(a, R.id.btn_confirm)).startsWith("存钥匙成功，数量：2"));
        synchronized (STORE) {
            assertEquals(before + 2, STORE.jeepKeys);
        }
        // Jeep keys are recorded without a VIN, which is why the lookup uses null.
        assertEquals(1, record("key_jeep", null).images.size());
    }

    @Test
    public void aCertificateHandedInCanBeHandedOutButNotTwice() throws IOException {
        loggedIn("zhangsan", "HD01", "GHAC");
        Store.Vehicle withPhoto = car("LCHKCERT000000001", "01"), next = car("LCHKCERT000000002", "01");
        CertificateInboundScanActivity in = open(CertificateInboundScanActivity.class, "ot", "00");
        click(in, R.id.iv_identity_scan);
        camera(in, identity("zhangsan"));
        click(in, R.id.rl_take_photo);
        photo(in);
        click(in, R.id.iv_scan);
        // The certificate code is the VIN behind a three-letter prefix; a successful hand-in shows
        // that the screen strips the prefix before sending.
        assertTrue(toast(() -> camera(in, "GAC" + withPhoto.vincode)).startsWith("存合格证成功"));
        type(in, R.id.et_vin, next.vincode);
        // The second certificate is typed in and confirmed, which also submits.
        assertTrue(toast(() -> click(in, R.id.btn_confirm)).startsWith("存合格证成功"));
        assertEquals(1, record("certificate", withPhoto.vincode).images.size());
        assertEquals(0, record("certificate", next.vincode).images.size());

        CertificateInboundScanActivity out = open(CertificateInboundScanActivity.class, "ot", "01");
        click(out, R.id.iv_identity_scan);
        camera(out, identity("440101199001011234"));
        type(out, R.id.et_vin, withPhoto.vincode);
        assertTrue(toast(() -> click(out, R.id.btn_confirm)).startsWith("取合格证成功"));
        synchronized (STORE) {
            assertFalse(withPhoto.certIn);
        }
        type(out, R.id.et_vin, withPhoto.vincode);
        assertEquals("合格证不在库，不能取出：" + withPhoto.vincode, toast(() -> click(out, R.id.btn_confirm)));
    }

    @Test
    public void keyScreensRefuseAMissingVinOrIdentity() {
        loggedIn("zhangsan", "HD01", "GHAC");
        // Each screen checks its fields in order: the key screen refuses first on the empty VIN,
        // while the certificate and jeep key screens, with the VIN or quantity already filled,
        // refuse on the missing identity.
        assertEquals("VIN码不能为空", toast(() -> click(open(KeyHandoverActivity.class, "ot", "00"), R.id.btn_confirm)));
        CertificateInboundScanActivity certificate = open(CertificateInboundScanActivity.class, "ot", "00");
        type(certificate, R.id.et_vin, "LHGCV1650P8000011");
        assertEquals("请扫描身份码", toast(() -> click(certificate, R.id.btn_confirm)));
        JeepKeyHandoverActivity jeep = open(JeepKeyHandoverActivity.class, "ot", "00");
        type(jeep, R.id.et_quantity, "1");
        assertEquals("请扫描身份码", toast(() -> click(jeep, R.id.btn_confirm)));
    }

    @Test
    public void stocktakeSkipsABinAndCountsTheVehicleFoundInTheNext() {
        loggedIn("zhangsan", "HD01", "GHAC");
        Store.Vehicle v = car("LCHKSTOCK00000001", "01");
        synchronized (STORE) {
            // Puts the vehicle in bin A1-05, the bin the stocktake reaches after skipping A1-04.
            STORE.place(v, STORE.bin("A1-05"));
        }
        InventoryQueryActivity query = open(InventoryQueryActivity.class, "ot", "00");
        RecyclerView plans = query.findViewById(R.id.rv_list);
        until(() -> plans.getChildCount() == 2);
        // Tapping the first plan starts the scan screen, which is then built from the intent the
        // list started, so it receives the plan's extras.
        plans.getChildAt(0).performClick();
        InventoryScanActivity a = Robolectric.buildActivity(InventoryScanActivity.class,
                shadowOf(query).getNextStartedActivity()).setup().get();
        assertEquals("PD20240501001", text(a, R.id.tv_plan_no));
        // Bin number 4 in the chosen area becomes A1-04 once the bin query has been answered.
        type(a, R.id.et_bin, "4");
        until(() -> ((Spinner) a.findViewById(R.id.sp_area)).getSelectedItem() != null);
        click(a, R.id.btn_query_bin);
        until(() -> "A1-04".equals(text(a, R.id.tv_bin_name)));
        // Skipping the bin moves the start number from 4 to 5; scanning the vehicle found in A1-05
        // counts it and moves the number on to 6.
        click(a, R.id.title_right);
        until(() -> "5".equals(text(a, R.id.et_bin)));
        scan(v.vincode);
        until(() -> "6".equals(text(a, R.id.et_bin)));
        synchronized (STORE) {
            // The plan's real quantity on the server and on screen both go from 0 to 1.
            assertEquals(1, STORE.make(1).realQty);
        }
        assertEquals("1", text(a, R.id.tv_real_quantity));
        RecyclerView messages = a.findViewById(R.id.rv_list);
        // The newest message comes first: row 0 is the scan in A1-05 and row 1 is the skip of
        // A1-04.
        until(() -> messages.getChildCount() == 2);
        assertEquals("该库位：A1-05扫描成功" + v.vincode, ((TextView) messages.getChildAt(0).findViewById(R.id.tv_vin)).getText().toString());
        assertEquals("该库位：A1-04已跳过", ((TextView) messages.getChildAt(1).findViewById(R.id.tv_vin)).getText().toString());
    }

    @Test
    public void carCarrierComesInGetsItsLoadBinAndLeavesWithItsVehicles() {
        loggedIn("zhangsan", "HD01", "GHAC");
        Store.Vehicle v = car("LCHKCARRIER000001", "01");
        Store.Ship ship = new Store.Ship();
        synchronized (STORE) {
            ship.id = STORE.newId();
            ship.planNo = "YDCHK001";
            // transmeansId 3 is the carrier whose driver and name the screens show. The ship
            // carries one VIN, so outbound must report 1 vehicle.
            ship.transmeansId = 3;
            ship.arrayId = 1;
            ship.vins.add(v.vincode);
            STORE.ships.add(ship);
        }
        TransporterInboundScanActivity in = open(TransporterInboundScanActivity.class);
        // A scan of the plan number loads the ship, and the driver shown belongs to its carrier.
        scan(ship.planNo);
        until(() -> ship.planNo.equals(text(in, R.id.tv_ship_plan_number)));
        assertEquals("李师傅", text(in, R.id.tv_driver_name));
        type(in, R.id.et_load_area, "ZL-03");
        // Confirming with a load area typed in sends it, and the screen then shows it as the load
        // bin.
        click(in, R.id.btn_confirm);
        until(() -> "ZL-03".equals(text(in, R.id.tv_load_bin)));

        TransporterOutboundScanActivity out = open(TransporterOutboundScanActivity.class);
        click(out, R.id.iv_scan);
        // Outbound by camera moves the ship and its vehicles out; the toast names the carrier, the
        // plan number and the count.
        assertEquals("轿运车出库成功：安吉02，运单：YDCHK001，出库车辆：1台", toast(() -> camera(out, ship.planNo)));
        synchronized (STORE) {
            // Both the vehicle and the ship end with state "02".
            assertEquals("02", v.state);
            assertEquals("02", ship.stateFlag);
        }
    }

    @Test
    public void stocktakeAndCarrierScreensRefuseAnEmptyCode() {
        loggedIn("zhangsan", "HD01", "GHAC");
        InventoryScanActivity stocktake = open(InventoryScanActivity.class, "id", "1");
        // The field is cleared so that the empty-number check is what gets exercised.
        type(stocktake, R.id.et_bin, "");
        assertEquals("请输入起始库位号", toast(() -> click(stocktake, R.id.title_right)));
        assertEquals("运单号不能为空", toast(() -> click(open(TransporterInboundScanActivity.class), R.id.title_right)));
        // title_right submits the typed code on each of these screens, and each refuses an empty
        // one with its own message.
        assertEquals("驳运车条码不能为空", toast(() -> click(open(TransporterOutboundScanActivity.class), R.id.title_right)));
    }

    @Test
    public void checkAndKeyScreensHearScansOnlyWhileShown() {
        loggedIn("zhangsan", "HD01", "GHAC");
        dictionaries();
        for (Class<? extends Activity> screen : Arrays.asList(SpotCheckActivity.class, JeepCheckScanActivity.class,
                KeyHandoverActivity.class, JeepKeyHandoverActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("ot", "00");
            ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
            // The jeep key screen is tested on its identity field, because a badge scan is what it
            // takes; the others are tested on the VIN.
            int field = screen == JeepKeyHandoverActivity.class ? R.id.et_identity : R.id.et_vin;
            String code = screen == JeepKeyHandoverActivity.class ? identity("lisi") : "LCHKPAUSE00000001";
            // The identity field shows the confirmation text once it accepts a badge, so that text
            // is what must appear or stay absent.
            String shown = screen == JeepKeyHandoverActivity.class ? "身份码已扫描通过" : code;
            c.get().findViewById(field).requestFocus();
            // While paused the screen must not take the scan, so the field does not show it.
            c.pause();
            scan(code);
            assertFalse(screen.getSimpleName(), shown.equals(text(c.get(), field)));
            c.resume();
            c.get().findViewById(field).requestFocus();
            scan(code);
            assertEquals(screen.getSimpleName(), shown, text(c.get(), field));
            // Paused again at the end, so this screen, which stays alive, does not take scans sent
            // by later tests.
            c.pause();
        }
    }

    @Test
    public void stocktakeAddAndSubtractEachSelectTheirOwnWay() {
        loggedIn("zhangsan", "HD01", "GHAC");
        InventoryScanActivity a = open(InventoryScanActivity.class, "id", "1");
        until(() -> ((Spinner) a.findViewById(R.id.sp_area)).getSelectedItem() != null); // its queries answered before the next test
        // Add becomes active. A second click on subtract, when it is already active, keeps it
        // active rather than turning it off, and it also leaves add inactive.
        click(a, R.id.btn_add);
        assertTrue(a.findViewById(R.id.btn_add).isActivated());
        click(a, R.id.btn_sub);
        click(a, R.id.btn_sub);
        assertTrue(a.findViewById(R.id.btn_sub).isActivated());
        assertFalse(a.findViewById(R.id.btn_add).isActivated());
    }

    @Test
    public void aCancelledCameraScanLeavesStocktakeAndCarrierScreensOpen() {
        loggedIn("zhangsan", "HD01", "GHAC");
        InventoryScanActivity stocktake = open(InventoryScanActivity.class, "id", "1");
        until(() -> ((Spinner) stocktake.findViewById(R.id.sp_area)).getSelectedItem() != null); // its queries answered before the next test
        for (Activity a : Arrays.asList(stocktake, open(TransporterInboundScanActivity.class), open(TransporterOutboundScanActivity.class))) {
            click(a, R.id.iv_scan);
            // Each of the three screens opens a camera scan from its scan icon; answering with a
            // cancel must leave the VIN field empty.
            shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, new Intent());
            assertEquals("", text(a, R.id.et_vin));
        }
    }
}
