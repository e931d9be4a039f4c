/*
 * Stand-in for PictureSelector 2.x (LuckSiege, com.luck.picture.lib): only the members GAC WMS calls.
 * Written from the call sites in src/main/java, not from the library's sources.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;

/**
 * The options chain of a picker request. The system picker decides its own look, count, camera and
 * sizes, so only the selection mode is passed on; the other options are accepted and have no effect.
 */
public class PictureSelectionModel {

    private final Activity mActivity;
    private boolean mMultiple = true;

    PictureSelectionModel(Activity activity) {
        mActivity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** PictureConfig.MULTIPLE lets several pictures be picked; any other mode, one. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mMultiple = selectionMode == PictureConfig.MULTIPLE;
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        return this;
    }

    /** Pictures are copied as they are: LocalMedia's compressed path is the copied file. */
    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean enable) {
        return this;
    }

    /**
     * Opens the system image picker; its answer comes to the activity's onActivityResult with this
     * request code, to be read with PictureSelector.obtainMultipleResult(data).
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMultiple);
        try {
            mActivity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mActivity, "未找到可选图片的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
