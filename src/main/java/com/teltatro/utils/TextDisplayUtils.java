package com.teltatro.utils;

import com.teltatro.data.bean.unproguard.common.CharacterEntry;

/**
 * Utilities for choosing which CharacterEntry fields to show in the UI
 * (simplified vs traditional).
 */
public class TextDisplayUtils {

    public static final String APOSTROPHE = "'";

    /**
     * Returns the display text for the character entry, simplified or traditional
     * as chosen by ChineseTextUtils.
     */
    public static String getDisplayText(CharacterEntry entry) {
        // A null entry gives null, not "", so callers must handle null.
        if (entry == null) return null;
        return ChineseTextUtils.chooseChineseText(entry.Txt, entry.Txt_Trad);
    }

    /**
     * Returns the display translation for the character entry, simplified or
     * traditional as chosen by ChineseTextUtils.
     */
    public static String getDisplayTrans(CharacterEntry entry) {
        if (entry == null) return null;
        return ChineseTextUtils.chooseChineseText(entry.Trans, entry.Trans_Trad);
    }
}
