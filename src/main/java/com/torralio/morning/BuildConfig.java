package com.torralio.morning;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torralio.morning";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleplay";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.6.7";
  public static final String API_KEY = "YOUR_API_KEY";
  public static final String ACPM_SERIAL = "YOUR_ACPM_SERIAL";
  public static final boolean HOCKEYAPP_ENABLED = true;
  public static final boolean SUGGEST_UPDATE = false;
}
