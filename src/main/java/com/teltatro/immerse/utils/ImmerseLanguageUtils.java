/*
 * Maps the app's current language to an immerse product code and a content version, and compares a
 * stored per-product data format with the constant 3. Languages missing from the product map fall
 * back to the "en" product. isVersionOutdated and saveVersion both key ImmersePreferences by that
 * product, so calling saveVersion after new data is written makes the next check report up to
 * date.
 */
package com.teltatro.immerse.utils;

import android.content.Context;

import app.prefs.ImmersePreferences;
import com.teltatro.utils.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

public class ImmerseLanguageUtils {
    public static final String DEFAULT_VERSION = "v1";
    private static final int DATA_VERSION = 3;
    private static final Map<String, String> languageProductMap =  new HashMap<String, String>();
    static {
        languageProductMap.put("en", "en");
        languageProductMap.put("vi", "vi");
        languageProductMap.put("th", "th");
        // Several other languages fall back to the en product
        languageProductMap.put("de", "en");
        languageProductMap.put("es", "en");
        languageProductMap.put("fr", "en");
        languageProductMap.put("ja", "ja");
        languageProductMap.put("ko", "ko");
        languageProductMap.put("ru", "en");
        languageProductMap.put("pt", "en");
        languageProductMap.put("ar", "en");
    }

    /**
     * Every product getCurrentProduct can return (en, vi, th, ja, ko) has an entry here, so
     * getProductForLanguage never returns null.
     */
    private static final Map<String, String> versionByLanguage = new HashMap<String, String>();
    static {
        versionByLanguage.put("en", "v3");
        versionByLanguage.put("ko", "v1");
        versionByLanguage.put("vi", "v1");
        versionByLanguage.put("ja", "v1");
        versionByLanguage.put("th", "v1");
    }


    /**
     * Ignores the context; the value is fixed at 3.
     */
    public static int getDataVersion(Context c) {
        return DATA_VERSION;
    }

    /**
     * Looks up the version by product, not by raw language. Example: app language "de" maps to
     * product "en", which gives "v3"; "ko" gives "v1".
     */
    public static String getProductForLanguage(Context c) {
        String product = getCurrentProduct(c);
        return versionByLanguage.get(product);
    }

    public static String getCurrentProduct(Context c) {
        String lang = LanguageUtils.getAppCurrentLanguage();
        if (isSupportedLanguage(lang)) {
            return languageProductMap.get(lang);
        }
        return getImmerseDefaultProduct();
    }

    /**
     * The immerse product of the app language, as the review and reading screens ask for it.
     */
    public static String getImmerseProductId(Context c) {
        return getCurrentProduct(c);
    }

    public static boolean isVersionOutdated(Context c) {
        return ImmersePreferences.getInstance(c).getFormat(getCurrentProduct(c)) != getDataVersion(c);
    }

    /**
     * Gives the same result as containsKey on the product map. A null lang matches no key and
     * returns false.
     */
    public static boolean isSupportedLanguage(String lang) {
        for (Map.Entry<String, String> m : languageProductMap.entrySet()) {
            if (m.getKey().equals(lang)) {
                return true;
            }
        }
        return false;
    }

    public static void saveVersion(Context c) {
        ImmersePreferences.getInstance(c).setFormat(getCurrentProduct(c), getDataVersion(c));
    }

    public static String getImmerseDefaultProduct() {
        return "en";
    }
}
