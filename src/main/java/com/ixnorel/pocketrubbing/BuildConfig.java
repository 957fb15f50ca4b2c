package com.ixnorel.pocketrubbing;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ixnorel.pocketrubbing";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "android";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.1";
}
