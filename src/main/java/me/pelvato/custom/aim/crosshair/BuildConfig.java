package me.pelvato.custom.aim.crosshair;

public final class BuildConfig {
    public static final String APPLICATION_ID = "me.pelvato.custom.aim.crosshair";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 84;
    public static final String VERSION_NAME = "8.4";
}
