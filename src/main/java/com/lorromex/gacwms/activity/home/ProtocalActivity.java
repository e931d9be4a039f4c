/*
 * Shows the user agreement screen without a presenter or network calls. Agree sets RESULT_OK and
 * closes. Back closes without setting a result, so the caller gets the default canceled result.
 */
package com.lorromex.gacwms.activity.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.gacwms.R;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;

/**
 * 用户协议：同意后返回RESULT_OK
 */
public class ProtocalActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btn_agree)
    Button btnAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocal;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is used here.
        return null;
    }

    @Override
    protected void onView() {
        title.setText("用户协议");
    }

    @OnClick({R.id.iv_back, R.id.btn_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_agree:
                // The result has to be set before finish for the launching activity to receive
                // RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
