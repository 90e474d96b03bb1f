/*
 * Static helpers for showing and checking Chinese-learning text: regex tests for Hanzi, Latin
 * letters, punctuation and pinyin tones, and picking simplified or traditional text from the
 * stored display setting. They also give language-dependent punctuation, join string lists,
 * capitalize pinyin and grade typed answers. The answer checkers return 0 for correct, 3 for
 * pinyin that is correct apart from tones, and 2 for wrong. The Chinese checker reuses the same
 * simplified/traditional choice as the display helpers. Capitalization runs from
 * capitalizeSentences through capitalizeFirstLatin down to capitalize, and no method keeps state
 * between calls.
 */
package com.teltatro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import app.prefs.AppSettings;
import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.common.Word;

import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChineseTextUtils {
    public static final String SPACE              = " ";
    /**
     * Lowercase vowels with a pinyin tone mark, including the ü forms; uppercase marked vowels are
     * not in this class.
     */
    public static final String TONED_VOWEL_REGEX      = "[āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ]";
    /**
     * Matches any single character that is not a marked vowel, ASCII letter or digit, Hanzi or
     * colon.
     */
    public static final String NON_PINYIN_CHARS_REGEX = "[^āáǎàēéěèīíǐìōóǒòūúǔùǖǘǚǜ0-9a-zA-Z\u4E00-\u9FA5:]";
    public static final String WHITESPACE_REGEX       = "(?m)\\s+";
    /**
     * A run of ASCII letters followed directly by one digit, as in numbered pinyin "ni3"; group 1
     * is the syllable and group 2 the tone.
     */
    public static final String TONE_NUMBER_REGEX      = "([a-zA-Z]+)(\\d)";
    /**
     * Covers code points U+4E00 to U+9FA5, the main block of CJK ideographs, so characters from
     * the extension blocks are not detected.
     */
    public static final String CHINESE_CHAR_REGEX        = "[\u4E00-\u9FA5]";
    public static final String ALPHANUMERIC_REGEX        = "[a-zA-Z0-9]";
    /**
     * Mixes ASCII marks, Spanish inverted marks, guillemets, curly quotes, the ▶ symbol and
     * full-width Chinese punctuation.
     */
    public static final String PUNCTUATION_REGEX         = "[\\[\\]{}<>)(^$%&@#￥~_\\-;!¡|?¿/·\"«»“”„:,.▶*+'’。，？！（）：；、「」]";

    /**
     * Replace the # markers in a title, either removing them or turning them into line breaks
     */
    public static String formatTitle(String origin, boolean hasMarker) {
        // Null or empty input gives null rather than an empty string. Example: "A#B" becomes "AB"
        // when hasMarker is true and "A\nB" when it is false.
        if (TextUtils.isEmpty(origin)) {
            return null;
        }
        return origin.replaceAll("#", hasMarker ? "" : "\n");
    }

    /**
     * check if the string has any Chinese char/sentence
     */
    public static final boolean containsChinese(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // find() succeeds on any single ideograph anywhere in s, so "abc中" is true; the pattern is
        // compiled again on every call.
        Pattern p = Pattern.compile(CHINESE_CHAR_REGEX);
        return p.matcher(s).find();
    }

    /**
     * check if the string has any number/alphabet
     */
    public static final boolean containsAlphanumeric(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // Only ASCII letters and digits count, so a string holding just tone-marked vowels such as
        // "ǎ" is false.
        Pattern p = Pattern.compile(ALPHANUMERIC_REGEX);
        return p.matcher(s).find();
    }

    /**
     * check if the string has any punctuation
     */
    public static final boolean containsPunctuation(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        Pattern p = Pattern.compile(PUNCTUATION_REGEX);
        return p.matcher(s).find();
    }

    /**
     * check if the string has any tone, as tone marks or as tone numbers
     */
    public static final boolean containsTone(String s, boolean isToneMark) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // With tone marks, "nǐ" matches. With tone numbers, a letter run must be followed directly
        // by a digit, so "ni3" matches but "ni 3" or a lone "3" does not.
        Pattern p = Pattern.compile(isToneMark ? TONED_VOWEL_REGEX : TONE_NUMBER_REGEX);
        return p.matcher(s).find();
    }

    public static String getColon() {
        // French gets spaces on both sides, Japanese a full-width colon without spaces, and every
        // other language ": ".
        switch (LanguageSettings.getAppCurrentLanguage()) {
            case "fr":
                return " : ";
            case "ja":
                return "：";
        }
        return ": ";
    }

    /**
     * Reads the setting through MainApplication's context rather than one supplied by the caller.
     */
    public static String getDisplayChinese(String sc, String tc) {
        return getDisplayChineseFor(sc, tc, MainApplication.getContext());
    }

    /** The simplified or traditional text, as the chinese display setting picks. */
    public static String getChineseContent(String sc, String tc) {
        return getDisplayChinese(sc, tc);
    }

    /**
     * Same result as getDisplayChinese.
     */
    public static String chooseChineseText(String sc, String tc) {
        return getDisplayChinese(sc, tc);
    }

    /**
     * Returns tc only when the setting equals 1 and either sc is null or tc is non-empty; any
     * other setting value gives sc. Example: with setting 1, sc "汉" and tc "" the result is "汉",
     * while a null sc returns tc even when it is empty.
     */
    public static String getDisplayChineseFor(String sc, String tc, Context context) {
        int chineseDisplay = AppSettings.getInstance2(context).getChineseDisplay();
        if (chineseDisplay != 1 || (sc != null && TextUtils.isEmpty(tc))) {
            return sc;
        }
        return tc;
    }

    /**
     * Returns the translation, or an empty string if there is none, which prevents null pointer exceptions
     */
    public static String nullToEmpty(String translation) {
        return TextUtils.isEmpty(translation) ? "" : translation;
    }

    /**
     * Builds "a_b_c" from [a, b, c]: the consumer's own counter adds "_" after every item but the
     * last. Returns "" unless CollectionUtils reports the list non-empty.
     */
    public static String joinWithUnderscore(final List<String> audioids) {
        final StringBuilder sb = new StringBuilder();
        if (!CollectionUtils.isNotEmptyCollection(audioids)) {
            return sb.toString();
        }
        // Observable.fromIterable with no scheduler emits on the calling thread, so sb is complete
        // by the time subscribe returns.
        io.reactivex.Observable.fromIterable(audioids).subscribe(new io.reactivex.functions.Consumer<String>() {
            int index = 0;
            @Override
            public void accept(String item) throws Exception {
                sb.append(item);
                if (index < audioids.size() - 1) {
                    sb.append("_");
                }
                index++;
            }
        });
        return sb.toString();
    }

    public static String formatExclamation(Context mContext, String realName) {
        StringBuilder strBuilder = new StringBuilder();
        String language = LanguageSettings.getAppCurrentLanguage();
        // Spanish also opens with ¡ and Japanese uses a full-width ！. Example: "Ana" gives "¡Ana!"
        // in Spanish and "Ana!" in languages without a case here.
        if (language.equals("es")) {
            strBuilder.append("¡" + realName + "!");
        } else if (language.equals("ja")) {
            strBuilder.append(realName + "！");
        } else {
            strBuilder.append(realName + "!");
        }
        return strBuilder.toString();
    }

    public static boolean isValidEmail(String email) {
        // Uses Android's Patterns.EMAIL_ADDRESS and requires the whole string to match, not just
        // part of it.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String pwd) {
        // Length is the only rule: any six or more characters pass, "abcdef" included.
        return !TextUtils.isEmpty(pwd) && pwd.length() >= 6;
    }

    /**
     * Same iteration as joinWithUnderscore, but the separator appended is empty, so [a, b] gives
     * "ab".
     */
    public static String joinStrings(final List<String> audioids) {
        final StringBuilder sb = new StringBuilder();
        if (!CollectionUtils.isNotEmptyCollection(audioids)) {
            return sb.toString();
        }
        io.reactivex.Observable.fromIterable(audioids).subscribe(new io.reactivex.functions.Consumer<String>() {
            int index = 0;
            @Override
            public void accept(String item) throws Exception {
                sb.append(item);
                if (index < audioids.size() - 1) {
                    sb.append("");
                }
                index++;
            }
        });
        return sb.toString();
    }

    /**
     * Two nulls or the same array count as equal, and one null does not; lengths must match. Every
     * element of a must be non-null because equalsIgnoreCase is called on it.
     */
    public static boolean arraysEqualIgnoreCase(String[] a, String[] a2) {
        if (a == a2)
            return true;
        if (a == null || a2 == null)
            return false;

        int length = a.length;
        if (a2.length != length)
            return false;

        for (int i = 0; i < length; i++) {
            if (!a[i].equalsIgnoreCase(a2[i]))
                return false;
        }

        return true;
    }

    /**
     * Capitalize first letter of the first word with Latin characters
     */
    public static String capitalizeSentences(String text) {
        // First capitalizes the first Latin or pinyin letter of the whole text, then the first
        // such letter after each . ! ? or its full-width form. Example: "ni hao. wo hen hao"
        // becomes "Ni hao. Wo hen hao"; empty input gives "".
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Letter class: ASCII letters plus pinyin vowels with tone marks and ü, in both cases.
        Pattern p = Pattern.compile("[āáǎàēéěèīíǐìōóǒòūúǔùüǖǘǚǜĀÁǍÀĒÉĚÈĪÍǏÌŌÓǑÒŪÚǓÙÜǕǗǙǛA-Za-z]");
        Matcher m = p.matcher(text);
        if (m.find()) {
            int s = m.start();
            if (s > 0) {
                text = text.substring(0, s) + capitalize(text.substring(s));
            } else {
                text = capitalize(text);
            }
        }
        // capitalize after sentence-ending punctuation mark [.!?]
        p = Pattern.compile("[!.?！。？]");
        // The matcher keeps scanning the text it was built on while each pass rebuilds text.
        // Offsets stay aligned because each pass only changes the case of one letter.
        m = p.matcher(text);
        while (m.find()) {
            int e = m.end();
            if (e > 0) {
                // A mark at the very end leaves an empty tail, which capitalizeFirstLatin returns
                // as "".
                text = text.substring(0, e) + capitalizeFirstLatin(text.substring(e));
            }
        }
        return text;
    }

    /**
     * Capitalize first letter of the first word with Latin characters
     * INPUT  - "\"hello\""
     * OUTPUT - "\"Hello\""
     */
    public static String capitalizeFirstLatin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        Pattern p = Pattern.compile("[āáǎàēéěèīíǐìōóǒòūúǔùüǖǘǚǜĀÁǍÀĒÉĚÈĪÍǏÌŌÓǑÒŪÚǓÙÜǕǗǙǛA-Za-z]");
        Matcher m = p.matcher(text);
        // Leading non-letters such as quotes or digits are kept; text with no matching letter
        // comes back unchanged.
        if (m.find()) {
            int s = m.start();
            if (s > 0) {
                text = text.substring(0, s) + capitalize(text.substring(s));
            } else {
                text = capitalize(text);
            }
        } 
        return text;
    }

    /** Capitalizes the first letter of a pinyin text (tone marks included). */
    public static String capitalizeFirstChar(String text) {
        return capitalizeFirstLatin(text);
    }

    /**
     * Capitalize first letter
     */
    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Only the first char changes. Locale.ENGLISH keeps the result independent of the device
        // locale, where Turkish would give a dotted capital I. Example: "ǎi" becomes "Ǎi".
        return text.substring(0, 1).toUpperCase(Locale.ENGLISH) + text.substring(1);
    }

    /**
     * Is text matching answer?
     * Returns 0 when correct, 2 when incorrect.
     */
    public static int checkChineseAnswer(Object answer, Context context, Word correctAnswer) {
        // answer must be a String or null; any other type makes the cast below throw
        // ClassCastException.
        if (answer == null) return 2;
        // Only the user's answer has its whitespace removed; the stored text is compared as it is.
        String asolutePinyinAnswer = StringTextUtils.removeWhitespace((String) answer);
        int chineseDisplay = AppSettings.getInstance2(context).getChineseDisplay();
        // Setting 0 compares with the simplified Txt. Any other value defers to getDisplayChinese,
        // which reads the setting again through MainApplication's context rather than the one
        // passed here. It falls back to Txt when Txt_Trad is empty and Txt is non-null.
        if (chineseDisplay == 0) {
            if (asolutePinyinAnswer.equals(correctAnswer.Txt)) return 0;
        } else {
            if (asolutePinyinAnswer.equals(getDisplayChinese(correctAnswer.Txt, correctAnswer.Txt_Trad)))
                return 0;
        }
        return 2;
    }

    /**
     * Is pinyin matching answer?
     * Returns 0 when correct, 3 when correct apart from the tones, 2 when incorrect.
     */
    public static int checkPinyinAnswer(Object answer, Word correctAnswer) {
        if (answer == null) return 2;
        // reformat data
        String userInputPinyin = StringTextUtils.normalizeEnglishLower(((String) answer)).replaceAll("`", "").replaceAll("\'", "");
        String absoluteAnswer = StringTextUtils.normalizeEnglishLower(correctAnswer.Pinyin);
        String absoluteAnswer_005 = PinyinUtils2.replaceSpecialVowels(absoluteAnswer);
        String pron = StringTextUtils.normalizeEnglishLower(correctAnswer.Pron);
        // pron_ swaps every v for u, so a stored "nv3" also accepts "nu3" in the exact step.
        String pron_ = pron.replaceAll("v", "u");
        String toneChanged = null;
        String toneChanged_ = null;
        String toneChanged_wt = null;
        String toneChanged_wt_ = null;
        // The tone-changed forms exist only when the word has toneChangedPinyin; otherwise they
        // stay null and the guarded comparisons below skip them.
        if (!TextUtils.isEmpty(correctAnswer.toneChangedPinyin)) {
            toneChanged = StringTextUtils.normalizeEnglishLower(correctAnswer.toneChangedPinyin);
            toneChanged_ = toneChanged.replaceAll("v", "u");
            toneChanged_wt = StringTextUtils.removeDigits(toneChanged);
            toneChanged_wt_ = StringTextUtils.removeDigits(toneChanged_);
        }

        // 1. compare with pinyin
        if (userInputPinyin.equals(absoluteAnswer) || userInputPinyin.equals(pron) || userInputPinyin.equals(absoluteAnswer_005)
                || userInputPinyin.equals(pron_)
                || (!TextUtils.isEmpty(toneChanged) && userInputPinyin.equals(toneChanged))
                || (!TextUtils.isEmpty(toneChanged_) && userInputPinyin.equals(toneChanged_))) {
            return 0;
        }
        // 2. compare without tone numbers
        String userInputPinyin_1 = StringTextUtils.removeDigits(userInputPinyin);
        // 3. compare without tone marks
        String userInputPinyin_2 = PinyinUtils2.removeTones(userInputPinyin);

        // The tone-free step compares the input, with digits removed or with tones removed,
        // against Pron and its v→u form without digits and against the digit-free tone-changed
        // forms.
        String pron_1 = StringTextUtils.removeDigits(pron);
        String pron_2 = StringTextUtils.removeDigits(pron_);

        if (userInputPinyin_1.equals(pron_1) || userInputPinyin_2.equals(pron_1)
                || userInputPinyin_1.equals(pron_2) || userInputPinyin_2.equals(pron_2)
                || (!TextUtils.isEmpty(toneChanged_wt) && userInputPinyin_1.equals(toneChanged_wt))
                || (!TextUtils.isEmpty(toneChanged_wt) && userInputPinyin_2.equals(toneChanged_wt))
                || (!TextUtils.isEmpty(toneChanged_wt_) && userInputPinyin_1.equals(toneChanged_wt_))
                || (!TextUtils.isEmpty(toneChanged_wt_) && userInputPinyin_2.equals(toneChanged_wt_))) {
            // 3 means only tone-free forms matched, after every exact comparison failed.
            return 3;
        }
        return 2;
    }
}
