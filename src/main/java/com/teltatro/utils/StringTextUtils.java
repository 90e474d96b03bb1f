package com.teltatro.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * String helpers: English normalization, whitespace normalization,
 * and simple regex-based tests.
 */
public class StringTextUtils {

    public static final String PINYIN_LETTER_REGEX =
            "[āáǎàēéěèīíǐìōóǒòūúǔùüǖǘǚǜĀÁǍÀĒÉĚÈĪÍǏÌŌÓǑÒŪÚǓÙÜǕǗǙǛA-Za-z]";

    public static final String END_PUNCTUATION_REGEX = "[!.?！。？]";

    /**
     * This covers only U+4E00 to U+9FA5, so ideographs outside that range are not counted.
     */
    public static final String CHINESE_CHAR_REGEX = "[\u4e00-\u9fa5]";

    /**
     * find() accepts a match anywhere in the text. Null or empty text gives false without
     * compiling the pattern.
     */
    private static boolean matchesRegex(String regex, String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        return matcher.find();
    }

    /** Whether text contains at least one Chinese ideograph. */
    public static boolean containsChinese(String text) {
        return matchesRegex(CHINESE_CHAR_REGEX, text);
    }

    /** Whether text contains any ".!?" or full-width equivalents. */
    public static boolean containsEndPunctuation(String text) {
        return matchesRegex(END_PUNCTUATION_REGEX, text);
    }

    /** Lowercase (default locale) + strip all whitespace. */
    public static String normalizeLowerNoSpace(String text) {
        if (TextUtils.isEmpty(text)) return "";
        // Lower-casing uses the default locale, so results can differ by device locale. A Turkish
        // locale, for example, turns "I" into a dotless i.
        return removeWhitespace(text.toLowerCase());
    }

    /** Like normalizeLowerNoSpace but lowercases with Locale.ENGLISH. */
    public static String normalizeEnglishLower(String text) {
        if (TextUtils.isEmpty(text)) return "";
        return removeWhitespace(text.toLowerCase(Locale.ENGLISH));
    }

    /** Collapse all whitespace runs to the empty string (including \n and \t). */
    public static String removeWhitespace(String text) {
        if (!TextUtils.isEmpty(text)) {
            return Pattern.compile("\\s+").matcher(text).replaceAll("");
        }
        return "";
    }

    /** Remove digits anywhere in the string. Does not touch multi-byte digits. */
    public static String removeDigits(String text) {
        if (TextUtils.isEmpty(text)) return "";
        // Without UNICODE_CHARACTER_CLASS, \d matches only ASCII 0-9.
        return text.replaceAll("\\d+", "");
    }

    /** Split the trimmed text on any whitespace run; empty array for null. */
    public static String[] splitWhitespace(String text) {
        if (text == null) return new String[]{};
        // Trimming first avoids an empty leading element. An empty or blank string still gives one
        // empty element, not an empty array.
        return Pattern.compile("\\s+").split(text.trim());
    }

    /** Split a string on whitespace into its non-empty parts. */
    public static List<String> splitWords(String src) {
        // Runs of whitespace yield no empty parts: "  a  b " gives [a, b]. Null or empty input
        // gives an immutable empty list.
        if (src == null || src.isEmpty()) return Collections.emptyList();

        String s = src.trim();
        List<String> out = new ArrayList<>();
        int start = 0;
        for (int i = 0, n = s.length(); i < n; i++) {
            char c = s.charAt(i);
            if (Character.isWhitespace(c)) {
                if (i > start) {
                    out.add(s.substring(start, i));
                }
                start = i + 1;
            }
        }
        if (start < s.length()) {
            out.add(s.substring(start));
        }
        return out;
    }
}
