/*
 * Checks outbound scanning and damage registration against the stub server's store. The first test
 * adds a new vehicle with state "00", scans it in on the inbound screen, then scans it out on the
 * outbound screen. It checks that an empty VIN is refused, checks the success message, the
 * vehicle's new state and its move record, and that a second outbound scan is refused. The second
 * test registers damage for a VIN with a remark and one photo chosen through a content picker. It
 * then checks that exactly one more quality_loss record holds both.
 */
package com.lorromex.gacwms.outbound;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorromex.gacwms.AppTest;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.inbound.InboundScanActivity;
import com.lorromex.gacwms.activity.outbound.OutBoundScanActivity;
import com.lorromex.gacwms.activity.quality.QualityLossRegisterActivity;
import com.lorromex.stub.Store;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class OutboundAndQualityLossTest extends AppTest {

    @Test
    public void vehicleScannedInCanBeScannedOutOnceAndAnEmptyVinIsRefused() {
        String vin = "LHGCV1650P8000901";
        Store s = SERVER.store();
        synchronized (s) {
            Store.Vehicle v = new Store.Vehicle();
            // A new id and VIN keep this vehicle apart from the seeded ones, so the test does not
            // depend on their states.
            v.id = s.newId(); v.vincode = vin; v.whId = 1; v.state = "00";
            s.vehicles.add(v);
        }
        ActivityController<InboundScanActivity> in = Robolectric.buildActivity(InboundScanActivity.class).setup();
        scan(vin);
        // The single message row shows that the inbound scan was handled before the outbound
        // screen is built.
        waitFor(() -> ((RecyclerView) in.get().findViewById(R.id.rv_message)).getChildCount() == 1);
        in.pause();

        OutBoundScanActivity out = Robolectric.buildActivity(OutBoundScanActivity.class).setup().get();
        RecyclerView messages = out.findViewById(R.id.rv_message);
        // Clicking confirm while the VIN field is empty shows a toast before any request is made.
        out.findViewById(R.id.title_right).performClick();
        assertEquals("VIN码不能为空", ShadowToast.getTextOfLatestToast());
        scan(vin);
        waitFor(() -> messages.getChildCount() == 1);
        assertEquals("出库成功，车架号：" + vin, ((TextView) messages.getChildAt(0).findViewById(R.id.tv_messgae)).getText().toString());
        synchronized (s) {
            // After the outbound scan the vehicle has state "02" and its first move has state flag
            // "04".
            assertEquals("02", s.vehicle(vin).state);
            assertEquals("04", s.movesOf(vin).get(0).stateFlag);
        }
        ((EditText) out.findViewById(R.id.et_vin)).setText(vin);
        out.findViewById(R.id.title_right).performClick();
        assertEquals("车辆已出库，请勿重复扫描：" + vin, nextToast());
    }

    @Test
    public void damageIsRecordedForTheVinWithItsPhotosAndAnEmptyVinIsRefused() throws Exception {
        String vin = "LHGCV1650P8000018";
        int before;
        synchronized (SERVER.store()) {
            // Counting first lets the test pass whatever records already exist for this VIN; the
            // new one is expected at index before.
            before = SERVER.store().records("quality_loss", vin).size();
        }
        QualityLossRegisterActivity activity = Robolectric.buildActivity(QualityLossRegisterActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_remark)).setText("左前门划痕");
        activity.findViewById(R.id.btn_confirm).performClick();
        // A remark alone is refused while the VIN is empty.
        assertEquals("VIN码不能为空", ShadowToast.getTextOfLatestToast());

        scan(vin);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "damage.png");
        try (FileOutputStream os = new FileOutputStream(photo)) {
            // An 8x8 PNG in the cache directory serves as the photo that will be picked.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        activity.findViewById(R.id.rl_take_photo).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // receiveResult delivers the result as if the picker had returned this file's Uri.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView images = activity.findViewById(R.id.rv_images);
        // Waiting for the thumbnail row makes sure the photo is attached before confirming.
        waitFor(() -> images.getChildCount() == 1);
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("质损登记成功，车架号：" + vin, nextToast());
        synchronized (SERVER.store()) {
            java.util.List<Store.Record> records = SERVER.store().records("quality_loss", vin);
            assertEquals(before + 1, records.size());
            // The record at index before is the new one, which assumes records returns them in the
            // order they were added.
            assertEquals("左前门划痕", records.get(before).remark);
            assertEquals(1, records.get(before).images.size());
        }
    }
}
