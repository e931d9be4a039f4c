/*
 * Drives the library work screens against the stub server's store. The first test scans a VIN to
 * find its maintenance job, is refused when submitting empty inputs, then fills in and submits the
 * job, checks the store, and sees the job shown as executed after the list resumes. The second
 * test queries stock for a known VIN and for an unknown one. The third checks that, when rows of
 * the detail list are reused, each row shows its own item's input. Every read or change of the
 * store happens inside synchronized on the store.
 */
package com.lorromex.gacwms.librarywork;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorromex.gacwms.AppTest;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.librarywork.InventoryQueryActivity;
import com.lorromex.gacwms.activity.librarywork.LibraryWorkDetailActivity;
import com.lorromex.gacwms.activity.librarywork.LibraryWorkScanActivity;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.stub.Store;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** On a PDA-sized screen (360x640dp), where the job's items all show. */
@Config(qualifiers = "w360dp-h640dp")
public class LibraryWorkTest extends AppTest {

    /**
     * This VIN is shared by the first two tests; the stock query expects the store to hold a bin
     * and a warehouse for it.
     */
    private static final String VIN = "LHGCV1650P8000018";

    private static String text(RecyclerView rv, int row, int id) {
        // getChildAt counts the rows laid out on screen and not adapter positions; the two match
        // only while the list is not scrolled.
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void maintenanceJobIsFoundByVinFilledInAndSubmittedThenShowsAsDone() {
        loggedIn("admin", "HD01", "GHAC");
        Store s = SERVER.store();
        synchronized (s) {
            // The Gson round trip turns the store's dictionary entries into new
            // LoginBean.DictsBean objects, so the local database does not share objects with the
            // store.
            List<LoginBean.DictsBean> dicts = new Gson().fromJson(new Gson().toJson(s.dicts), new TypeToken<List<LoginBean.DictsBean>>() {}.getType());
            // Deleting before inserting leaves the local table holding exactly the store's
            // entries, with none left over from earlier tests.
            SQLiteUtil.getHelper().deleteAll(LoginBean.DictsBean.class);
            SQLiteUtil.getHelper().insertAll(dicts);
        }
        ActivityController<LibraryWorkScanActivity> list = Robolectric.buildActivity(LibraryWorkScanActivity.class).setup();
        RecyclerView jobs = list.get().findViewById(R.id.rv_list);
        scan(VIN);
        // Two jobs are expected for this VIN; row 0 is the maintenance job checked and opened
        // below.
        waitFor(() -> jobs.getChildCount() == 2);
        assertEquals("充电保养", text(jobs, 0, R.id.tv_maintail_type_name));
        assertEquals("未执行", text(jobs, 0, R.id.tv_state_flag));
        jobs.getChildAt(0).performClick();

        LibraryWorkDetailActivity detail = Robolectric.buildActivity(LibraryWorkDetailActivity.class,
                shadowOf(list.get()).getNextStartedActivity()).setup().get();
        RecyclerView items = detail.findViewById(R.id.rv_list);
        waitFor(() -> items.getChildCount() == 3);
        assertEquals("电池电压", text(items, 0, R.id.tv_item_name));
        detail.findViewById(R.id.btn_confirm).performClick();
        // Submitting with every input empty is refused with a toast that names the first item;
        // only two rows are filled below and the submit then succeeds, so the third item is not
        // required.
        assertEquals("请填写电池电压", nextToast());
        ((EditText) items.getChildAt(0).findViewById(R.id.et_input)).setText("12.6");
        ((EditText) items.getChildAt(1).findViewById(R.id.et_input)).setText("30");
        detail.findViewById(R.id.btn_confirm).performClick();
        assertEquals("作业提交成功，车架号：" + VIN, nextToast());
        synchronized (s) {
            // After the submit, job 1 has state "02" and holds each input on its item, in row
            // order.
            Store.Maintain job = s.maintain(1);
            assertEquals("02", job.stateFlag);
            assertEquals("12.6", job.items.get(0).inputContent);
            assertEquals("30", job.items.get(1).inputContent);
        }

        // Pausing and resuming is what brings the new state into the list; the wait polls until
        // row 0 shows it.
        list.pause().resume();
        waitFor(() -> "已执行".equals(text(jobs, 0, R.id.tv_state_flag)));
    }

    @Test
    public void stockQueryShowsWhereTheVehicleStandsOrTheServersMessage() {
        InventoryQueryActivity activity = Robolectric.buildActivity(InventoryQueryActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_list);
        ((EditText) activity.findViewById(R.id.et_vin)).setText(VIN);
        activity.findViewById(R.id.title_right).performClick();
        waitFor(() -> rows.getChildCount() == 1);
        String bin;
        // The expected bin is read from the store, so the check follows whatever the store holds.
        synchronized (SERVER.store()) {
            bin = SERVER.store().vehicle(VIN).bin;
        }
        assertEquals(bin, text(rows, 0, R.id.tv_bin_name));
        assertEquals("花都一号库", text(rows, 0, R.id.tv_wh_name));
        assertEquals("无锁", text(rows, 0, R.id.tv_lock_flag));

        ((EditText) activity.findViewById(R.id.et_vin)).setText("LHGCV1650P8009999");
        activity.findViewById(R.id.title_right).performClick();
        assertEquals("车架号不存在：LHGCV1650P8009999", nextToast());
        waitFor(() -> rows.getChildCount() == 0);
    }

    @Test
    public void aReusedItemRowShowsItsOwnItemsInput() {
        LibraryWorkDetailActivity detail = Robolectric.buildActivity(LibraryWorkDetailActivity.class).setup().get();
        RecyclerView items = detail.findViewById(R.id.rv_list);
        items.setItemViewCacheSize(0); // a row scrolled away is bound again to the next item shown
        for (int i = 0; i < 30; i++) {
            LoginBean.DictsBean item = new LoginBean.DictsBean();
            item.setSort("01");
            // The items are added straight to the activity's static data list, so the adapter has
            // to be told to rebind.
            LibraryWorkDetailActivity.data.add(item);
        }
        items.getAdapter().notifyDataSetChanged();
        waitFor(() -> items.getChildCount() > 0);
        ((EditText) items.getChildAt(0).findViewById(R.id.et_input)).setText("12.6");
        // Twenty scrolls of 40 px move the list 800 px, so the row that first showed item 0 leaves
        // the screen and is bound again to later items; only a row at adapter position 0 may show
        // "12.6".
        for (int step = 0; step < 20; step++) {
            items.scrollBy(0, 40);
            for (int c = 0; c < items.getChildCount(); c++) {
                int shown = items.getChildAdapterPosition(items.getChildAt(c));
                assertEquals(shown == 0 ? "12.6" : "", ((EditText) items.getChildAt(c).findViewById(R.id.et_input)).getText().toString());
            }
        }
        // The typed text is also kept on the item itself, not only in the view.
        assertEquals("12.6", LibraryWorkDetailActivity.data.get(0).getInput());
    }
}
