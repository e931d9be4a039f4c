/*
 * Covers the screens that change where a vehicle is or record something about it: an offline scan
 * into a zone and bin, relocation, exception reports with a photo, and bin locking. Pickers are
 * answered either by building the picker activity and returning its result, or through
 * BargeTest.pick with a hand-made intent that holds just the bin name. Each test then checks the
 * toast and reads the store under its lock. Two further cases check that an empty VIN is refused
 * before any request, and that cancelled camera scans and scans made while paused leave the VIN
 * field empty.
 */
package com.lorromex.gacwms.activity.barge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.bin.BinManagementActivity;
import com.lorromex.gacwms.activity.load.WarehousePickActivity;
import com.lorromex.gacwms.activity.offline.OfflineScanActivity;
import com.lorromex.stub.Store;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoveScansTest extends BargeTest {

    @Test
    public void offlineScanPutsTheVehicleInABinOfThePickedZone() {
        login();
        // The free bin of warehouse 1 and its zone's name are read under the store's lock, so the
        // zone pick below can find that exact row.
        Store.Bin bin = freeBin(1);
        String zone;
        synchronized (SERVER.store()) {
            zone = SERVER.store().zoneOf(bin).name;
        }
        OfflineScanActivity a = Robolectric.buildActivity(OfflineScanActivity.class).setup().get();
        scan("LHGCV1650P8000014");
        a.findViewById(R.id.ll_select_dest_zone).performClick();
        Intent zonePick = shadowOf(a).getNextStartedActivity();
        WarehousePickActivity z = Robolectric.buildActivity(WarehousePickActivity.class, zonePick).setup().get();
        RecyclerView zones = z.findViewById(R.id.rv_list);
        // The zone list loads asynchronously, so the test polls until the zone's row exists.
        waitFor(() -> row(zones, zone) != null);
        row(zones, zone).performClick();
        shadowOf(a).receiveResult(zonePick, Activity.RESULT_OK, shadowOf(z).getResultIntent());
        waitFor(() -> true);
        assertEquals(zone, a.<TextView>findViewById(R.id.tv_dest_zone).getText().toString());
        // The bin picker is not built here: a result intent carrying only the bin's name is handed
        // back.
        pick(a, R.id.ll_bin_select, new Intent().putExtra("name", bin.name));
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("下线扫描成功，车架号：LHGCV1650P8000014，库位：" + bin.name, nextToast());
        synchronized (SERVER.store()) {
            Store.Vehicle v = SERVER.store().vehicle("LHGCV1650P8000014");
            // After the offline scan the vehicle must be in state 01 at the picked bin.
            assertEquals("01 " + bin.name, v.state + " " + v.bin);
        }
    }

    @Test
    public void relocationMovesTheVehicleToThePickedBin() {
        login();
        String bin = freeBin(1).name;
        MoveScanActivity a = Robolectric.buildActivity(MoveScanActivity.class).setup().get();
        a.etVin.setText("LHGCV1650P8000011");
        pick(a, R.id.ll_bin_select, new Intent().putExtra("name", bin));
        a.btnConfirm.performClick();
        // The toast names A1-01 as the old bin, so the seeded vehicle starts there; once it moves,
        // A1-01's usedNumber must fall to 0.
        assertEquals("移位成功，车架号：LHGCV1650P8000011，A1-01 → " + bin, nextToast());
        synchronized (SERVER.store()) {
            assertEquals(bin, SERVER.store().vehicle("LHGCV1650P8000011").bin);
            assertEquals(0, SERVER.store().bin("A1-01").usedNumber);
        }
    }

    @Test
    public void exceptionIsRecordedWithItsRemarkAndPhoto() throws Exception {
        login();
        // An 8 by 8 PNG in the app's cache directory is the photo that the picker returns as a
        // file Uri.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "damage.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ExceptionCommitActivity a = Robolectric.buildActivity(ExceptionCommitActivity.class).setup().get();
        scan("LHGCV1650P8000018");
        a.etRemark.setText("左前门划痕");
        pick(a, R.id.rl_take_photo, new Intent().setData(Uri.fromFile(photo)));
        a.btnConfirm.performClick();
        assertEquals("异常报错提交成功，车架号：LHGCV1650P8000018", nextToast());
        synchronized (SERVER.store()) {
            Store.Record r = SERVER.store().records("exception", "LHGCV1650P8000018").get(0);
            // The stored record must keep the remark and exactly one image.
            assertEquals("左前门划痕 1", r.remark + " " + r.images.size());
        }
    }

    @Test
    public void emptyVinIsRefusedBeforeAnyRequest() {
        login();
        MoveScanActivity move = Robolectric.buildActivity(MoveScanActivity.class).setup().get();
        // A destination bin is filled in but the VIN is left empty, so the refusal can only come
        // from the VIN check.
        move.etDestBin.setText("A1-05");
        move.btnConfirm.performClick();
        assertEquals("VIN码不能为空", ShadowToast.getTextOfLatestToast());
        // Pending work runs before the second screen is built, so its toast is the only one read
        // next.
        waitFor(() -> true);
        ExceptionCommitActivity exception = Robolectric.buildActivity(ExceptionCommitActivity.class).setup().get();
        exception.etRemark.setText("左前门划痕");
        exception.btnConfirm.performClick();
        assertEquals("VIN码不能为空", ShadowToast.getTextOfLatestToast());
        // Neither screen showed a dialog at any point in this test.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void moveAndExceptionScreensIgnoreACancelledCameraScanAndScansWhilePaused() {
        login();
        ActivityController<MoveScanActivity> m = Robolectric.buildActivity(MoveScanActivity.class).setup();
        // Each screen gets a cancelled camera scan, then a scan while paused that must not fill
        // the VIN, then a scan after resume that must.
        cameraScan(m.get(), R.id.iv_scan, null);
        m.pause();
        scan("LHGCV1650P8000011");
        assertEquals("", m.get().etVin.getText().toString());
        m.resume();
        scan("LHGCV1650P8000011");
        assertEquals("LHGCV1650P8000011", m.get().etVin.getText().toString());
        ActivityController<ExceptionCommitActivity> e = Robolectric.buildActivity(ExceptionCommitActivity.class).setup();
        cameraScan(e.get(), R.id.iv_scan, null);
        e.pause();
        scan("LHGCV1650P8000018");
        assertEquals("", e.get().etVin.getText().toString());
        e.resume();
        scan("LHGCV1650P8000018");
        assertEquals("LHGCV1650P8000018", e.get().etVin.getText().toString());
    }

    @Test
    public void binIsLockedThenUnlocked() {
        login();
        BinManagementActivity a = Robolectric.buildActivity(BinManagementActivity.class).setup().get();
        // ZL-03 is picked as the bin filter, and the title button then lists it.
        pick(a, R.id.ll_bin_select, new Intent().putExtra("name", "ZL-03"));
        a.findViewById(R.id.title_right).performClick();
        RecyclerView bins = a.findViewById(R.id.rv_list);
        waitFor(() -> row(bins, "ZL-03") != null);
        // The row's button toggles the lock: the first press locks the bin (lockFlag 01, button
        // text 解锁), and the second press unlocks it (lockFlag 00).
        row(bins, "ZL-03").findViewById(R.id.btn_confirm).performClick();
        assertEquals("锁定成功：ZL-03", nextToast());
        waitFor(() -> "解锁".equals(((Button) row(bins, "ZL-03").findViewById(R.id.btn_confirm)).getText().toString()));
        synchronized (SERVER.store()) {
            assertEquals("01", SERVER.store().bin("ZL-03").lockFlag);
        }
        row(bins, "ZL-03").findViewById(R.id.btn_confirm).performClick();
        assertEquals("解锁成功：ZL-03", nextToast());
        synchronized (SERVER.store()) {
            assertEquals("00", SERVER.store().bin("ZL-03").lockFlag);
        }
    }
}
