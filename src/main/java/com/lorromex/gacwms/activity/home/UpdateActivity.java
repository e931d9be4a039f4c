/*
 * Downloads the newer APK in the background as soon as the screen opens, shows the percentage
 * received, and then hands the file to the system package installer. onView starts downloadApk,
 * whose worker thread streams the response into a file in the app's external files directory and
 * posts each progress value through showProgress. Once the stream ends, installApk runs on the UI
 * thread. The UI updates from the download are posted back to the main thread and skipped once the
 * activity is destroyed, and a download error only shows a toast.
 */
package com.lorromex.gacwms.activity.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorromex.gacwms.BuildConfig;
import com.lorromex.gacwms.R;
import com.lorromex.gacwms.base.BaseMvpActivity;
import com.lorromex.gacwms.base.BasePresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：下载新版APK并交给系统安装
 */
public class UpdateActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_update)
    ProgressBar pbUpdate;
    @BindView(R.id.tv_progress)
    TextView tvProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onView() {
        title.setText("版本更新");
        // The download starts without any user action each time onView runs.
        downloadApk();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * 后台线程下载APK，显示进度，完成后安装
     */
    private void downloadApk() {
        // The file name is fixed, so each download overwrites the previous APK, and this same File
        // is the one later shared with the installer.
        final File apk = new File(getExternalFilesDir(null), "gacwms.apk");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //下载地址：系统属性 gacwms.apk，未设置时用 BuildConfig.BASE_APK_URL
                    HttpURLConnection conn = (HttpURLConnection) new URL(System.getProperty("gacwms.apk", BuildConfig.BASE_APK_URL)).openConnection();
                    // getContentLength returns -1 when the server sends no length, which leaves
                    // total at -1 so the progress below stays at 0.
                    long total = conn.getContentLength();
                    InputStream in = conn.getInputStream();
                    FileOutputStream out = new FileOutputStream(apk);
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        done += len;
                        // The percentage is computed on long counters, so done * 100 cannot
                        // overflow an int; for example 2,000,000 of 8,000,000 bytes gives 25. One
                        // UI post is queued per chunk read.
                        showProgress(total > 0 ? (int) (done * 100 / total) : 0);
                    }
                    out.close();
                    in.close();
                    // Installing is posted to the main thread because installApk updates
                    // tvProgress and starts an activity; the isDestroyed check keeps the installer
                    // from being launched from a screen that is already gone.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                installApk(apk);
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only this toast reports the failure; the progress bar keeps its last
                            // value.
                            Toast.makeText(mActivity, "下载失败，请稍后再试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }).start();
    }

    private void showProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Posts can still be pending after the user leaves with back, so the views are
                // touched only while the activity is alive.
                if (!isDestroyed()) {
                    pbUpdate.setProgress(progress);
                    tvProgress.setText("正在下载：" + progress + "%");
                }
            }
        });
    }

    private void installApk(File apk) {
        tvProgress.setText("下载完成");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //Android 7.0以上通过FileProvider提供文件
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk),
                    "application/vnd.android.package-archive");
            // The installer gets read access to that content Uri only through this flag.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
