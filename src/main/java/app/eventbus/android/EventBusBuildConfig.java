/*
 * Holds compile-time constants; as static final literals they are inlined into any class that
 * reads them.
 */
package app.eventbus.android;

public final class EventBusBuildConfig {
    public static final String PACKAGE_NAME = "org.greenrobot.eventbus.android";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
}
