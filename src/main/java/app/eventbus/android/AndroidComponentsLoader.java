/*
 * Finds an AndroidComponents implementation and the Android main looper purely by reflection, by
 * class name. As a result, this code loads and runs where neither the Android framework nor the
 * implementation class is on the classpath, and each method then reports absence instead of
 * throwing.
 */
package app.eventbus.android;

import java.lang.reflect.InvocationTargetException;

public class AndroidComponentsLoader {

    private static final String IMPL_CLASS_NAME = "org.greenrobot.eventbus.android.AndroidComponentsImpl";

    public static boolean hasImplementation() {
        try {
            Class.forName(IMPL_CLASS_NAME);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Catching Throwable turns every failure into null. This covers a missing class, no public
     * no-arg constructor, a constructor that throws, and a class that is not an AndroidComponents
     * subtype, which fails the cast.
     */
    public static AndroidComponents loadImplementation() {
        AndroidComponents impl;
        try {
            Class<?> implClass = Class.forName(IMPL_CLASS_NAME);
            impl = (AndroidComponents) implClass.getConstructor().newInstance();
        } catch (Throwable ex) {
            // No impl available
            return null;
        }
        return impl;
    }

    /**
     * Returns false when android.os.Looper cannot be loaded, when getMainLooper is missing or
     * fails, and when it returns null.
     */
    public static boolean isMainLooperPresent() {
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Object mainLooper = looperClass.getDeclaredMethod("getMainLooper").invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException ignore) {
            return false;
        }
    }
}
