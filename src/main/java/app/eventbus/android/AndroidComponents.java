/*
 * Holds one process-wide AndroidComponents instance pairing an f builder with a MainThreadSupport.
 * The static initializer asks AndroidComponentsLoader for it once, at class load, and only when a
 * main looper is present.
 */
package app.eventbus.android;

import org.greenrobot.eventbus.MainThreadSupport;
import org.greenrobot.eventbus.f;

public abstract class AndroidComponents {

    private static final AndroidComponents instance;

    public final f builder;
    public final MainThreadSupport components;

    public AndroidComponents(f defaultEventBusBuilder, MainThreadSupport components) {
        this.builder = defaultEventBusBuilder;
        this.components = components;
    }

    public static boolean isAvailable() {
        return instance != null;
    }

    public static AndroidComponents getInstance() {
        return instance;
    }

    static {
        // On a plain JVM, or when the loader fails, instance stays null, so getInstance returns
        // null and isAvailable returns false.
        if (AndroidComponentsLoader.isMainLooperPresent()) {
            instance = AndroidComponentsLoader.loadImplementation();
        } else {
            instance = null;
        }
    }

}
