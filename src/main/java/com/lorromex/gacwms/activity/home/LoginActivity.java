/*
 * Signs a user in with a username and password, stores the session data, and opens the home
 * screen. login checks the inputs and the agreement box, sends the request on an io thread, and on
 * a "Y" status hands the parsed LoginBean to saveLogin. saveLogin writes the user, the menu list
 * and the dictionaries, then picks a warehouse, asking the user only when there is more than one.
 * selectWarehouse records the choice and moves on to MainActivity. The agreement box can also be
 * ticked by returning from ProtocalActivity with RESULT_OK.
 */
package com.lorromex.gacwms.activity.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorromex.gacwms.BuildConfig;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.adapter.home.WarehouseAdapter;
import com.lorromex.gacwms.api.ApiClient;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;
import com.lorromex.gacwms.model.BaseResponseBean;
import com.lorromex.gacwms.model.LoginBean;
import com.lorromex.gacwms.utils.JsonUtil;
import com.lorromex.gacwms.utils.SQLiteUtil;
import com.lorromex.gacwms.utils.SharedPreferencesHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 登录：账号密码登录，保存菜单与字典，选择仓库
 */
public class LoginActivity extends BaseMvpActivity {
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_is_driver)
    CheckBox cbIsDriver;
    @BindView(R.id.cb_is_seller)
    CheckBox cbIsSeller;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        // The logo is found by mipmap resource name from BuildConfig.LoginLogo, so the image shown
        // depends on the build configuration.
        ivLogo.setImageResource(getResources().getIdentifier(BuildConfig.LoginLogo, "mipmap", getPackageName()));
    }

    @OnClick({R.id.btn_login, R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_protocol:
                // Request code 1 ties this launch to the check in onActivityResult.
                startActivityForResult(ProtocalActivity.class, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The box is ticked only when request code 1 comes back with RESULT_OK. Backing out of the
        // agreement screen leaves the box as it was.
        super.onActivityResult(requestCode, resultCode, data);
        //同意用户协议
        if (requestCode == 1 && resultCode == RESULT_OK) {
            cbProtocol.setChecked(true);
        }
    }

    private void login() {
        final String userName = etUsername.getText().toString().trim();
        // Unlike the username, the password is not trimmed, so any surrounding spaces are sent and
        // saved exactly as typed.
        final String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(mActivity, "请输入用户名", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(mActivity, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // The agreement is checked last, so a missing username or password is reported before it.
        if (!cbProtocol.isChecked()) {
            Toast.makeText(mActivity, "请阅读并同意用户协议", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Each flag is sent as "Y" or "N" inside req's JSON text, which is passed as the last
            // argument of requestLogin.
            req.put("isDriver", cbIsDriver.isChecked() ? "Y" : "N");
            req.put("isSeller", cbIsSeller.isChecked() ? "Y" : "N");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showDialog();
        ApiClient.getInstence().API().requestLogin(userName, password, "login", req.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to addRxDestroy as soon as it starts, before
                        // any response arrives.
                        addRxDestroy(d);
                    }

                    @Override
                    public void onNext(BaseResponseBean bean) {
                        dismissDialog();
                        // Only status "Y" counts as success. Any other status shows the server's
                        // message and leaves the user on this screen.
                        if ("Y".equals(bean.getStatus())) {
                            saveLogin(userName, password, JsonUtil.jsonToObject(bean.getResData(), LoginBean.class));
                        } else {
                            Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        // Failures that arrive here show a fixed message, not the server's.
                        Toast.makeText(mActivity, "连接服务器失败！请稍后再试！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                });
    }

    /**
     * 保存用户、菜单、字典；多个仓库时选择仓库
     */
    private void saveLogin(String userName, String password, LoginBean loginBean) {
        // Saves the username and the password exactly as entered to the "user" preferences.
        SharedPreferencesHelper userHelper = new SharedPreferencesHelper(this, "user");
        userHelper.put("username", userName);
        userHelper.put("password", password);
        // Menus are saved as JSON text under "menus". MainActivity reads this key to build its
        // grid.
        new SharedPreferencesHelper(this, "menus").put("menus", new Gson().toJson(loginBean.getMeanus()));
        // Deleting before inserting replaces the stored dictionaries, so entries from an earlier
        // login do not remain.
        SQLiteUtil.getHelper().deleteAll(LoginBean.DictsBean.class);
        SQLiteUtil.getHelper().insertAll(loginBean.getDicts());
        final List<LoginBean.DictsBean> whList = new ArrayList<>();
        // Warehouses are the dictionary entries whose type is "warehouse". Three such entries open
        // the chooser, one is used directly, and none passes null.
        for (LoginBean.DictsBean dictsBean : loginBean.getDicts()) {
            if ("warehouse".equals(dictsBean.getType())) {
                whList.add(dictsBean);
            }
        }
        if (whList.size() > 1) {
            WarehouseAdapter adapter = new WarehouseAdapter(this);
            adapter.setList(whList);
            // The dialog cannot be cancelled, so it closes only through a choice, and
            // selectWarehouse is then called with the tapped entry.
            new AlertDialog.Builder(this)
                    .setTitle("请选择仓库")
                    .setCancelable(false)
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectWarehouse(whList.get(which));
                        }
                    })
                    .show();
        } else {
            selectWarehouse(whList.isEmpty() ? null : whList.get(0));
        }
    }

    private void selectWarehouse(LoginBean.DictsBean warehouse) {
        // A null warehouse skips both saves but still opens the home screen, so "wh" and
        // "customers" keep whatever was stored before.
        if (warehouse != null) {
            new SharedPreferencesHelper(this, "user").put("wh", warehouse.getCode());
            new SharedPreferencesHelper(this, "customers").put("customers", warehouse.getCustomerCode());
        }
        startActivity(MainActivity.class);
        // Finishing removes the login screen from the back stack, so pressing Back on the home
        // screen does not return here.
        finish();
    }
}
