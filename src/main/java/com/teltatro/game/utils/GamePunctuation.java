package com.teltatro.game.utils;

import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.StringTextUtils;

/**
 * Punctuation rules the game sentence views share: which marks end a sentence (so the next
 * word's pinyin is capitalized) and how a Chinese mark is shown on the pinyin line.
 */
public final class GamePunctuation {

    private GamePunctuation() {
    }

    /**
     * True when the text holds a sentence-ending mark (. ! ? or the fullwidth 。！？), the same
     * rule the lesson sentence layouts use. Null or empty text is not an ending.
     */
    public static boolean isSentenceEnd(String text) {
        return StringTextUtils.containsEndPunctuation(text);
    }

    /** The mark as it appears on the pinyin line: fullwidth marks become ASCII, others stay. */
    public static String pinyinForm(String text) {
        return PinyinUtils2.convertPunctuation(text);
    }
}
