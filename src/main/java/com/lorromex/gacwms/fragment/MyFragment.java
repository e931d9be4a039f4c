/*
 * Shows the user's "mine" screen. Views are bound with ButterKnife when the view is created,
 * filled and partly hidden once the host activity exists, and unbound when the view is destroyed.
 * Tapping the protocol row opens ProtocalActivity. Tapping the version row fetches remote version
 * info, then either opens UpdateActivity and finishes the host activity or shows a toast.
 */
package com.lorromex.gacwms.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorromex.gacwms.BuildConfig;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.activity.home.ProtocalActivity;
import com.lorromex.gacwms.activity.home.UpdateActivity;
import com.lorromex.gacwms.api.ApiClient;
import com.lorromex.gacwms.base.BaseFragment;
import com.lorromex.gacwms.model.UpdateInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的fragment
 */

public class MyFragment extends BaseFragment {
    @BindView(R.id.iv_user_avatar)
    ImageView ivUserAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.iv_version_info)
    ImageView ivVersionInfo;
    @BindView(R.id.tv_version_number)
    TextView tvVersionNumber;
    @BindView(R.id.rl_version_info)
    LinearLayout rlVersionInfo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_protocal)
    ImageView ivProtocal;
    @BindView(R.id.rl_protocal)
    LinearLayout rlProtocal;
    /**
     * Holds the binding made in onCreateView so onDestroyView can release it and the fields stop
     * referring to the destroyed view.
     */
    Unbinder unbinder;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after binding, so the bound fields are set here.
        tvVersionNumber.setText(BuildConfig.VERSION_NAME);
        btnConfirm.setText("注销");
        // The button is labelled but hidden, so its click case is not reached through the screen.
        btnConfirm.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.rl_protocal, R.id.btn_confirm, R.id.rl_version_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_protocal:
                startActivity(ProtocalActivity.class);
                break;
            case R.id.rl_version_info:
                checkApkVersion();
                break;
            case R.id.btn_confirm:
                break;
        }
    }

    @OnClick(R.id.rl_protocal)
    public void onViewClicked() {
    }

    private void checkApkVersion() {
        // The request is enqueued rather than run directly, so the response arrives later through
        // the callback.
        ApiClient.getInstence().API().getUpdateInfo("/ems/resources/uploadingImage/g7wms.version").enqueue(new Callback<UpdateInfo>() {
            @Override
            public void onResponse(Call<UpdateInfo> call, Response<UpdateInfo> response) {
                // The callback can arrive after the fragment is detached, and getActivity would
                // then be null, breaking the Intent and Toast below.
                if (response.body() != null && getActivity() != null) {
                    // Parses the remote build number from text and compares it with this build's
                    // version code: remote "12" against code 11 opens the update screen, while 11
                    // or lower shows the up-to-date toast.
                    if (Integer.parseInt(response.body().getData().getBuildVersionNo()) > BuildConfig.VERSION_CODE) {
                        Intent intent = new Intent(getActivity(), UpdateActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<UpdateInfo> call, Throwable t) {
                // Failures are only printed, so the user sees no message.
                t.printStackTrace();
            }
        });
    }
}
