/*
 * Tests the offline highway-shipping and Jeep-library-transfer screens against SERVER's Store,
 * which the helpers read and write directly while holding the store's lock. A test seeds cars,
 * scans their VINs on a scanning screen and confirms, which creates a task and opens its detail
 * screen. It then opens the task from the running list ("00"), confirms arrival, and checks that
 * the task moved to the done list ("01") and its vehicles to the destination warehouse. The
 * helpers build screens from intents, wait for the next started intent, and find list rows by
 * their exact text.
 */
package com.lorromex.gacwms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorromex.gacwms.activity.offline.ExecutingHighwayShippingActivity;
import com.lorromex.gacwms.activity.offline.ExecutingJeepLibraryTransferActivity;
import com.lorromex.gacwms.activity.offline.HighwayShippingActivity;
import com.lorromex.gacwms.activity.offline.HighwayShippingDetailActivity;
import com.lorromex.gacwms.activity.offline.JeepLibraryTransferActivity;
import com.lorromex.gacwms.activity.offline.JeepLibraryTransferDetailActivity;
import com.lorromex.gacwms.activity.offline.OfflineScanActivity;
import com.lorromex.stub.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Highway shipping and transfers: scan, start, arrive, and the running/done task lists. */
public class ShippingTest extends AppTest {

    /** A car of the test's own, in stock in warehouse whId and due to go to destWh. */
    static String car(String vin, int whId, String destWh) {
        // Both the new id and the add happen inside the store's monitor, the same lock task() and
        // the paging test take, so no other holder sees a half-added vehicle.
        Store s = SERVER.store();
        synchronized (s) {
            Store.Vehicle v = new Store.Vehicle();
            v.id = s.newId(); v.vincode = vin; v.whId = whId; v.destWh = destWh;
            s.vehicles.add(v);
        }
        return vin;
    }

    static <T extends Activity> T open(Class<T> c, String key, String value) {
        return open(new Intent(RuntimeEnvironment.getApplication(), c).putExtra(key, value), c);
    }

    static <T extends Activity> T open(Intent intent, Class<T> c) {
        // A started intent that targets the wrong screen fails here instead of being launched as
        // class c.
        assertEquals(c.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Waits for the next screen the activity starts. */
    static Intent started(Activity a) {
        // A one-element array, because the lambda can only capture effectively final locals. The
        // assignment inside the condition keeps the intent that ended the wait. Robolectric's
        // getNextStartedActivity removes what it returns, so each intent is seen only once.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row of the list rv that shows the text, or null. */
    static View row(Activity a, int rv, String text) {
        return row((ViewGroup) a.findViewById(rv), text);
    }

    /**
     * Only direct children are searched, so the returned view is the whole row, not the inner
     * TextView. For a RecyclerView, only rows currently attached as child views can match.
     */
    static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    static boolean has(View v, String text) {
        // Needs an exact match of the whole text, EditTexts included, and searches nested groups
        // depth-first. Any other kind of view never matches.
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (has(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Opens the list and waits until it has loaded rows. */
    static Activity list(Class<? extends Activity> c, String stateFlag) {
        // The wait ends only once at least one row is attached, so callers use it only for lists
        // that have rows.
        Activity a = open(c, "stateFlag", stateFlag);
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_list)).getChildCount() > 0);
        return a;
    }

    static Store.Task task(String vin) {
        // Returns the first task whose VIN list holds vin, or null if no task holds it.
        synchronized (SERVER.store()) {
            for (Store.Task t : SERVER.store().tasks) if (t.vins.contains(vin)) return t;
        }
        return null;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shippingTaskGoesFromScanToArrivalAndFromRunningToDone() {
        loggedIn("admin", "HD01", "GHAC");
        // Both cars are in warehouse 1 and bound for ZC01, so they can share one shipping task.
        String vin1 = car("LHGCV1650T7000001", 1, "ZC01"), vin2 = car("LHGCV1650T7000002", 1, "ZC01");
        // paused and resumed (a dialog, the camera…): a scan must still be handled once
        HighwayShippingActivity scanning = Robolectric.buildActivity(HighwayShippingActivity.class).setup().pause().resume().get();
        scan("LHGCV1650P8000020"); // on the seed's running task GL20240501001
        waitFor(() -> "车辆已在执行中的任务中：LHGCV1650P8000020，任务号：GL20240501001".equals(ShadowToast.getTextOfLatestToast()));
        scan(vin1);
        waitFor(() -> "已扫描1辆车".equals(text(scanning, R.id.tv_loaded_number)));
        scan(vin2);
        waitFor(() -> "已扫描2辆车".equals(text(scanning, R.id.tv_loaded_number)));
        assertEquals("增城中转库", text(scanning, R.id.tv_dest_wh));
        // Confirming creates the task on the server. t is the Store's own object, so later
        // assertions on it read server state directly.
        scanning.findViewById(R.id.btn_confirm).performClick();
        Activity detail = open(started(scanning), HighwayShippingDetailActivity.class);
        Store.Task t = task(vin1);
        assertEquals("00", t.stateFlag);
        assertEquals(2, t.vins.size());
        // The detail screen loads asynchronously; waiting for the plan number ensures it shows
        // this task before its state is checked.
        waitFor(() -> t.no.equals(text(detail, R.id.tv_shipping_plan_number)));
        assertEquals("执行中", text(detail, R.id.tv_task_state));

        Activity running = list(ExecutingHighwayShippingActivity.class, "00");
        // row returns null when no row shows t.no, and the click then throws, failing the test.
        row(running, R.id.rv_list, t.no).performClick();
        Intent tapped = started(running);
        assertEquals(String.valueOf(t.id), tapped.getStringExtra("id"));
        Activity arriving = open(tapped, HighwayShippingDetailActivity.class);
        waitFor(() -> t.no.equals(text(arriving, R.id.tv_shipping_plan_number)));
        // Scanning the destination's code comes before confirming. Arrival must then set stateFlag
        // to "01" and move vin2 to warehouse 3.
        scan("ZC01"); // the destination warehouse's code
        arriving.findViewById(R.id.btn_confirm).performClick();
        waitFor(arriving::isFinishing);
        assertEquals("01", t.stateFlag);
        assertEquals(3, SERVER.store().vehicle(vin2).whId);
        // Each list call opens a fresh screen. The task must now be listed under "01" and no
        // longer under "00".
        assertNotNull(row(list(ExecutingHighwayShippingActivity.class, "01"), R.id.rv_list, t.no));
        assertNull(row(list(ExecutingHighwayShippingActivity.class, "00"), R.id.rv_list, t.no));
    }

    @Test
    public void transferGoesFromScanToArrivalAndFromRunningToDone() {
        loggedIn("admin", "PY01", "GAC-FCA-SCM");
        String vin = car("LFPJ3ACC1T7000001", 2, "CS01");
        // The "00" given as isRoad must come back on the created task.
        JeepLibraryTransferActivity scanning = open(JeepLibraryTransferActivity.class, "isRoad", "00");
        scan(vin);
        waitFor(() -> "已扫描1辆车".equals(text(scanning, R.id.tv_loaded_number)));
        scanning.findViewById(R.id.btn_confirm).performClick();
        open(started(scanning), JeepLibraryTransferDetailActivity.class);
        Store.Task t = task(vin);
        assertEquals("00", t.isRoad);

        Activity running = list(ExecutingJeepLibraryTransferActivity.class, "00");
        row(running, R.id.rv_list, t.no).performClick();
        Activity detail = open(started(running), JeepLibraryTransferDetailActivity.class);
        waitFor(() -> "执行中".equals(text(detail, R.id.tv_task_state)));
        // Unlike highway shipping, no destination code is scanned before confirming. Arrival sets
        // stateFlag to "01" and moves the car to warehouse 4.
        detail.findViewById(R.id.btn_confirm).performClick();
        waitFor(detail::isFinishing);
        assertEquals("01", t.stateFlag);
        assertEquals(4, SERVER.store().vehicle(vin).whId);
        assertNotNull(row(list(ExecutingJeepLibraryTransferActivity.class, "01"), R.id.rv_list, t.no));
        assertNull(row(list(ExecutingJeepLibraryTransferActivity.class, "00"), R.id.rv_list, t.no));
    }

    @Test
    public void scanScreensTakeNoScansWhileLeft() {
        loggedIn("admin", "HD01", "GHAC");
        Intent transfer = new Intent(RuntimeEnvironment.getApplication(), JeepLibraryTransferActivity.class).putExtra("isRoad", "00");
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        screens.add(Robolectric.buildActivity(HighwayShippingActivity.class).setup().pause());
        screens.add(Robolectric.buildActivity(JeepLibraryTransferActivity.class, transfer).setup().pause());
        screens.add(Robolectric.buildActivity(OfflineScanActivity.class).setup().pause());
        scan("LHGCV1650T7000099");
        for (ActivityController<? extends Activity> c : screens) assertEquals("", text(c.get(), R.id.et_vin));
        for (ActivityController<? extends Activity> c : screens) c.resume();
        scan("LHGCV1650T7000099");
        for (ActivityController<? extends Activity> c : screens) assertEquals("LHGCV1650T7000099", text(c.get(), R.id.et_vin));
    }

    @Test
    public void cameraScansThatBringNoCodeChangeNothing() {
        loggedIn("admin", "HD01", "GHAC");
        Intent transfer = new Intent(RuntimeEnvironment.getApplication(), JeepLibraryTransferActivity.class).putExtra("isRoad", "00");
        Activity[] screens = {Robolectric.buildActivity(HighwayShippingActivity.class).setup().get(),
                Robolectric.buildActivity(JeepLibraryTransferActivity.class, transfer).setup().get(),
                Robolectric.buildActivity(OfflineScanActivity.class).setup().get()};
        for (Activity a : screens) {
            waitFor(() -> true); // ButterKnife lets the next click through
            a.findViewById(R.id.iv_scan).performClick();
            Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
            shadowOf(a).receiveResult(camera, Activity.RESULT_CANCELED, new Intent()); // e.g. the camera not allowed
            assertEquals("", text(a, R.id.et_vin));
        }
    }

    @Test
    public void runningTasksKeepTheirRowsWhenALaterPageFails() {
        loggedIn("admin", "HD01", "GHAC");
        List<Store.Task> added = new ArrayList<>();
        int total;
        synchronized (SERVER.store()) {
            for (int i = 0; i < 10; i++) {
                Store.Task t = new Store.Task();
                t.id = SERVER.store().newId(); t.kind = "offline"; t.no = "GL2099010100" + i; t.srcWhId = 1; t.destWhId = 3;
                added.add(t);
            }
            SERVER.store().tasks.addAll(added);
            total = (int) SERVER.store().tasks.stream().filter(t -> "offline".equals(t.kind) && "00".equals(t.stateFlag)).count();
        }
        try {
            Activity running = list(ExecutingHighwayShippingActivity.class, "00");
            RecyclerView rv = running.findViewById(R.id.rv_list);
            // The first page must hold exactly 10 rows before the next page is requested.
            waitFor(() -> rv.getAdapter().getItemCount() == 10);
            // Refuses the next "offline_query" once. Scrolling to row 9 asks for the next page,
            // and the failure must leave the 10 loaded rows in place.
            SERVER.refuseNext("offline_query", 1);
            rv.scrollToPosition(9);
            assertEquals("服务器繁忙，请稍后再试", nextToast());
            assertEquals(10, rv.getAdapter().getItemCount());
            rv.scrollToPosition(0);
            waitFor(() -> true);
            // Back at the top and then down to row 9, the same page is asked for again. This time
            // it succeeds, and the count reaches total.
            rv.scrollToPosition(9); // the same page again
            waitFor(() -> rv.getAdapter().getItemCount() == total);
        } finally {
            // Runs even if an assertion fails, so the ten added tasks never stay in SERVER's
            // store.
            synchronized (SERVER.store()) {
                SERVER.store().tasks.removeAll(added);
            }
        }
    }
}
