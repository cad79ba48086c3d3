package com.zenlevio.common;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.zenlevio.yimaidoctordoctor";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "doctor";
  public static final int VERSION_CODE = 20171218;
  public static final String VERSION_NAME = "2.2.1";
}
