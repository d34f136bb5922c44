package unnamed;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.acmesoft.flitscontrole";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "free";

    public static final int VERSION_CODE = 272;

    public static final String EXTRA_SUFFIX = "";

    public static final boolean IS_TEST = false;
}
