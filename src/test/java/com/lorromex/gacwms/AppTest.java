package com.lorromex.gacwms;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lorromex.gacwms.utils.SharedPreferencesHelper;
import com.lorromex.stub.WmsServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app tests: one WMS stand-in for the whole run, pointed at by the app's settings.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Set in the static initializer, so the server runs and the properties below are set before
     * the first test of any subclass, and every subclass shares this one server.
     */
    public static final WmsServer SERVER = startServer();

    /** The beep that scan screens load: Robolectric's media player needs to be told what it is. */
    @Before
    public void mediaPlayerKnowsTheBeep() {
        // Every data source gets the same info: a clip of 100 ms with no preparation delay, so
        // screens that load the beep prepare it at once.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    private static WmsServer startServer() {
        WmsServer server = WmsServer.start(0);
        System.setProperty("gacwms.server", server.url());
        System.setProperty("gacwms.tms", server.url());
        System.setProperty("gacwms.apk", server.url() + WmsServer.APK_PATH);
        return server;
    }

    /** ButterKnife re-enables clicks in a task it posts after each click: let it run before the next test. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: requests go out on RxJava's io thread. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is checked only after the condition, so a condition that holds on the last
        // round still passes. On failure the latest toast is reported, which is where screens show
        // answers and errors.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                // Sleeping between rounds lets work on other threads go on; the main looper is
                // idled again on the next round.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next toast and returns its text. */
    public static String nextToast() {
        // The count is taken before waiting, so only a toast shown after this call ends the wait,
        // not one already on screen.
        int before = ShadowToast.shownToastCount();
        waitFor(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    /** What LoginActivity stores for a user and the warehouse picked. */
    public static void loggedIn(String user, String wh, String customer) {
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "user").put("username", user);
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "user").put("password", "123456");
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "user").put("wh", wh);
        // The customer goes into its own preferences file, "customers", not into "user".
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "customers").put("customers", customer);
    }

    /** The device's scan service broadcasting a hardware scan. */
    public static void scan(String value) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("android.intent.action.SCANRESULT").putExtra("value", value));
        // Idled so the receivers have run before this returns; callers may read the screen right
        // away.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
