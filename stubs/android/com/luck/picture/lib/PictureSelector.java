/*
 * Stand-in for PictureSelector 2.x (LuckSiege, com.luck.picture.lib): only the members GAC WMS calls.
 * Written from the call sites in src/main/java, not from the library's sources.
 * Instead of the library's own gallery it opens the system picker (see PictureSelectionModel#forResult)
 * and reads the picked pictures back here.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static final String TAG = "PictureSelector";
    private static final String CACHE_DIR = "picture_selector";

    /** The app context create() saw: where obtainMultipleResult() copies to if the running application is not known. */
    private static Context sAppContext;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** The system picker offers images whatever the type asked for (the callers ask for all). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity);
    }

    /**
     * The pictures in a picker result (its clip data when several were picked, else its data URI),
     * each copied into a new file under the app's cache dir. Pictures that cannot be read are left out.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty()) {
            return result;
        }
        Context context = appContext();
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create " + dir);
            return result;
        }
        ContentResolver resolver = context.getContentResolver();
        for (Uri uri : uris) {
            File file = copy(resolver, uri, dir);
            if (file != null) {
                result.add(new LocalMedia(file.getAbsolutePath()));
            }
        }
        return result;
    }

    private static File copy(ContentResolver resolver, Uri uri, File dir) {
        File file = null;
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            file = File.createTempFile("IMG_", "." + (extension == null ? "jpg" : extension), dir);
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return file;
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "cannot read " + uri, e);
            if (file != null) {
                file.delete();
            }
            return null;
        }
    }

    /**
     * The running application (also right after a process restart while the picker was open, and in
     * each test), else the context create() saw.
     */
    private static Context appContext() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            Log.w(TAG, "no current application", e);
        }
        if (sAppContext == null) {
            throw new IllegalStateException("no application context");
        }
        return sAppContext;
    }
}
