package com.melbelix.wordmania;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.melbelix.wordmania";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "2.9.2";
    public static final int VERSION_CODE = 209002;
}
