/*
 * Stand-in for PictureSelector 2.x (LuckSiege, com.luck.picture.lib): only the members GAC WMS calls.
 * Written from the call sites in src/main/java, not from the library's sources.
 */
package com.luck.picture.lib.entity;

/** A picked picture: a file in the app's cache dir. No separate compression: the compressed path is the same file. */
public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return path;
    }
}
