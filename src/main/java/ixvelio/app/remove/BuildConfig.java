package ixvelio.app.remove;

/**
 * The build constants that Gradle's Android plugin would generate: the application id and the
 * version the app reports (3.8.2, as the code's own version checks read it).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "ixvelio.app.remove";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 382;
    public static final String VERSION_NAME = "3.8.2";

    private BuildConfig() {
    }
}
