/*
 * Stand-in for PictureSelector 2.x (LuckSiege, com.luck.picture.lib): only the members GAC WMS calls.
 * Written from the call sites in src/main/java, not from the library's sources.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** The "all media" gallery type passed to openGallery(). */
    public static int ofAll() {
        return 0;
    }
}
