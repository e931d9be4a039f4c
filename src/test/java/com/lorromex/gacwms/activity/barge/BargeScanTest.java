/*
 * Drives the move-scan screens under Robolectric against the server store that AppTest provides. A
 * scanned VIN loads its move plan, and the confirm button first starts the move and then finishes
 * it in a picked bin; the test then checks the store and the executed list. Other cases cover an
 * unknown VIN, the variant screen with a plan kept off-screen, and scans that arrive after a
 * cancelled camera scan or while the screen is paused. Each test logs in first through
 * BargeTest.login, and reads or edits the shared store only inside a synchronized block on it.
 */
package com.lorromex.gacwms.activity.barge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.load.BinQueryActivity;
import com.lorromex.stub.Store;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BargeScanTest extends BargeTest {

    @Test
    public void scannedPlanIsStartedThenFinishedInThePickedBinAndListedAsCompleted() {
        login();
        BargeScanActivity a = Robolectric.buildActivity(BargeScanActivity.class).setup().get();

        // The hardware scan fills the VIN, and the plan lookup answers later, so waitFor polls
        // until this vehicle's plan number appears.
        scan("LHGCV1650P8000023");
        waitFor(() -> "BY20240501005".equals(a.tvBargePlanNumber.getText().toString()));
        assertEquals("未执行", a.tvTaskState.getText().toString());
        // The move type picked here is what the store later records as moveType C, and what the
        // executed list shows for this plan.
        a.spBargeType.setSelection(2);
        // A waitFor whose condition is always true only lets pending main-looper work run, so the
        // spinner's selection listener has fired before the click.
        waitFor(() -> true);
        a.btnConfirm.performClick();
        waitFor(() -> "结束搬运".equals(a.btnConfirm.getText().toString()));
        // The bin row starts the bin picker for a result; the test builds the picker from that
        // same intent and later hands its result back with receiveResult.
        a.findViewById(R.id.ll_bin_select).performClick();
        Intent pickBin = shadowOf(a).getNextStartedActivity();
        BinQueryActivity p = Robolectric.buildActivity(BinQueryActivity.class, pickBin).setup().get();
        RecyclerView bins = p.findViewById(R.id.rv_list);
        waitFor(() -> p.<Spinner>findViewById(R.id.sp_area).getCount() > 0);
        p.findViewById(R.id.title_right).performClick();
        // the area's own query may still be listing: wait until the last answer is shown
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing() && bins.getAdapter().getItemCount() > 0 && bins.getChildCount() > 0);
        // The first listed bin's name is kept, so the toast and store checks expect whichever bin
        // the query returned first.
        String bin = ((TextView) bins.getChildAt(0).findViewById(R.id.tv_bin_name)).getText().toString();
        bins.getChildAt(0).performClick();
        shadowOf(a).receiveResult(pickBin, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        waitFor(() -> true);
        a.btnConfirm.performClick();
        assertEquals("搬运完成，车架号：LHGCV1650P8000023，库位：" + bin, nextToast());
        // Move 6 is this VIN's seeded plan; after finishing it must be in state 03 with type C and
        // the picked destination, and the vehicle must sit in that bin.
        synchronized (SERVER.store()) {
            Store.Move m = SERVER.store().move(6);
            assertEquals("03 C " + bin, m.stateFlag + " " + m.moveType + " " + m.destbin);
            assertEquals(bin, SERVER.store().vehicle("LHGCV1650P8000023").bin);
        }

        ExecutedBargeActivity done = Robolectric.buildActivity(ExecutedBargeActivity.class).setup().get();
        waitFor(() -> row(done.rvBargeList, "BY20240501005") != null);
        View row = row(done.rvBargeList, "BY20240501005");
        assertEquals("库内搬运", ((TextView) row.findViewById(R.id.tv_barge_type)).getText().toString());
    }

    @Test
    public void vinTheStoreDoesNotHoldShowsTheServersMessage() {
        login();
        BargeScanActivity a = Robolectric.buildActivity(BargeScanActivity.class).setup().get();
        a.etVin.setText("LHGCV1650P8999999");
        // The title button submits the typed VIN; the server's refusal text is toasted and the
        // plan card stays hidden.
        a.titleRight.performClick();
        assertEquals("车架号不存在：LHGCV1650P8999999", nextToast());
        assertEquals(View.GONE, a.llCardDetail.getVisibility());
    }

    @Test
    public void offlinePlanIsHiddenForAVinWithoutPlanAndItsStartButtonStartsIt() {
        login();
        // One extra move in state 01 is moved to another VIN and given type A, so the variant
        // screen has a plan to show; dropMoves in finally removes it even when an assertion fails.
        Store.Move m = addMoves("01", 1).get(0);
        synchronized (SERVER.store()) {
            m.vincode = "LHGCV1650P8000013";
            m.moveType = "A";
        }
        try {
            ABargeScanActivity a = Robolectric.buildActivity(ABargeScanActivity.class).setup().get();
            cameraScan(a, R.id.iv_scan, "LHGCV1650P8000013");
            waitFor(() -> m.planNo.equals(a.tvBargePlanNumber.getText().toString()));
            // Scanning a VIN that has no pending plan must hide the card again rather than keep
            // showing the previous plan.
            cameraScan(a, R.id.iv_scan, "LHGCV1650P8000015");
            waitFor(() -> a.llCardDetail.getVisibility() == View.GONE);
            assertEquals("该车辆没有待执行的搬运计划", ShadowToast.getTextOfLatestToast());
            cameraScan(a, R.id.iv_scan, "LHGCV1650P8000013");
            waitFor(() -> a.llCardDetail.getVisibility() == View.VISIBLE);
            assertEquals("开始", a.btnConfirm.getText().toString());
            a.btnConfirm.performClick();
            assertEquals("开始搬运成功，车架号：LHGCV1650P8000013", nextToast());
        } finally {
            dropMoves(java.util.Collections.singletonList(m));
        }
    }

    @Test
    public void cancelledCameraScanAndScansWhilePausedAreIgnored() {
        login();
        ActivityController<BargeScanActivity> c = Robolectric.buildActivity(BargeScanActivity.class).setup();
        BargeScanActivity a = c.get();
        // A null code makes cameraScan return RESULT_CANCELED, which must leave the screen
        // unchanged.
        cameraScan(a, R.id.iv_scan, null);
        c.pause(); // the bin or zone pick screen is in front
        // A scan that arrives while paused is dropped, so the VIN field stays empty until the
        // screen resumes.
        scan("LHGCV1650P8000011");
        assertEquals("", a.etVin.getText().toString());
        c.resume();
        scan("LHGCV1650P8000011");
        waitFor(() -> "BY20240501001".equals(a.tvBargePlanNumber.getText().toString()));
    }
}
