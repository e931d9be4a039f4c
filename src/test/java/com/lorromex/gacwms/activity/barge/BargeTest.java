package com.lorromex.gacwms.activity.barge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/** What the move tests share: the login's state, finding a shown row, a free bin, answering a picker. */
public abstract class BargeTest extends AppTest {

    /** What the login stores for zhangsan in HD01, with the seed's dictionaries. */
    static void login() {
        loggedIn("zhangsan", "HD01", "GHAC");
        List<LoginBean.DictsBean> dicts = new Gson().fromJson(new Gson().toJson(SERVER.store().dicts),
                new TypeToken<List<LoginBean.DictsBean>>() {}.getType());
        SQLiteUtil.getHelper().deleteAll(LoginBean.DictsBean.class);
        SQLiteUtil.getHelper().insertAll(dicts);
    }

    /** The row of the list that shows the text, or null. */
    static View row(RecyclerView rv, String text) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4800);
        for (int i = 0; i < rv.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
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

    /** Clicks the view, then answers the picker it opened with the result (and lets clicks through again). */
    static void pick(Activity a, int id, Intent result) {
        a.findViewById(id).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, result);
        waitFor(() -> true);
    }
}
