package com.teltatro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.LabelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.prefs.AppSettings;

/**
 * Applies the app language chosen in settings to contexts and resources, lists the languages the
 * settings screen offers, and switches to another one.
 */
public class LanguageManager {

    private static LanguageManager instance;

    private final Context appContext;

    private LanguageManager(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized LanguageManager getInstance(Context context) {
        if (instance == null) {
            instance = new LanguageManager(context);
        }
        return instance;
    }

    private static Locale localeOf(String language) {
        return new Locale(language);
    }

    /** A context whose resources resolve in the app language; used in attachBaseContext. */
    public Context wrapContext(Context base) {
        Locale locale = localeOf(LanguageUtils.getAppCurrentLanguage());
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return new ContextWrapper(base.createConfigurationContext(configuration));
    }

    /** Re-applies the chosen language to the application's resources (after a configuration change). */
    public void applyAppLanguage() {
        LanguageUtils.setAppCurrentLanguage(AppSettings.getInstanceFromContext(appContext).getAppLanguage());
        if (LanguageUtils.AUTO_DETECT.equals(AppSettings.getInstanceFromContext(appContext).getAppLanguage())) {
            LanguageUtils.setAppCurrentLanguage(LanguageUtils.getSystemLanguage(appContext.createConfigurationContext(
                    new Configuration(Resources.getSystem().getConfiguration()))));
        }
        updateResources(appContext.getResources(), LanguageUtils.getAppCurrentLanguage());
    }

    private static void updateResources(Resources resources, String language) {
        Locale locale = localeOf(language);
        Locale.setDefault(locale);
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Loads the strings of the given language into the application's resources. */
    public static void loadLanguage(String language) {
        Context context = ApplicationContextHolder.getContext();
        if (context != null) {
            updateResources(context.getResources(), language);
        }
    }

    /** "auto-detect" first, then every supported language: id, name string and flag drawable. */
    public List<LabelItem> getAllLanguage() {
        List<LabelItem> items = new ArrayList<>();
        items.add(new LabelItem(LanguageUtils.AUTO_DETECT, R.string.language_auto_detect, 0));
        Resources res = appContext.getResources();
        String pkg = appContext.getPackageName();
        for (String language : LanguageUtils.SUPPORTED_LANGUAGES) {
            int name = res.getIdentifier("language_" + language, "string", pkg);
            int flag = res.getIdentifier("flag_" + language, "drawable", pkg);
            if (name != 0) {
                items.add(new LabelItem(language, name, flag));
            }
        }
        return items;
    }

    /**
     * Stores the chosen language, applies it, and restarts the app from its launcher so that every
     * screen is rebuilt in the new language.
     */
    public void switchLanguage(String language, Activity activity) {
        AppSettings.getInstanceFromContext(appContext).setAppLanguage(language);
        applyAppLanguage();
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }
}
