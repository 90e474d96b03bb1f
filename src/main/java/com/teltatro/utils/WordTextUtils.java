package com.teltatro.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The texts shown for a word (hanzi in the chosen simplified/traditional script, translation,
 * pinyin) and the names of its pronunciation audio ("ni3 hao3" is stored as "ni3-hao3.mp3").
 */
public class WordTextUtils {

    private static final String AUDIO_EXT = ".mp3";

    // ---- hanzi ----

    /** The word's hanzi in the script chosen in settings (traditional when set and present). */
    public static String getHanziText(Word word) {
        if (word == null) {
            return null;
        }
        return ChineseTextUtils.getDisplayChinese(word.Txt, word.Txt_Trad);
    }

    public static String getHanziText(WordEntry word) {
        if (word == null) {
            return null;
        }
        return ChineseTextUtils.getDisplayChinese(word.Txt, word.Txt_Trad);
    }

    public static String getText(Word word) {
        return getHanziText(word);
    }

    public static String getWordText(Word word) {
        return getHanziText(word);
    }

    public static String getChineseWordText(Word word) {
        return getHanziText(word);
    }

    public static String getDisplayText(Word word) {
        return getHanziText(word);
    }

    /** The hanzi of the words joined, e.g. for a sentence's answer text. */
    public static String joinDisplayWords(List<Word> words) {
        StringBuilder builder = new StringBuilder();
        if (words != null) {
            for (Word word : words) {
                String text = getHanziText(word);
                if (text != null) {
                    builder.append(text);
                }
            }
        }
        return builder.toString();
    }

    /** Each character of the word's hanzi, as its own string. */
    public static List<String> getWordCharsForDisplay(Word word) {
        List<String> chars = new ArrayList<>();
        String text = getHanziText(word);
        if (text == null) {
            return chars;
        }
        int i = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            chars.add(new String(Character.toChars(cp)));
            i += Character.charCount(cp);
        }
        return chars;
    }

    // ---- translation ----

    /** The translation in the script chosen in settings; "" when there is none. */
    public static String getTranslation(Word word) {
        if (word == null) {
            return "";
        }
        return ChineseTextUtils.nullToEmpty(ChineseTextUtils.getDisplayChinese(word.Trans, word.Trans_Trad));
    }

    public static String getTranslation(WordEntry word) {
        if (word == null) {
            return "";
        }
        return ChineseTextUtils.nullToEmpty(word.Trans);
    }

    public static String getTrans(Word word) {
        return getTranslation(word);
    }

    /** The short translation when the word has one, else the full one. */
    public static String getShortTranslation(Word word) {
        if (word != null && !TextUtils.isEmpty(word.ShortTrans)) {
            return word.ShortTrans;
        }
        return getTranslation(word);
    }

    // ---- views ----

    /** The hanzi in the first view and the pinyin in the second. */
    public static void setWordTextViews(TextView hanziView, TextView pinyinView, Word word) {
        hanziView.setText(getHanziText(word));
        pinyinView.setText(word == null ? "" : word.getSepPinyin());
    }

    /** The main text at 20sp, the secondary (pinyin) at 14sp. */
    public static void applyTextSizes(Context context, TextView mainView, TextView extraView) {
        mainView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        extraView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }

    // ---- options ----

    /**
     * The answer and count - 1 of the other options, shuffled; fewer when there are not enough
     * options. The answer is marked IsAnswer and the others not, as the questions grade by it.
     */
    public static List<Word> buildOptionList(int count, Word answer, List<Word> options) {
        List<Word> result = new ArrayList<>();
        answer.IsAnswer = true;
        result.add(answer);
        if (options != null) {
            for (Word option : pickRandomWords(count - 1, options)) {
                option.IsAnswer = false;
                result.add(option);
            }
        }
        Collections.shuffle(result, NumberUtils.getRandomSeed());
        return result;
    }

    /** count items of list in random order (all of them if count is larger). */
    public static <T> List<T> pickRandomWords(int count, List<T> list) {
        List<T> copy = new ArrayList<>(list);
        Collections.shuffle(copy, NumberUtils.getRandomSeed());
        if (count < 0) {
            count = 0;
        }
        return count >= copy.size() ? copy : new ArrayList<>(copy.subList(0, count));
    }

    // ---- audio ----

    /** "ni3 hao3" becomes "ni3-hao3". */
    public static String toHyphenatedPron(String pron) {
        if (pron == null) {
            return "";
        }
        return pron.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", "-");
    }

    /** The audio name of a pron, with or without the ".mp3" extension. */
    public static String buildAudioFileName(String pron, boolean withExtension) {
        String name = toHyphenatedPron(pron);
        return withExtension ? name + AUDIO_EXT : name;
    }

    public static String getPronAudioName(String pron) {
        return buildAudioFileName(pron, true);
    }

    /** The audio name of the pron the word is shown with (a changed tone has its own file). */
    public static String getPronAudioName(Word word) {
        return getPronAudioName(word.getWordDisplayPron());
    }

    public static String getAudioFileNameByPron(String pron) {
        return getPronAudioName(pron);
    }

    /** Where a word audio file is downloaded from. */
    public static String getWordAudioUrl(String audioName) {
        return ResourceUrlUtils.getWordAudioURL() + audioName;
    }

    /** Where a word audio file is kept on the device. */
    public static String getWordMediaPath(String audioName) {
        return CacheDirs.getWordMediaDir() + audioName;
    }
}
