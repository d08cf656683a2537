package com.velvolin.sniper;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.velvolin.sniper";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "unity4";
    public static final int VERSION_CODE = 150;
    public static final String VERSION_NAME = "1.5.0";
}
