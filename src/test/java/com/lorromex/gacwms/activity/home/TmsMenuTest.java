/*
 * Checks that each sub menu of menu M14 opens TMSMainActivity and that this screen shows the
 * expected login answer. openTms stores admin's granted menus from the stub server's store in the
 * "menus" preferences, builds the second-level menu screen and clicks the row at the given adapter
 * position. It then starts TMSMainActivity from the intent Robolectric recorded. loginAnswer polls
 * until the login result replaces the progress text. The last test calls the login API directly to
 * check that the request body is a form.
 */
package com.lorromex.gacwms.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lorromex.gacwms.AppTest;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.api.TmsApiClient;
import com.lorromex.gacwms.model.Menu;
import com.lorromex.gacwms.model.TmsResponseBean;
import com.lorromex.gacwms.model.home.HomeGridDataBean;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;
import com.tatiumsoft.activity.TMSMainActivity;

import java.io.IOException;

import okhttp3.FormBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TmsMenuTest extends AppTest {

    @Test
    public void eachTmsMenuOpensTheTmsScreenLoggedIn() {
        // Every test starts from this same login; the second test then overwrites only the stored
        // password.
        loggedIn("admin", "HD01", "GHAC");
        // Each row holds the expected title, user type and page, and its index is the adapter
        // position clicked, so the rows must follow the order of the M14 sub menus.
        String[][] menus = {{"TMS系统-订单任务", "seller", "首页"}, {"TMS系统-月度评价", "seller", "MonthServiceEval"},
                {"TMS系统-任务查询", "admin", "首页"}, {"TMS系统-异常处理", "abnormal", "首页"},
                {"TMS系统-订单查询", "seller", "首页"}, {"TMS系统-预警", "admin", "AdminWarning"}};
        for (int i = 0; i < menus.length; i++) {
            TMSMainActivity tms = openTms(i);
            assertEquals(menus[i][0], text(tms, android.R.id.title));
            // For row 1 the expected text is "已登录：admin（seller）\n页面：MonthServiceEval".
            assertEquals("已登录：admin（" + menus[i][1] + "）\n页面：" + menus[i][2], loginAnswer(tms));
        }
    }

    @Test
    public void wrongPasswordShowsTheRefusal() {
        loggedIn("admin", "HD01", "GHAC");
        // This runs after loggedIn and replaces the stored password, so the TMS screen logs in
        // with a password that the server refuses.
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "user").put("password", "654321");
        assertEquals("登录失败：用户名或密码错误", loginAnswer(openTms(0)));
    }

    @Test
    public void theTmsLoginIsPostedAsAForm() throws IOException {
        // execute() makes a blocking call and throws IOException if the request cannot be made;
        // the body is built with FormBody so its fields are form-encoded.
        retrofit2.Response<TmsResponseBean> answer = TmsApiClient.getInstence().API().tmsLogin(new FormBody.Builder()
                .add("code", "admin").add("password", "123456").add("userType", "admin").build()).execute();
        // Checking the subtype that was actually sent proves the body went as a form and not as
        // JSON.
        assertEquals("x-www-form-urlencoded", answer.raw().request().body().contentType().subtype());
        assertEquals("admin", answer.body().getData().getUserName());
    }

    /** Opens menu M14 with admin's granted menus and clicks the sub menu at position. */
    private static TMSMainActivity openTms(int position) {
        // The menus are written before the activity is built, so they are already in place when
        // setup() runs its lifecycle.
        new SharedPreferencesHelper(RuntimeEnvironment.getApplication(), "menus")
                .put("menus", new Gson().toJson(SERVER.store().user("admin").meanus));
        SecondLevelManagementActivity menu = Robolectric.buildActivity(SecondLevelManagementActivity.class,
                new Intent().putExtra("menu", new HomeGridDataBean(Menu.M14))).setup().get();
        RecyclerView rv = menu.findViewById(R.id.rv_menus);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be one of the rows on screen.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric records the intent instead of starting the activity; passing it to
        // buildActivity gives TMSMainActivity the extras the menu screen added.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(TMSMainActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(TMSMainActivity.class, next).setup().get();
    }

    private static String loginAnswer(TMSMainActivity tms) {
        // The answer arrives after the login request, so reading text1 at once would still return
        // the progress text.
        waitFor(() -> !"登录中...".equals(text(tms, android.R.id.text1)));
        return text(tms, android.R.id.text1);
    }

    private static String text(TMSMainActivity tms, int id) {
        // This cast assumes the id belongs to a TextView.
        return ((TextView) tms.findViewById(id)).getText().toString();
    }
}
