package com.teltatro.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.prefs.AppSettings;

/**
 * The app's interface language. The user picks a language in settings ("auto-detect" by default);
 * under auto-detect the system language is used when the app supports it, and English otherwise.
 * The resolved code is cached until the setting or the system language changes.
 */
public class LanguageUtils {

    public static final String AUTO_DETECT = "auto-detect";
    public static final String DEFAULT_LANGUAGE = "en";

    /** Interface languages the app ships, in the order the language list shows them. */
    public static final List<String> SUPPORTED_LANGUAGES = Arrays.asList(
            "en", "ja", "ko", "es", "fr", "de", "it", "pt", "ru", "vi", "th", "id", "ar", "zh");

    private static final List<String> RTL_LANGUAGES = Arrays.asList("ar", "he", "fa", "ur");
    /** Languages that write the percent sign before the number ("%50"). */
    private static final List<String> PERCENT_PREFIX_LANGUAGES = Arrays.asList("tr");
    /** Languages whose counts get full-width brackets (see PunctuationHelper.getBracket). */
    private static final List<String> STYLED_BRACKET_LANGUAGES = Arrays.asList("zh", "ja");

    private static volatile String appCurrentLanguage;
    /** The system language the cached value was resolved from, under auto-detect. */
    private static volatile String resolvedSystemLanguage;

    private static Context context() {
        return ApplicationContextHolder.getContext();
    }

    /** The language the interface is shown in: the chosen one, or the system's under auto-detect. */
    public static String getAppCurrentLanguage() {
        String current = appCurrentLanguage;
        if (current == null) {
            current = resolveLanguage(context());
            appCurrentLanguage = current;
        }
        return current;
    }

    public static void setAppCurrentLanguage(String language) {
        appCurrentLanguage = normalize(language);
        resolvedSystemLanguage = null;
    }

    private static String resolveLanguage(Context ctx) {
        String chosen = ctx == null ? AUTO_DETECT : AppSettings.getInstanceFromContext(ctx).getAppLanguage();
        if (chosen == null || chosen.isEmpty() || AUTO_DETECT.equals(chosen)) {
            String system = getSystemLanguage(ctx);
            resolvedSystemLanguage = system;
            return system;
        }
        return normalize(chosen);
    }

    private static String normalize(String language) {
        if (language == null || language.isEmpty()) {
            return DEFAULT_LANGUAGE;
        }
        String lang = language.toLowerCase(Locale.ROOT);
        int cut = lang.indexOf('-') >= 0 ? lang.indexOf('-') : lang.indexOf('_');
        if (cut > 0) {
            lang = lang.substring(0, cut);
        }
        if ("in".equals(lang)) {
            // Java's legacy code for Indonesian
            lang = "id";
        }
        return SUPPORTED_LANGUAGES.contains(lang) ? lang : DEFAULT_LANGUAGE;
    }

    private static Locale systemLocale(Context ctx) {
        Configuration configuration = ctx == null ? null : ctx.getResources().getConfiguration();
        if (configuration == null) {
            return Locale.getDefault();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().isEmpty() ? Locale.getDefault() : configuration.getLocales().get(0);
        }
        return configuration.locale;
    }

    /** The system language mapped to a supported interface language (English if unsupported). */
    public static String getSystemLanguage(Context ctx) {
        return normalize(systemLocale(ctx).getLanguage());
    }

    /**
     * True under auto-detect when the system language no longer matches the one the current
     * language was resolved from.
     */
    public static boolean isSystemLanguageChanged(Context ctx) {
        String system = getSystemLanguage(ctx);
        String resolvedFrom = resolvedSystemLanguage;
        if (resolvedFrom == null) {
            resolvedFrom = getAppCurrentLanguage();
        }
        return !system.equals(resolvedFrom);
    }

    public static boolean shouldRestartLanguage(Context ctx) {
        return isSystemLanguageChanged(ctx);
    }

    public static boolean isRtl() {
        return RTL_LANGUAGES.contains(getAppCurrentLanguage());
    }

    public static boolean isRTL() {
        return isRtl();
    }

    public static boolean isRtlLanguage() {
        return isRtl();
    }

    public static boolean isRightToLeft() {
        return isRtl();
    }

    public static boolean isPercentPrefixed() {
        return PERCENT_PREFIX_LANGUAGES.contains(getAppCurrentLanguage());
    }

    public static boolean isStyledBracketLanguage() {
        return STYLED_BRACKET_LANGUAGES.contains(getAppCurrentLanguage());
    }

    public static boolean useAppLanguage() {
        return isStyledBracketLanguage();
    }

    /** Vertical (top) exit animations for languages written in vertical-friendly scripts. */
    public static boolean isVerticalAnimation() {
        String lang = getAppCurrentLanguage();
        return "ja".equals(lang) || "zh".equals(lang);
    }

    /** The app language with the system country, e.g. "en_US", sent to the server. */
    public static String getLocaleWithCountry() {
        Configuration system = Resources.getSystem().getConfiguration();
        Locale locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? (system.getLocales().isEmpty() ? Locale.getDefault() : system.getLocales().get(0))
                : system.locale;
        String country = locale.getCountry();
        String lang = getAppCurrentLanguage();
        return country == null || country.isEmpty() ? lang : lang + "_" + country;
    }

    /** The device time zone id, e.g. "Europe/Berlin". */
    public static String getTimezone() {
        return TimeZone.getDefault().getID();
    }
}
