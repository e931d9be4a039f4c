/*
 * Loads a picture from a file path, downsampling it so that neither side exceeds MAX_SIZE pixels,
 * and turns a bitmap into a one-line Base64 JPEG string. The two methods chain: a failed load
 * gives null, and a null bitmap gives an empty string.
 */
package com.lorromex.gacwms.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片工具类：读取本地图片、转Base64上传
 */
public class ImageLoaderUtils {

    //图片最大边长，超过则按比例缩小，避免OOM
    private static final int MAX_SIZE = 1280;

    /**
     * 根据路径读取图片（按比例压缩），路径为空或读取失败返回null
     */
    public static Bitmap getBitmapFromPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass decodes only the bounds, which fills outWidth and outHeight without
            // allocating any pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sampleSize = 1;
            int width = options.outWidth;
            int height = options.outHeight;
            // Doubles the sample size until both sides fit. For a 4000x3000 image, 2 gives
            // 2000x1500 and 4 gives 1000x750, so sampleSize ends at 4.
            while (width / sampleSize > MAX_SIZE || height / sampleSize > MAX_SIZE) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            return BitmapFactory.decodeFile(path, options);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Bitmap转Base64字符串（jpg，无换行），bitmap为null返回""
     */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }
}
