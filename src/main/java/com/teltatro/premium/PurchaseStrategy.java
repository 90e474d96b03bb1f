/*
 * Picks a purchase strategy from the app's current language: "vi" selects VIETNAM_STRATEGY (1),
 * and any other value selects DEFAULT_STRATEGY (0).
 */
package com.teltatro.premium;

import com.teltatro.utils.LanguageSettings;

public class PurchaseStrategy {
    public static final int DEFAULT_STRATEGY = 0;
    public static final int VIETNAM_STRATEGY = 1;

    public static int getPurchaseStrategy() {
        final String lang = LanguageSettings.getAppCurrentLanguage();
        switch (lang) {
            case "vi":
                return VIETNAM_STRATEGY;
            default:
                return DEFAULT_STRATEGY;
        }
    }
}
