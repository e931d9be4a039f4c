package com.lorromex.gacwms.activity.barge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.load.BinqueryNotAutoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MoveListsTest extends BargeTest {

    @Test
    public void runningMoveIsFinishedFromTheList() {
        login();
        ExecutingBargeActivity a = Robolectric.buildActivity(ExecutingBargeActivity.class).setup().get();
        waitFor(() -> row(a.rvBargeList, "BY20240501002") != null);
        row(a.rvBargeList, "BY20240501002").findViewById(R.id.btn_confirm).performClick();
        assertEquals("搬运完成，车架号：LHGCV1650P8000012，库位：B1-01", nextToast());
        synchronized (SERVER.store()) {
            assertEquals("03", SERVER.store().move(2).stateFlag);
            assertEquals("B1-01", SERVER.store().vehicle("LHGCV1650P8000012").bin);
        }
    }

    @Test
    public void waitingMoveOpensItsPlanInBargeScanAndArrayPlansAreListed() {
        login();
        NotArrayedBargeActivity a = Robolectric.buildActivity(NotArrayedBargeActivity.class).setup().get();
        waitFor(() -> row(a.rvBargeList, "LHGCV1650P8000011") != null);
        row(a.rvBargeList, "LHGCV1650P8000011").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        BargeScanActivity scan = Robolectric.buildActivity(BargeScanActivity.class, next).setup().get();
        waitFor(() -> "BY20240501001".equals(scan.tvBargePlanNumber.getText().toString()));
        assertEquals("开始搬运", scan.btnConfirm.getText().toString());

        ActivityController<ArrangementQueryActivity> c = Robolectric.buildActivity(ArrangementQueryActivity.class).setup();
        ArrangementQueryActivity q = c.get();
        waitFor(() -> row(q.rvList, "ZL20240501001") != null);
        c.pause().resume(); // back from another screen: the plans are asked again, each listed once
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, q.rvList.getAdapter().getItemCount());
    }

    @Test
    public void inboundMovesAreFilteredByTheBinPickedInBinQuery() {
        login();
        ActivityController<InboundBargeQueryActivity> c = Robolectric.buildActivity(InboundBargeQueryActivity.class).setup();
        InboundBargeQueryActivity a = c.get();
        waitFor(() -> row(a.rvBargeList, "LHGCV1650P8000024") != null);
        a.llSrcBin.performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals("1", pick.getStringExtra("usedNumber"));
        BinqueryNotAutoActivity p = Robolectric.buildActivity(BinqueryNotAutoActivity.class, pick).setup().get();
        waitFor(() -> "花都一号库".equals(p.<TextView>findViewById(R.id.tv_wh).getText().toString()));
        p.<EditText>findViewById(R.id.et_bin).setText("A1-01");
        p.findViewById(R.id.title_right).performClick();
        RecyclerView bins = p.findViewById(R.id.rv_list);
        waitFor(() -> row(bins, "A1-01") != null);
        row(bins, "A1-01").performClick();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        assertEquals("A1-01", a.etSrcBin.getText().toString());
        c.pause().resume();
        assertEquals("暂无数据", nextToast());
        waitFor(() -> row(a.rvBargeList, "LHGCV1650P8000024") == null);
    }
}
