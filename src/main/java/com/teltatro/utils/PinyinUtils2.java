/*
 * Pinyin text helpers built on fixed vowel tables: they strip tone marks or tone digits, clean
 * queries for lookup, map full-width punctuation to ASCII, join syllables with apostrophes, and
 * edit lists of vowel tone forms. Static blocks fill TONED_VOWEL_SET, VOWEL_REPLACEMENTS and
 * PUNCTUATION_MAP once, when the class loads. The two maps are public, mutable and shared. No
 * method keeps any other state.
 */
package com.teltatro.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Pinyin helpers: tone marks, vowel variants and punctuation.
 */
public class PinyinUtils2 {

    /** Vowels in every tone form, toneless ones included. */
    public static final char[] TONED_VOWELS = new char[]{
            'a', 'ā', 'á', 'ǎ', 'à',
            'e', 'ē', 'é', 'ě', 'è',
            'i', 'ī', 'í', 'ǐ', 'ì',
            'o', 'ō', 'ó', 'ǒ', 'ò',
            'u', 'ū', 'ú', 'ǔ', 'ù',
            'ü', 'ǖ', 'ǘ', 'ǚ', 'ǜ'
    };

    /** Character class of the tone-marked vowels. */
    public static final String TONED_VOWEL_CLASS = "[āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ]";

    /**
     * Filled from TONED_VOWELS, so it holds the bare a e i o u ü as well as the marked forms, all
     * lowercase only.
     */
    private static final Set<Character> TONED_VOWEL_SET = new HashSet<>();

    static {
        for (char vowel : TONED_VOWELS) {
            TONED_VOWEL_SET.add(vowel);
        }
    }

    /** Matches any char other than tone-marked vowels, digits, Latin letters, CJK ideographs and ':'. */
    public static final String NON_PINYIN_CHARS = "[^āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ0-9a-zA-Z\u4e00-\u9fa5:]";

    /**
     * Without a Unicode flag, \s matches ASCII whitespace only, so the full-width space is kept.
     */
    public static final String WHITESPACE_REGEX = "(?m)\\s+";
    /**
     * Group 1 keeps the letters before one trailing digit, so "ni3hao3" becomes "nihao".
     */
    public static final String TONE_NUMBER_REGEX = "([a-zA-Z]+)(\\d)";

    /** ü forms mapped to the matching u forms. */
    public static final HashMap<String, String> VOWEL_REPLACEMENTS = new HashMap<>();

    static {
        // Keys are passed to replaceAll as regexes; single letters match literally.
        VOWEL_REPLACEMENTS.put("ü", "u");
        VOWEL_REPLACEMENTS.put("ǖ", "ū");
        VOWEL_REPLACEMENTS.put("ǘ", "ú");
        VOWEL_REPLACEMENTS.put("ǚ", "ǔ");
        VOWEL_REPLACEMENTS.put("ǜ", "ù");
    }

    /** Punctuation character class. */
    public static final String PUNCTUATION_REGEX =
            "[\\[\\]{}<>)(^$%&@#￥~_\\-;!¡|?¿/·\"«»“”„:,.▶*+'’。，？！（）：；、「」]";

    /** Apostrophe placed between syllables. */
    public static final String APOSTROPHE = "'";

    public static final HashMap<String, String> PUNCTUATION_MAP = new HashMap<>();

    static {
        // Keys are whole strings, including the two-character "……" and "——"; convertPunctuation
        // matches only an input equal to a key.
        PUNCTUATION_MAP.put("：", ":");
        PUNCTUATION_MAP.put("；", ";");
        PUNCTUATION_MAP.put("“", "\"");
        PUNCTUATION_MAP.put("”", "\"");
        PUNCTUATION_MAP.put("‘", "'");
        PUNCTUATION_MAP.put("’", "'");
        PUNCTUATION_MAP.put("。", ".");
        PUNCTUATION_MAP.put("，", ",");
        PUNCTUATION_MAP.put("？", "?");
        PUNCTUATION_MAP.put("！", "!");
        PUNCTUATION_MAP.put("（", "(");
        PUNCTUATION_MAP.put("）", ")");
        PUNCTUATION_MAP.put("……", "…");
        PUNCTUATION_MAP.put("——", "--");
    }

    /** Remove tone marks (ü forms become v) or tone numbers; text containing Chinese is returned as is. */
    public static String removeTones(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) return "";
        // Any Chinese character returns the text untouched, so mixed text keeps its tones.
        if (ChineseTextUtils.containsChinese(pinyin)) return pinyin;

        // In this branch tone digits are never stripped; "nǚ" becomes "nv" and "hǎo" becomes
        // "hao".
        if (ChineseTextUtils.containsTone(pinyin, true) || pinyin.contains("ü")) {
            pinyin = pinyin.replaceAll("[āáǎà]", "a");
            pinyin = pinyin.replaceAll("[ēéěè]", "e");
            pinyin = pinyin.replaceAll("[īíǐì]", "i");
            pinyin = pinyin.replaceAll("[ōóǒò]", "o");
            pinyin = pinyin.replaceAll("[ūúǔù]", "u");
            return pinyin.replaceAll("[üǖǘǚǜ]", "v");
        }
        // Only a digit that follows letters is removed, so "hao3" becomes "hao" but a lone "3"
        // stays.
        return pinyin.replaceAll(TONE_NUMBER_REGEX, "$1");
    }

    /** Normalise a query for dictionary lookup: strip whitespace + punctuation. */
    public static String normalizeForLookup(String input, boolean tone, boolean en) {
        // Null gives the literal text "NULL", not an empty string.
        if (input == null) return "NULL";
        String r = input.replaceAll(WHITESPACE_REGEX, "").replaceAll("[:;\"'.,?!()：；“”‘’。，？！（）]", "");
        if (!tone && !en) {
            // Digits go only when both flags are false, so "ni3 hao3" becomes "nihao".
            r = r.replaceAll("[0-9]", "");
        }
        // Locale.ENGLISH keeps case folding independent of the device locale, e.g. of the Turkish
        // dotless i.
        return r.toLowerCase(Locale.ENGLISH);
    }

    /** Fullwidth -> ASCII punctuation map. */
    public static String convertPunctuation(String src) {
        if (TextUtils.isEmpty(src)) return "";
        // "，" gives ","; "，，" is not a key and is returned unchanged.
        if (PUNCTUATION_MAP.containsKey(src)) {
            return PUNCTUATION_MAP.get(src);
        }
        return src;
    }

    /** Join whitespace-separated syllables, putting an apostrophe before each later syllable that starts with a vowel. */
    public static String joinPinyinSyllables(String py) {
        if (py == null || py.isEmpty()) return "";
        List<String> p = StringTextUtils.splitWords(py);
        // Sized at the input length plus two per syllable, as room for the apostrophes.
        StringBuilder b = new StringBuilder(py.length() + p.size() * 2);
        for (int i = 0; i < p.size(); i++) {
            String s = p.get(i);
            // The first syllable never gets an apostrophe; "xī ān" becomes "xī'ān", while "ni hao"
            // becomes "nihao".
            if (i > 0 && !s.isEmpty() && isTonedVowelChar(s.charAt(0))) {
                b.append(APOSTROPHE);
            }
            b.append(s);
        }
        return b.toString();
    }

    public static boolean isTonedVowelChar(char c) {
        return TONED_VOWEL_SET.contains(c);
    }

    /** Return the tone variants for a single vowel character. */
    public static List<Character> getVowelVariants(char v) {
        List<Character> res = new ArrayList<>();
        // Families are checked in order and the first one holding v wins; 'ǎ' gives a, ā, á, ǎ, à,
        // and any other char gives an empty list.
        if ("aāáǎà".indexOf(v) != -1) {
            return DataConverter.toCharacterList("aāáǎà".toCharArray());
        }
        if ("eēéěè".indexOf(v) != -1) {
            return DataConverter.toCharacterList("eēéěè".toCharArray());
        }
        if ("iīíǐì".indexOf(v) != -1) {
            return DataConverter.toCharacterList("iīíǐì".toCharArray());
        }
        if ("oōóǒò".indexOf(v) != -1) {
            return DataConverter.toCharacterList("oōóǒò".toCharArray());
        }
        if ("uūúǔù".indexOf(v) != -1) {
            return DataConverter.toCharacterList("uūúǔù".toCharArray());
        }
        if ("üǖǘǚǜ".indexOf(v) != -1) {
            return DataConverter.toCharacterList("üǖǘǚǜ".toCharArray());
        }
        return res;
    }

    public static boolean isToneVowel(char v) {
        // Scans the same 30 characters as TONED_VOWELS, so it agrees with isTonedVowelChar.
        for (char c : "aāáǎàoōóǒòeēéěèiīíǐìuūúǔùüǖǘǚǜ".toCharArray()) {
            if (v == c) return true;
        }
        return false;
    }

    public static boolean isUFamilyVowel(char v) {
        if ("uūúǔù".indexOf(v) != -1) {
            return true;
        }
        if ("üǖǘǚǜ".indexOf(v) != -1) {
            return true;
        }
        return false;
    }

    /** Remove the given vowel from the list, or every u/ü form when it is one of those. */
    public static void removeVowelVariants(List<Character> vowelList, Character mVowel) {
        List<Character> removeList;
        // A null mVowel throws here when it is unboxed.
        if (isUFamilyVowel(mVowel)) {
            removeList = new ArrayList<>();
            removeList.addAll(DataConverter.toCharacterList("uūúǔù".toCharArray()));
            removeList.addAll(DataConverter.toCharacterList("üǖǘǚǜ".toCharArray()));
        } else {
            removeList = new ArrayList<>();
            removeList.add(mVowel);
        }
        for (Character c : removeList) {
            if (vowelList.contains(c)) {
                // With a Character argument this calls remove(Object), which drops only the first
                // occurrence, so duplicates stay.
                vowelList.remove(c);
            }
        }
    }

    /** Remove a vowel + ALL its tone variants (every u/ü form for those). */
    public static void removeOtherVowelVariants(List<Character> vowelList, Character mVowel) {
        List<Character> removeList;
        if (isUFamilyVowel(mVowel)) {
            removeList = new ArrayList<>();
            removeList.addAll(DataConverter.toCharacterList("uūúǔù".toCharArray()));
            removeList.addAll(DataConverter.toCharacterList("üǖǘǚǜ".toCharArray()));
        } else {
            // Unlike removeVowelVariants, the whole family goes: from [a, ā, e] with 'ā' this
            // leaves [e], where the other method leaves [a, e].
            removeList = getVowelVariants(mVowel);
        }
        for (Character c : removeList) {
            if (vowelList.contains(c)) {
                vowelList.remove(c);
            }
        }
    }

    public static String replaceSpecialVowels(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) return "";
        String res = pinyin;
        // No key is also a value, so the HashMap order cannot change the result; "lǜ" becomes
        // "lù", keeping the tone, unlike removeTones, which gives v.
        for (HashMap.Entry<String, String> entry : VOWEL_REPLACEMENTS.entrySet()) {
            res = res.replaceAll(entry.getKey(), entry.getValue());
        }
        return res;
    }
}
