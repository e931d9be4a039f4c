/*
 * Holds the app's custom permission name as a string constant.
 */
package com.lorromex.gacwms;

public final class Manifest {
  public static final class permission {
    public static final String gacwms = "getui.permission.GetuiService.com.lorromex.gacwms";
  }
}
