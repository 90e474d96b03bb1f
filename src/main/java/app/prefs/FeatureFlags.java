/*
 * Keeps app-wide switches and fixed numbers as static fields; the non-final booleans are shared
 * global state that any code can change at run time, while the final ones are constants.
 */
package app.prefs;

public class FeatureFlags {
    public static boolean featureEnabled = false;
    public static boolean optionEnabled = false;
    /**
     * Has no initializer, so it starts as false.
     */
    public static boolean modeEnabled;

    public static boolean defaultEnabled = true;
    public static final String[] PRELOADED_LESSON_IDS = {"g0085"};

    public static final boolean DEBUG_ENABLED = false;
    public static final boolean LOG_ENABLED = false;
    public static final int DEFAULT_COUNT = 2;
    public static final boolean TEST_ENABLED = false;

    public static final int LIMIT_TEN = 10;
    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int EIGHTEEN = 18;
    public static final int ONE_ALT = 1;
    public static final int FOUR = 4;

}
