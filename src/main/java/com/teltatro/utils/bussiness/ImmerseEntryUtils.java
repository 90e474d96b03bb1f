/*
 * Chooses which entry id and which language string to use for immerse audio, based on the product
 * id.
 */
package com.teltatro.utils.bussiness;

import com.teltatro.MainApplication;
import com.teltatro.immerse.items.AudioEntry;
import com.teltatro.immerse.utils.ImmerseLanguageUtils;
import com.teltatro.utils.LanguageUtils;

public class ImmerseEntryUtils {
    public static String getEntryId(int productId, AudioEntry entry) {
        if (entry == null) {
            return "";
        }
        switch (productId) {
            case 0:
            case 1:
            case 2:
                return entry.getLessonId();
            // Product 3 keys entries by unit id, and every other product uses the lesson id. A
            // null entry gives an empty string.
            case 3:
                return entry.getUnitId();

            default:
                return entry.getLessonId();

        }
    }

    public static String getLanguageForProduct(int productId) {

        switch (productId) {
            // Product 0 takes its language from the current immerse product setting, and every
            // other product uses the app's current language.
            case 0: {
                return ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext());
            }
            case 1:{
                return LanguageUtils.getAppCurrentLanguage();
            }
            default:
                return LanguageUtils.getAppCurrentLanguage();
        }
    }
}
