package com.lorromex.gacwms;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.lorromex.gacwms";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "1.2.0";
  public static final String BASE_URL = "https://lims.example";
  public static final String BASE_APK_URL = "http://ems-app.example:8085/app/smapp.apk";
  public static final String BASE_VERSION_URL = "http://203.0.113.5/ems/resources/uploadingImage/g7wms.version";
  public static final String LoginLogo = "logo_login";
}
