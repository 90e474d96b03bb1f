/*
 * Checks two pinyin helpers: removeTones strips tone marks and tone digits but leaves Chinese
 * characters alone, and normalizeForLookup lowercases and drops spaces and punctuation, keeping
 * tone digits only when its second argument is true.
 */
package com.teltatro.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Tone removal and lookup normalisation of pinyin. */
@RunWith(RobolectricTestRunner.class)
public class PinyinUtils2Test {

    @Test
    public void tonesAreRemovedFromMarksOrNumbersButNotFromChinese() {
        assertEquals("ni hao", PinyinUtils2.removeTones("nǐ hǎo"));
        // Both ǜ and plain ü come out as v.
        assertEquals("lv nv", PinyinUtils2.removeTones("lǜ nü"));
        assertEquals("ni hao", PinyinUtils2.removeTones("ni3 hao3"));
        assertEquals("你 nǐ", PinyinUtils2.removeTones("你 nǐ"));
    }

    @Test
    public void lookupKeysDropSpacesPunctuationAndDigitsUnlessAsked() {
        assertEquals("nihao", PinyinUtils2.normalizeForLookup("Ni3 hao3!", false, false));
        assertEquals("ni3hao3", PinyinUtils2.normalizeForLookup("Ni3 hao3！", true, false));
    }
}
