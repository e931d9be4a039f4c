package com.lorromex.gacwms.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.lorromex.gacwms.AppTest;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.model.Menu;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;
import com.lorromex.stub.Store;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    /**
     * Clicking toggles the agreement box, so it is clicked only when agreement is wanted. The box
     * starts unticked here.
     */
    private Activity login(String user, String password, boolean agreed) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_username)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        if (agreed) {
            login.findViewById(R.id.cb_protocol).performClick();
        }
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private static String pref(String file, String key) {
        // A missing key reads as "".
        return new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), file).getSharedPreference(key, "").toString();
    }

    @Test
    public void agreedLoginStoresTheUserAndReachesHomeWithExactlyTheGrantedMenus() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Agreement can also come from the protocol screen, whose result ticks the agreement.
        login.findViewById(R.id.tv_protocol).performClick();
        Intent protocol = shadowOf(login).getNextStartedActivity();
        Activity agreement = Robolectric.buildActivity(ProtocalActivity.class, protocol).setup().get();
        agreement.findViewById(R.id.btn_agree).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(agreement).getResultCode());
        // The result carries RESULT_OK and no data.
        shadowOf(login).receiveResult(protocol, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click at a time
        ((EditText) login.findViewById(R.id.et_username)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Login finishes after starting home, so finishing marks the end of the exchange.
        waitFor(login::isFinishing);

        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("zhangsan|123456|HD01|GHAC", pref("user", "username") + "|" + pref("user", "password") + "|"
                + pref("user", "wh") + "|" + pref("customers", "customers"));
        int dicts = 0; // all dictionaries but the warehouses of others
        for (Store.Dict d : SERVER.store().dicts) {
            // Counts every dictionary except warehouses other than HD01. Five dictionaries that
            // include warehouses HD01 and PY01 give 4.
            dicts += !"warehouse".equals(d.type) || "HD01".equals(d.code) ? 1 : 0;
        }
        assertEquals(dicts, SQLiteUtil.getHelper().queryAll(LoginBean.DictsBean.class).size());
        List<String> granted = new ArrayList<>(), shown = new ArrayList<>();
        for (Store.Menu m : SERVER.store().user("zhangsan").meanus) {
            // The grid must show the granted menus by name, in the server's order.
            granted.add(Menu.getByValue(m.code).name);
        }
        RecyclerView grid = Robolectric.buildActivity(MainActivity.class, home).setup().get().findViewById(R.id.rv_menus);
        for (int i = 0; i < grid.getChildCount(); i++) {
            shown.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        // Only laid-out children are read, so the grid must show every granted menu on its first
        // layout.
        assertEquals(granted, shown);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        Activity login = login("zhangsan", "654321", true);
        assertEquals("用户名或密码错误", nextToast());
        // A refused login starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldOrUntickedAgreementIsRefusedBeforeAnyRequest() {
        // An empty password is refused before the agreement is checked.
        login("zhangsan", "", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login("zhangsan", "123456", false);
        assertEquals("请阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog()); // no loading dialog: nothing was sent
    }

    @Test
    public void aUserWithTwoWarehousesPicksOne() {
        Activity login = login("admin", "123456", true);
        // A user with two warehouses gets a chooser instead of going straight home.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog pick = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, pick.getListView().getAdapter().getCount());
        // Position 1 is the second warehouse, PY01, with its own customer.
        pick.getListView().performItemClick(null, 1, 1);
        assertEquals("PY01|GAC-FCA-SCM", pref("user", "wh") + "|" + pref("customers", "customers"));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
