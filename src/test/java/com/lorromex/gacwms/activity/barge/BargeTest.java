package com.lorromex.gacwms.activity.barge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorromex.gacwms.AppTest;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.stub.Store;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.util.ReflectionHelpers;

/** What the move tests share: the login's state, finding a shown row, a free bin, answering a picker. */
public abstract class BargeTest extends AppTest {

    /** What the login stores for zhangsan in HD01, with the seed's dictionaries. */
    static void login() {
        loggedIn("zhangsan", "HD01", "GHAC");
        // Passing the seed's dictionaries through JSON turns the store's objects into DictsBean
        // objects by matching field names.
        List<LoginBean.DictsBean> dicts = new Gson().fromJson(new Gson().toJson(SERVER.store().dicts),
                new TypeToken<List<LoginBean.DictsBean>>() {}.getType());
        // Clearing the table first keeps repeated logins from stacking duplicate rows.
        SQLiteUtil.getHelper().deleteAll(LoginBean.DictsBean.class);
        SQLiteUtil.getHelper().insertAll(dicts);
    }

    /** The row of the list that shows the text, or null. */
    static View row(RecyclerView rv, String text) {
        // A RecyclerView binds no rows until it is measured and laid out. 4800 px is tall enough
        // for a full page, which also shows the page's end and so asks for the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4800);
        for (int i = 0; i < rv.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches a case-insensitive substring, so "BY" finds any row that
            // shows a plan number.
            rv.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    /** A bin of the warehouse with room that no move is heading for. */
    static Store.Bin freeBin(int whId) {
        synchronized (SERVER.store()) {
            return SERVER.store().freeBin(whId);
        }
    }

    /** Moves of vehicle LHGCV1650P8000016 in the state, added to the store (take them out again with dropMoves). */
    static List<Store.Move> addMoves(String stateFlag, int n) {
        List<Store.Move> added = new ArrayList<>();
        synchronized (SERVER.store()) {
            for (int i = 0; i < n; i++) {
                Store.Move m = new Store.Move();
                // Ids come from the store, so plan numbers stay unique. Id 42 gives "BY209942".
                m.id = SERVER.store().newId();
                m.planNo = "BY2099" + m.id;
                m.vincode = "LHGCV1650P8000016";
                m.moveType = "C";
                m.stateFlag = stateFlag;
                m.endDate = m.creationDate = System.currentTimeMillis();
                SERVER.store().moves.add(m);
                added.add(m);
            }
        }
        return added;
    }

    static void dropMoves(List<Store.Move> added) {
        synchronized (SERVER.store()) {
            // Pass the list that addMoves returned.
            SERVER.store().moves.removeAll(added);
        }
    }

    /** The user pulls the list down to refresh it. */
    static void pullToRefresh(SwipeRefreshLayout srl) {
        // setRefreshing(true) does not call the listener, so the private listener is called
        // directly, as a pull would call it.
        srl.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(srl, "mListener").onRefresh();
    }

    /** Clicks the view, then answers the picker it opened with the result (and lets clicks through again). */
    static void pick(Activity a, int id, Intent result) {
        a.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off the queue, so each pick answers the activity
        // that this click started.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, result);
        waitFor(() -> true);
    }

    /** The camera scan (started by the view) ends with the code read, or cancelled when code is null. */
    static void cameraScan(Activity a, int id, String code) {
        a.findViewById(id).performClick();
        Intent capture = shadowOf(a).getNextStartedActivity();
        // A null code sends RESULT_CANCELED. The SCAN_RESULT extra is still attached, with a null
        // value.
        shadowOf(a).receiveResult(capture, code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
        waitFor(() -> true);
    }
}
