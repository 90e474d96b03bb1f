package com.teltatro.host;

import com.liulishuo.okdownload.OkDownload;
import com.teltatro.utils.AccountUtils;

import java.lang.reflect.Field;

import app.db.entity.UserAccount;
import app.prefs.AppPreferences;
import app.prefs.AppSettings;

import androidx.lifecycle.MutableLiveData;

import com.zalsalix.config.SystemDisplaySettings;
import com.zalsalix.config.TextStyle;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric makes a new application for each test but keeps one class loader, so singletons the
 * app sets once per process outlive the previous test's application. A test calls reset() first to
 * start like a new process on a new device.
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    public static void reset() throws ReflectiveOperationException {
        // AppInitializer sets it at the first activity start and refuses a second one.
        clear(OkDownload.class, "singleton");
        // Held over the previous application's preferences; the new one's are empty.
        clear(AppPreferences.class, "INSTANCE");
        clear(AppSettings.class, "instance");
        // The word display style stays as the previous test's settings left it.
        AppSettings settings = AppSettings.getInstanceFromContext(RuntimeEnvironment.getApplication());
        SystemDisplaySettings.INSTANCE.setLockingDisplay(false);
        ((MutableLiveData<TextStyle>) SystemDisplaySettings.INSTANCE.getTextStyle()).setValue(new TextStyle(
                settings.getDisplaySetting(), settings.getDisplaySize(), settings.getDisplayAlpha(), settings.getDisplayToneAlpha()));
        // A click within half a second of the previous test's last click would be dropped.
        Field lastClick = com.teltatro.utils.ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // AccountUtils keeps the saved-accounts table of the first application for good.
        for (UserAccount account : AccountUtils.INSTANCE.getAllUserAccount()) {
            AccountUtils.INSTANCE.removeAccount(account.getUid());
        }
    }

    private static void clear(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
