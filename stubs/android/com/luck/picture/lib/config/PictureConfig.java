/*
 * Stand-in for PictureSelector 2.x (LuckSiege, com.luck.picture.lib): only the members GAC WMS calls.
 * Written from the call sites in src/main/java, not from the library's sources.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** selectionMode(): several pictures may be picked. */
    public static final int MULTIPLE = 2;

    /** The request code the callers start the picker with and switch on. */
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
