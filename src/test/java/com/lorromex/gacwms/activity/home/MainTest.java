/*
 * Tests the home screen's menus and its version check. home() logs in, stores the user's menu list
 * as JSON in the menus preferences, and then builds MainActivity; click() clicks one list row,
 * idles the main looper, and returns the activity that the click started. The version tests raise
 * the server's build number to 23 and restore 22 in finally, so other tests still see the app as
 * up to date.
 */
package com.lorromex.gacwms.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.lorromex.gacwms.AppTest;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainTest extends AppTest {

    private Activity home(String user) {
        loggedIn(user, "HD01", "GHAC");
        // The menus are written before MainActivity is built, so they are already in place when
        // the screen is created.
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "menus")
                .put("menus", new Gson().toJson(SERVER.store().user(user).meanus));
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent click(Activity activity, RecyclerView list, int i) {
        list.getChildAt(i).performClick();
        // Idling runs the work posted by the click, so the started intent is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachTopMenuOpensItsGrantedSubMenusAndEachOpensItsScreen() {
        Activity home = home("zhangsan");
        RecyclerView tops = home.findViewById(R.id.rv_menus);
        List<String> opened = new ArrayList<>();
        // Every top menu must open SecondLevelManagementActivity; each of its rows is then
        // clicked, and the screen it opens is recorded.
        for (int t = 0; t < tops.getChildCount(); t++) {
            Intent second = click(home, tops, t);
            assertEquals(SecondLevelManagementActivity.class.getName(), second.getComponent().getClassName());
            Activity level = Robolectric.buildActivity(SecondLevelManagementActivity.class, second).setup().get();
            RecyclerView subs = level.findViewById(R.id.rv_menus);
            for (int s = 0; s < subs.getChildCount(); s++) {
                String screen = click(level, subs, s).getComponent().getClassName();
                // The offset 10 is the length of ".activity.", so a name ending in
                // ".activity.barge.BargeScanActivity" is kept as barge.BargeScanActivity.
                opened.add(screen.substring(screen.lastIndexOf(".activity.") + 10));
            }
        }
        // The expected screens follow list order, top menu by top menu; some screens appear twice
        // because two sub-menus open the same activity.
        assertEquals(Arrays.asList("inbound.InboundScanActivity", "outbound.OutBoundScanActivity",
                "barge.BargeScanActivity", "barge.ExecutingBargeActivity", "barge.ExecutedBargeActivity",
                "barge.MoveScanActivity", "offline.OfflineScanActivity", "librarywork.LibraryWorkScanActivity",
                "librarywork.InventoryQueryActivity", "check.SpotCheckActivity", "key.KeyHandoverActivity",
                "key.KeyHandoverActivity", "offline.HighwayShippingActivity",
                "offline.ExecutingHighwayShippingActivity", "offline.ExecutingHighwayShippingActivity"), opened);
    }

    @Test
    public void theVersionCheckSaysUpToDateElseDownloadsTheNewApkAndStartsTheInstaller() {
        Activity home = home("zhangsan");
        home.findViewById(R.id.tv_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click at a time
        home.findViewById(R.id.rl_version_info).performClick();
        // With build number 22 the first check reports that the app is already up to date.
        assertEquals("当前已是最新版本", nextToast());
        SERVER.setBuildVersionNo("23");
        try {
            home.findViewById(R.id.rl_version_info).performClick();
            // With a newer build number, the home screen finishes after starting UpdateActivity.
            waitFor(home::isFinishing);
        } finally {
            SERVER.setBuildVersionNo("22");
        }
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        Activity updating = Robolectric.buildActivity(UpdateActivity.class, update).setup().get();
        // The update screen downloads the apk, and the test waits until it starts the installer.
        waitFor(() -> shadowOf(updating).peekNextStartedActivity() != null);
        Intent install = shadowOf(updating).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive", install.getAction() + " " + install.getType());
        assertEquals(100, ((ProgressBar) updating.findViewById(R.id.pb_update)).getProgress());
        // The downloaded gacwms.apk must be larger than 64 × 1024 = 65536 bytes.
        assertTrue(new File(updating.getExternalFilesDir(null), "gacwms.apk").length() > 64 * 1024);
    }

    @Test
    public void aSecondLevelMenuOpenedWithoutItsMenuShowsNoButtons() {
        // Built without any extras, the second-level screen lists no buttons.
        Activity level = Robolectric.buildActivity(SecondLevelManagementActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) level.findViewById(R.id.rv_menus)).getAdapter().getItemCount());
    }

    @Test
    public void theVersionAnswerAfterLeavingTheHomeScreenIsIgnored() throws InterruptedException {
        loggedIn("zhangsan", "HD01", "GHAC");
        SERVER.setBuildVersionNo("23");
        try {
            ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
            home.get().findViewById(R.id.tv_mine).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            home.get().findViewById(R.id.rl_version_info).performClick();
            // The screen is destroyed before the version answer can arrive.
            home.pause().stop().destroy();
            for (int i = 0; i < 50; i++) { // the answer comes on the main looper
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Fifty rounds of 10 ms give the answer about half a second to arrive, and the
            // destroyed screen must not start the update screen.
            assertNull(shadowOf(home.get()).getNextStartedActivity());
        } finally {
            SERVER.setBuildVersionNo("22");
        }
    }
}
