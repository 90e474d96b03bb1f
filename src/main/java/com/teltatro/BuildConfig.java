package com.teltatro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.teltatro";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 423;
  public static final String VERSION_NAME = "7.13.0";
  public static final boolean ENABLE_LOGGING = false;
  public static final boolean ENABLE_ANALYTICS = false;
}
