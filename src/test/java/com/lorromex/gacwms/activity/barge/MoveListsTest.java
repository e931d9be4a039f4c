/*
 * Exercises the move list screens (waiting, running, executed and inbound moves, plus the array
 * plans) under Robolectric against the shared server store. Rows are found by their text through
 * BargeTest.row, which lays the list out before searching it. Paging is checked by adding eleven
 * moves, so a first page of ten leaves one to load, and by having the server refuse the next
 * move_report request once. Tests that add moves remove them in a finally block, so later tests
 * see the seeded store again.
 */
package com.lorromex.gacwms.activity.barge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.load.BinqueryNotAutoActivity;
import com.lorromex.gacwms.model.barge.ExecutingBargeBean;
import com.lorromex.stub.Store;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class MoveListsTest extends BargeTest {

    @Test
    public void runningMoveIsFinishedFromTheList() {
        login();
        ExecutingBargeActivity a = Robolectric.buildActivity(ExecutingBargeActivity.class).setup().get();
        waitFor(() -> row(a.rvBargeList, "BY20240501002") != null);
        // The row's own confirm button finishes the move directly, without opening the scan
        // screen.
        row(a.rvBargeList, "BY20240501002").findViewById(R.id.btn_confirm).performClick();
        // the list reloads at once and may toast over it
        waitFor(() -> ShadowToast.showedToast("搬运完成，车架号：LHGCV1650P8000012，库位：B1-01"));
        // Move 2 must now be in state 03, and its vehicle must sit in the destination bin B1-01
        // named in the toast.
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
        // Clicking a waiting row starts BargeScanActivity; the test builds it from that intent,
        // and because the plan is not started yet, the button offers to start the move.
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
        // After the re-query the list holds the single plan once; rows are not appended a second
        // time.
        assertEquals(1, q.rvList.getAdapter().getItemCount());
    }

    @Test
    public void inboundMovesAreFilteredByTheBinPickedInBinQuery() {
        login();
        ActivityController<InboundBargeQueryActivity> c = Robolectric.buildActivity(InboundBargeQueryActivity.class).setup();
        InboundBargeQueryActivity a = c.get();
        waitFor(() -> row(a.rvBargeList, "LHGCV1650P8000024") != null);
        // The source-bin row opens BinqueryNotAutoActivity, and the picker's extras carry
        // usedNumber "1".
        a.llSrcBin.performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals("1", pick.getStringExtra("usedNumber"));
        BinqueryNotAutoActivity p = Robolectric.buildActivity(BinqueryNotAutoActivity.class, pick).setup().get();
        // The picker fills in its warehouse name asynchronously; the bin query is run only after
        // that.
        waitFor(() -> "花都一号库".equals(p.<TextView>findViewById(R.id.tv_wh).getText().toString()));
        p.<EditText>findViewById(R.id.et_bin).setText("A1-01");
        p.findViewById(R.id.title_right).performClick();
        RecyclerView bins = p.findViewById(R.id.rv_list);
        waitFor(() -> row(bins, "A1-01") != null);
        row(bins, "A1-01").performClick();
        // The picker's result intent is fed back by hand, which fills the source-bin field at
        // once.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, shadowOf(p).getResultIntent());
        assertEquals("A1-01", a.etSrcBin.getText().toString());
        // Resuming asks for the list again with the picked bin; no inbound move matches A1-01, so
        // the no-data toast appears and the earlier row goes away.
        c.pause().resume();
        assertEquals("暂无数据", nextToast());
        waitFor(() -> row(a.rvBargeList, "LHGCV1650P8000024") == null);
    }

    @Test
    public void arrayPlansAreAskedAgainByTheTitleButtonAndByPullingOnceTheLastIsShown() {
        login();
        ArrangementQueryActivity q = Robolectric.buildActivity(ArrangementQueryActivity.class).setup().get();
        waitFor(() -> row(q.rvList, "ZL20240501001") != null); // the last plan is shown, there is no further page
        // Asking again through the title button replaces the list instead of adding a page, so it
        // still holds exactly one plan.
        q.titleRight.performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, q.rvList.getAdapter().getItemCount());
        // Pulling to refresh must still end the refresh indicator when there is no further page.
        pullToRefresh(q.srlRefresh);
        waitFor(() -> !q.srlRefresh.isRefreshing());
    }

    @Test
    public void aRefusedLaterPageKeepsTheRowsShownAndIsAskedAgain() {
        login();
        for (String state : new String[] {"01", "02", "03", "04"}) { // 04: inbound moves (type B)
            // Eleven moves fill a first page of ten with one left over, so row eleven can only
            // arrive with the second page; the inbound case adds them in state 01 and then retypes
            // them to B.
            List<Store.Move> added = addMoves("04".equals(state) ? "01" : state, 11);
            synchronized (SERVER.store()) {
                added.forEach(m -> m.moveType = "04".equals(state) ? "B" : m.moveType);
            }
            try {
                // The state picks the list screen that shows moves in that state.
                RecyclerView rv = "01".equals(state) ? Robolectric.buildActivity(NotArrayedBargeActivity.class).setup().get().rvBargeList
                        : "02".equals(state) ? Robolectric.buildActivity(ExecutingBargeActivity.class).setup().get().rvBargeList
                        : "03".equals(state) ? Robolectric.buildActivity(ExecutedBargeActivity.class).setup().get().rvBargeList
                        : Robolectric.buildActivity(InboundBargeQueryActivity.class).setup().get().rvBargeList;
                waitFor(() -> rv.getAdapter().getItemCount() == 10);
                // Refusing only the next move_report request fails just the second page, because
                // the first page is already shown.
                SERVER.refuseNext("move_report", 1);
                row(rv, "BY"); // the end of the first page is shown: the next is asked
                assertEquals("服务器繁忙，请稍后再试", nextToast());
                // A failed page keeps the ten rows already shown; the state is the assertion
                // message, so a failure names the screen.
                assertEquals(state, 10, rv.getAdapter().getItemCount());
                // Each poll lays the list out again and fakes a one-pixel scroll through
                // dispatchOnScrolled, which lets the scroll listener ask for the page again; the
                // loop ends once more than ten rows are held.
                waitFor(() -> {
                    row(rv, "BY");
                    ReflectionHelpers.callInstanceMethod(RecyclerView.class, rv, "dispatchOnScrolled", ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 1));
                    return rv.getAdapter().getItemCount() > 10;
                });
            } finally {
                dropMoves(added);
            }
        }
    }

    @Test
    public void doneMovesListScrolledWhileARefreshIsAskedDoesNotCrash() {
        login();
        List<Store.Move> added = addMoves("03", 3);
        try {
            ExecutedBargeActivity a = Robolectric.buildActivity(ExecutedBargeActivity.class).setup().get();
            waitFor(() -> a.rvBargeList.getAdapter().getItemCount() >= 3);
            // A list 60 pixels high shows only part of its rows, so the scroll below really moves
            // it.
            a.rvBargeList.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
            a.rvBargeList.layout(0, 0, 480, 60);
            pullToRefresh(a.srlRefresh);
            // Scrolling 2000 pixels while the refresh is still in flight is the case under test;
            // it must not throw, and the indicator must still turn off.
            a.rvBargeList.scrollBy(0, 2000);
            waitFor(() -> !a.srlRefresh.isRefreshing());
        } finally {
            dropMoves(added);
        }
    }

    @Test
    public void runningMoveWithoutStateIsListed() {
        login();
        ExecutingBargeActivity a = Robolectric.buildActivity(ExecutingBargeActivity.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A running move built from JSON with no stateFlag at all must still bind to a row.
        ExecutingBargeBean.ListBean bean = new Gson().fromJson("{\"id\":99,\"planNo\":\"BY20990101001\",\"vincode\":\"LHGCV1650P8000016\",\"moveType\":\"C\"}", ExecutingBargeBean.ListBean.class);
        // The bean goes straight into the activity's private data list through reflection, and the
        // adapter is then told to redraw.
        ReflectionHelpers.<List<ExecutingBargeBean.ListBean>>getField(a, "data").add(0, bean);
        a.rvBargeList.getAdapter().notifyDataSetChanged();
        assertNotNull(row(a.rvBargeList, "BY20990101001"));
    }
}
