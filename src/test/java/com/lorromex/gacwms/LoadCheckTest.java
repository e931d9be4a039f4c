/*
 * Drives the load check screens end to end against the server's Store: picking a carrier and a
 * driver, choosing a faulty item with a photo and remark, submitting, and then marking the item as
 * rectified from the rectification list. Further tests check that pickers and the bin query keep
 * or drop rows correctly when pages fail or an answer is late, and that rows reused by the lists
 * keep the right choices. Tests that add load checks or drivers to the shared Store remove them
 * afterwards. Holding the Store's monitor is used to hold back the server's answer while the test
 * looks at the screen.
 */
package com.lorromex.gacwms;

import static com.lorromex.gacwms.ShippingTest.open;
import static com.lorromex.gacwms.ShippingTest.row;
import static com.lorromex.gacwms.ShippingTest.started;
import static com.lorromex.gacwms.ShippingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorromex.gacwms.activity.load.BinqueryNotAutoActivity;
import com.lorromex.gacwms.activity.load.DriverPickActivity;
import com.lorromex.gacwms.activity.load.JeepLoadCheckActivity;
import com.lorromex.gacwms.activity.load.LoadCheckActivity;
import com.lorromex.gacwms.activity.load.RectificationRecordActivity;
import com.lorromex.gacwms.activity.load.RectificationRecordDetailActivity;
import com.lorromex.gacwms.activity.load.TransmeansPickActivity;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.stub.Store;

import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A load check made with a carrier and a driver picked, a fault and a photo; then its rectification. Also the pickers and the bin query. */
public class LoadCheckTest extends AppTest {

    /** Waits for the row of the list that shows the text. */
    static View shown(View list, String text) {
        // The one-element array lets the lambda keep the row it found; row returns null until a
        // row showing the text is present.
        View[] row = new View[1];
        waitFor(() -> (row[0] = row((ViewGroup) list, text)) != null);
        return row[0];
    }

    @Test
    public void faultyLoadCheckIsRecordedThenRectifiedAndLeavesTheList() throws Exception {
        loggedIn("admin", "HD01", "GHAC");
        List<LoginBean.DictsBean> dicts = new Gson().fromJson(new Gson().toJson(SERVER.store().dicts),
                new TypeToken<List<LoginBean.DictsBean>>() {}.getType());
        // Same replacement of the local dictionaries as dicts(): the check items come from this
        // table.
        SQLiteUtil.getHelper().deleteAll(LoginBean.DictsBean.class);
        SQLiteUtil.getHelper().insertAll(dicts);
        JeepLoadCheckActivity check = Robolectric.buildActivity(JeepLoadCheckActivity.class).setup().get();

        check.findViewById(R.id.ll_driver_name).performClick();
        // The driver picker is refused on the device before any carrier is picked, so the toast is
        // already there without waiting.
        assertEquals("请先选择运输工具", ShadowToast.getTextOfLatestToast());
        waitFor(() -> true); // ButterKnife lets the next click through
        check.findViewById(R.id.ll_transmeans_name).performClick();
        Intent pickIntent = started(check);
        TransmeansPickActivity pick = open(pickIntent, TransmeansPickActivity.class);
        ((EditText) pick.findViewById(R.id.et_transmeans_code)).setText("粤A54321");
        pick.findViewById(R.id.title_right).performClick();
        shown(pick.findViewById(R.id.rv_list), "安吉02").performClick();
        // The picker's own result code and intent are handed back to the check screen as the
        // answer to the start it made.
        shadowOf(check).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("安吉02", text(check, R.id.tv_transmeans_name));
        // Picking a carrier also fills in that carrier's driver; tapping driver then offers the
        // other drivers of the same company, whose id "1" goes to the picker.
        assertEquals("李师傅", text(check, R.id.tv_driver_name));
        check.findViewById(R.id.ll_driver_name).performClick(); // another driver of the carrier's company
        Intent driverIntent = started(check);
        assertEquals("1", driverIntent.getStringExtra("transcorpId"));
        DriverPickActivity driver = open(driverIntent, DriverPickActivity.class);
        driver.findViewById(R.id.title_right).performClick();
        shown(driver.findViewById(R.id.rv_list), "王师傅").performClick();
        shadowOf(check).receiveResult(driverIntent, shadowOf(driver).getResultCode(), shadowOf(driver).getResultIntent());
        assertEquals("王师傅", text(check, R.id.tv_driver_name));

        View fixing = shown(check.findViewById(R.id.rv_first_dict), "车辆固定");
        fixing.findViewById(R.id.ll_first_dict).performClick();
        View chocks = shown(fixing.findViewById(R.id.rv_second_dict), "轮挡");
        chocks.findViewById(R.id.ll_second_dict).performClick();
        waitFor(() -> true);
        ((ViewGroup) chocks.findViewById(R.id.tf_third_items)).getChildAt(1).performClick(); // 不合格

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chocks.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        check.findViewById(R.id.rl_take_photo).performClick();
        Intent picker = shadowOf(check).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The photo picker is a plain ACTION_GET_CONTENT request, answered here with the file's
        // Uri.
        shadowOf(check).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) check.findViewById(R.id.et_remark)).setText("轮挡缺失");
        waitFor(() -> true);
        check.findViewById(R.id.btn_confirm).performClick();
        // One item failed, so the toast reports one item to rectify; the last load check in the
        // Store is the one this submit added.
        waitFor(() -> "装车检查提交成功：安吉02，需整改1项".equals(ShadowToast.getTextOfLatestToast()));
        Store.LoadCheck c = SERVER.store().loadChecks.get(SERVER.store().loadChecks.size() - 1);
        assertEquals(3, c.transmeansId);
        assertEquals(1, c.driverId);
        assertEquals("01", c.stateFlag);
        assertEquals(1, c.images.size());
        assertEquals(1, c.items.size());
        // The item's name joins its group and part with a hyphen.
        assertEquals("车辆固定-轮挡", c.items.get(0).checkItemName);

        // The controller is kept so the list can be paused and resumed later, the way it is when
        // returning from the detail screen.
        ActivityController<RectificationRecordActivity> list = Robolectric.buildActivity(RectificationRecordActivity.class).setup();
        Activity records = list.get();
        shown(records.findViewById(R.id.rv_list), c.planNo).performClick();
        Intent tapped = started(records);
        // The tapped row passes the check's id to the detail screen as a string.
        assertEquals(String.valueOf(c.id), tapped.getStringExtra("id"));
        Activity detail = open(tapped, RectificationRecordDetailActivity.class);
        shown(detail.findViewById(R.id.rv_list), "车辆固定-轮挡").findViewById(R.id.rb_qualified).performClick();
        detail.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> ("整改完成：" + c.planNo).equals(ShadowToast.getTextOfLatestToast()));
        // Marking the single item qualified sets its status to "01" and the whole check's state to
        // "02".
        assertEquals("01", c.items.get(0).checkStatus);
        assertEquals("02", c.stateFlag);
        list.pause().resume(); // back from the detail: the list asks again
        // Once resumed, the list asks again: the rectified check drops out, while the seed's check
        // stays.
        waitFor(() -> row(records, R.id.rv_list, c.planNo) == null && row(records, R.id.rv_list, "ZC20240501001") != null);
    }

    static void dicts() {
        List<LoginBean.DictsBean> dicts = new Gson().fromJson(new Gson().toJson(SERVER.store().dicts),
                new TypeToken<List<LoginBean.DictsBean>>() {}.getType());
        SQLiteUtil.getHelper().deleteAll(LoginBean.DictsBean.class);
        SQLiteUtil.getHelper().insertAll(dicts);
    }

    /** The carrier 安吉02 picked on a check screen. */
    static void carrierPicked(Activity check) {
        check.findViewById(R.id.ll_transmeans_name).performClick();
        // Answers the started picker directly with the extras a pick returns; the ids are strings.
        shadowOf(check).receiveResult(started(check), Activity.RESULT_OK, new Intent()
                .putExtra("transmeansId", "3").putExtra("transcorpId", "1").putExtra("transmeansName", "安吉02"));
    }

    /** Drops the checks a test made, so that the rectification list shows the seed's on its first rows. */
    static void forgetChecksFrom(int before) {
        synchronized (SERVER.store()) {
            // Clearing the subList removes, in place, every check appended since the test read the
            // size.
            SERVER.store().loadChecks.subList(before, SERVER.store().loadChecks.size()).clear();
        }
    }

    static int count(Activity a) {
        // Counts the adapter's items rather than child views, so rows that are not laid out are
        // still counted.
        return ((RecyclerView) a.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    @Test
    public void loadCheckSendsThePickedFaultsAndNothingOfTheCheckBefore() {
        loggedIn("admin", "HD01", "GHAC");
        int before = SERVER.store().loadChecks.size();
        dicts();
        LoadCheckActivity check = Robolectric.buildActivity(LoadCheckActivity.class).setup().get();
        carrierPicked(check);
        ((ViewGroup) check.findViewById(R.id.tf_load_check)).getChildAt(0).performClick(); // 车辆固定
        check.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "装车检查提交成功：安吉02，需整改1项".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> true);
        // The first submit cleared the carrier, so a second confirm is refused instead of sending
        // the previous check again.
        check.findViewById(R.id.btn_confirm).performClick(); // the screen shows no carrier any more
        waitFor(() -> "请选择轿运车".equals(ShadowToast.getTextOfLatestToast()));
        forgetChecksFrom(before);
    }

    @Test
    public void jeepLoadCheckKeepsAChoiceWhenItsRowsAreDrawnAgain() {
        loggedIn("admin", "HD01", "GHAC");
        int before = SERVER.store().loadChecks.size();
        dicts();
        JeepLoadCheckActivity check = Robolectric.buildActivity(JeepLoadCheckActivity.class).setup().get();
        carrierPicked(check);
        RecyclerView first = check.findViewById(R.id.rv_first_dict);
        View fixing = shown(first, "车辆固定");
        // Rebinding every row, as scrolling does, must not lose the group that was opened or the
        // fault that was chosen.
        first.getAdapter().notifyDataSetChanged(); // drawn again, as when the list scrolls
        waitFor(() -> true);
        fixing.findViewById(R.id.ll_first_dict).performClick();
        ((ViewGroup) shown(fixing.findViewById(R.id.rv_second_dict), "轮挡").findViewById(R.id.tf_third_items)).getChildAt(1).performClick();
        first.getAdapter().notifyDataSetChanged();
        waitFor(() -> true);
        check.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "装车检查提交成功：安吉02，需整改1项".equals(ShadowToast.getTextOfLatestToast()));
        forgetChecksFrom(before);
    }

    @Test
    public void rectificationListAskedAgainShowsNoRowOfTheOldAnswer() {
        loggedIn("admin", "HD01", "GHAC");
        ActivityController<RectificationRecordActivity> list = Robolectric.buildActivity(RectificationRecordActivity.class).setup();
        shown(list.get().findViewById(R.id.rv_list), "ZC20240501001");
        // While the test holds the Store's monitor, the server's answer is held back; during that
        // time the rows of the old answer must already be gone.
        synchronized (SERVER.store()) { // the answer waits
            list.pause().resume();
            waitFor(() -> true);
            assertNull(row(list.get(), R.id.rv_list, "ZC20240501001")); // a tap on it would crash
        }
        // Once the monitor is released the answer arrives and the row comes back.
        shown(list.get().findViewById(R.id.rv_list), "ZC20240501001");
    }

    @Test
    public void pickersAskAgainAfterTheLastPageAndAfterAFailedPage() {
        loggedIn("admin", "HD01", "GHAC");
        TransmeansPickActivity pick = open(new Intent(RuntimeEnvironment.getApplication(), TransmeansPickActivity.class), TransmeansPickActivity.class);
        pick.findViewById(R.id.title_right).performClick();
        // With no filter there are three carriers, and all of them fit on one page, so scrolling
        // to the end asks for nothing more.
        waitFor(() -> count(pick) == 3);
        ((RecyclerView) pick.findViewById(R.id.rv_list)).scrollToPosition(2); // the list's end, no further page
        waitFor(() -> true);
        ((EditText) pick.findViewById(R.id.et_transmeans_code)).setText("粤A54321");
        pick.findViewById(R.id.title_right).performClick();
        waitFor(() -> count(pick) == 1);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverPickActivity.class).putExtra("transcorpId", "1");
        DriverPickActivity driver = open(intent, DriverPickActivity.class);
        driver.findViewById(R.id.title_right).performClick();
        // The company has two drivers, and the name filter leaves one.
        waitFor(() -> count(driver) == 2);
        ((EditText) driver.findViewById(R.id.et_driver_name)).setText("王");
        driver.findViewById(R.id.title_right).performClick();
        waitFor(() -> count(driver) == 1);
        synchronized (SERVER.store()) { // asked again, the answer waits: no row of the old answer is left to tap
            driver.findViewById(R.id.title_right).performClick();
            waitFor(() -> true);
            assertNull(row(driver, R.id.rv_list, "王师傅"));
        }

        List<Store.Driver> added = new ArrayList<>();
        synchronized (SERVER.store()) {
            // Ten more drivers make the first page full, so scrolling to its end asks for a second
            // page.
            for (int i = 0; i < 10; i++) {
                Store.Driver d = new Store.Driver();
                d.id = SERVER.store().newId(); d.transcorpId = 1; d.code = "D" + i; d.name = "测试司机" + i;
                added.add(d);
            }
            SERVER.store().drivers.addAll(added);
        }
        try {
            DriverPickActivity paged = open(intent, DriverPickActivity.class);
            paged.findViewById(R.id.title_right).performClick();
            waitFor(() -> count(paged) == 10);
            // The next driver page request is refused, so its failure toast must leave the 10 rows
            // as they are.
            SERVER.refuseNext("driver_query", 1);
            RecyclerView rv = paged.findViewById(R.id.rv_list);
            rv.scrollToPosition(9);
            assertEquals("服务器繁忙，请稍后再试", nextToast());
            assertEquals(10, count(paged));
            rv.scrollToPosition(0);
            waitFor(() -> true);
            rv.scrollToPosition(9);
            // Scrolling away and back asks for the page again; 2 original drivers plus 10 added
            // gives 12 rows.
            waitFor(() -> count(paged) == 12);
        } finally {
            synchronized (SERVER.store()) {
                // Removing the added drivers restores the two that other tests expect.
                SERVER.store().drivers.removeAll(added);
            }
        }
    }

    @Test
    public void binQueryKeepsItsRowsWhenAPageFailsAndOpensWithoutAKnownWarehouse() {
        loggedIn("admin", "HD01", "GHAC");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BinqueryNotAutoActivity.class).putExtra("usedNumber", "1");
        BinqueryNotAutoActivity bins = open(intent, BinqueryNotAutoActivity.class);
        waitFor(() -> "花都一号库".equals(text(bins, R.id.tv_wh)));
        bins.findViewById(R.id.title_right).performClick();
        // The first page is full at 10 rows; a failed next page must leave all of them in place.
        waitFor(() -> count(bins) == 10);
        SERVER.refuseNext("bin_select", 1);
        ((RecyclerView) bins.findViewById(R.id.rv_list)).scrollToPosition(9);
        assertEquals("服务器繁忙，请稍后再试", nextToast());
        assertEquals(10, count(bins));

        // With no warehouse saved the screen still has to open and list bins.
        loggedIn("admin", "", "GHAC"); // first use: no warehouse saved
        List<Throwable> crashes = new ArrayList<>(); // what would end the app on a device
        // Errors RxJava could not deliver are collected here instead of going to the default
        // handler, so the test can assert that there were none.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            BinqueryNotAutoActivity first = open(intent, BinqueryNotAutoActivity.class);
            first.findViewById(R.id.title_right).performClick();
            waitFor(() -> count(first) > 0);
            assertEquals("[]", crashes.toString());
        } finally {
            // reset restores RxJava's default handler for the tests that follow.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void rectificationDetailShowsNoResultOnItemsNotChecked() {
        loggedIn("admin", "HD01", "GHAC");
        Store.LoadCheck c = new Store.LoadCheck();
        synchronized (SERVER.store()) {
            c.id = SERVER.store().newId(); c.planNo = "ZC20990101001"; c.stateFlag = "01"; c.transmeansId = 3; c.driverId = 1;
            for (int i = 0; i < 16; i++) {
                Store.CheckItem it = new Store.CheckItem();
                // The first eight items failed ("02") and the other eight were not checked ("00").
                it.id = SERVER.store().newId(); it.checkItemName = "检查项" + i; it.checkStatus = i < 8 ? "02" : "00";
                c.items.add(it);
            }
            SERVER.store().loadChecks.add(c);
        }
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), RectificationRecordDetailActivity.class).putExtra("id", String.valueOf(c.id));
            RecyclerView rv = open(intent, RectificationRecordDetailActivity.class).findViewById(R.id.rv_list);
            shown(rv, "检查项0");
            // Scrolling 40 times by 200 px reaches the end, so rows first bound for failed items
            // get bound again for items that were not checked.
            for (int i = 0; i < 40; i++) rv.scrollBy(0, 200); // rows of failed items drawn again for items not checked
            shown(rv, "检查项15");
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                if ("未检查".equals(((TextView) row.findViewById(R.id.tv_check_status)).getText().toString())) {
                    // A row whose item was not checked must not keep the failed choice from the
                    // row it was reused from.
                    assertFalse(((RadioButton) row.findViewById(R.id.rb_failed)).isChecked());
                }
            }
        } finally {
            synchronized (SERVER.store()) {
                // The check added here is removed so the rectification list of later tests shows
                // the seed's checks first.
                SERVER.store().loadChecks.remove(c);
            }
        }
    }
}
