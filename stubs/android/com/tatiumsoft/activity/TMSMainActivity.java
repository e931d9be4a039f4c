/*
 * Stand-in for the TMS module's screen com.tatiumsoft.activity.TMSMainActivity (an outside module
 * whose code and resources are not part of GAC WMS). It shows the "title" extra and logs in to TMS
 * through the app's TmsApiClient with the extras "code", "password" and "userType", then shows who is
 * logged in and on which page (the "initPage" extra, else 首页), or the TMS server's refusal.
 */
package com.tatiumsoft.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorromex.gacwms.api.TmsApiClient;
import com.lorromex.gacwms.model.TmsResponseBean;

import okhttp3.FormBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TMSMainActivity extends AppCompatActivity {

    private TextView state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setId(android.R.id.title);
        title.setText(getIntent().getStringExtra("title"));
        state = new TextView(this);
        state.setId(android.R.id.text1);
        state.setText("登录中...");
        layout.addView(title);
        layout.addView(state);
        setContentView(layout);

        final String page = getIntent().getStringExtra("initPage");
        FormBody body = new FormBody.Builder()
                .add("code", getIntent().getStringExtra("code"))
                .add("password", getIntent().getStringExtra("password"))
                .add("userType", getIntent().getStringExtra("userType"))
                .build();
        TmsApiClient.getInstence().API().tmsLogin(body).enqueue(new Callback<TmsResponseBean>() {
            @Override
            public void onResponse(Call<TmsResponseBean> call, Response<TmsResponseBean> response) {
                TmsResponseBean bean = response.body();
                if (bean == null) {
                    show("登录失败：" + response.code());
                } else if (bean.getCode() == 200 && bean.getData() != null) {
                    show("已登录：" + bean.getData().getUserName() + "（" + bean.getData().getUserType() + "）\n页面："
                            + (page == null ? "首页" : page));
                } else {
                    show("登录失败：" + bean.getMsg());
                }
            }

            @Override
            public void onFailure(Call<TmsResponseBean> call, Throwable t) {
                show("登录失败：" + t.getMessage());
            }
        });
    }

    /** Retrofit answers on its own thread off Android: show on the main thread. */
    private void show(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                state.setText(text);
            }
        });
    }
}
