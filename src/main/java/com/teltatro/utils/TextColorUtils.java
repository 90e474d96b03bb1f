/*
 * Produces colored Android text of three kinds: a sentence's hanzi or pinyin with chosen word
 * positions highlighted, a plain string with given index ranges highlighted, and translation lines
 * whose label prefix and body get separate colors. It also copies review word entries and
 * sentences into WordEntry objects. The styled variant records, in fixed ten-row arrays shaped for
 * highlightRanges, the text and pinyin ranges of words whose GId equals kpId. Every highlight
 * method reads the shared static highlightColor, and every color string goes through
 * Color.parseColor.
 */
package com.teltatro.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.kotlin.utils.PunctuationHelper;
import com.zalsalix.ext.Ext2Kt;
import com.zalsalix.ext.UIKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextColorUtils {
    /**
     * Public and mutable, so assigning it changes the color of every later highlight call; it must
     * stay a string that Color.parseColor accepts.
     */
    public static String highlightColor = "#f0ff00";

    public static SpannableStringBuilder highlightCharacters(Sentence2 sentence, List<Integer> pos) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (sentence == null || !CollectionUtils.isNotEmptyCollection(sentence.Words)) {
            return spannable;
        }

        // Hanzi words get a leading space except at index 0, punctuation is appended with none,
        // and items of any other type add nothing while idx still advances. For words (0) 你好, (1)
        // ，, (2) 世界 with pos [2], the text is "你好， 世界" and the span covers offsets 4 to 6.
        int idx = 0;
        Map<Integer, Integer> hanziMap = new HashMap<>();
        while (idx < sentence.Words.size()) {
            Word word = sentence.Words.get(idx);
            // type 1: punctuation, type 0: hanzi
            if (word.Type == 1) {
                spannable.append(word.Txt);
            } else if (word.Type == 0) {
                String hanziText = WordTextUtils.getHanziText(word);
                if (idx != 0) {
                    spannable.append(" ");
                }
                Integer start = spannable.length();
                spannable.append(hanziText);
                Integer end = spannable.length();
                // pos holds word indices, not character offsets; the matching character range is
                // recorded here and colored only after the whole string is built.
                if (pos.contains(idx)) {
                    hanziMap.put(start, end);
                }
            }
            idx++;
        }
        for (Map.Entry<Integer, Integer> entry : hanziMap.entrySet()) {
            Integer start = entry.getKey();
            Integer end = entry.getValue();
            if (start > end || end > spannable.length()) {
                continue;
            }
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    public static SpannableStringBuilder highlightPinyin(Sentence2 sentence, List<Integer> pos) {
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        if (sentence == null || !CollectionUtils.isNotEmptyCollection(sentence.Words)) {
            return spannable;
        }
        // Same walk as highlightCharacters, but over each word's separated pinyin, with
        // punctuation converted by PinyinUtils2.
        Map<Integer, Integer> pinyinMap = new HashMap<>();
        StringBuilder pinyinResult = new StringBuilder();
        for (int index = 0; index < sentence.Words.size(); index++) {
            Word word = sentence.Words.get(index);
            // type 1: punctuation, type 0: hanzi
            if (word.Type == 1) {
                pinyinResult.append(PinyinUtils2.convertPunctuation(word.Txt));
            } else if (word.Type == 0) {
                String str = word.getSepPinyin();

                if (index != 0) {
                    pinyinResult.append(" ");
                }
                Integer start = pinyinResult.length();
                pinyinResult.append(str);
                Integer end = pinyinResult.length();
                if (pos.contains(index)) {
                    pinyinMap.put(start, end);
                }
            }
        }
        // Offsets were taken before capitalization, so they line up with the capitalized text only
        // while capitalizeSentences keeps the string's length.
        String pinyinText = ChineseTextUtils.capitalizeSentences(pinyinResult.toString());
        spannable.append(pinyinText);
        for (Map.Entry<Integer, Integer> entry : pinyinMap.entrySet()) {
            Integer start = entry.getKey();
            Integer end = entry.getValue();
            if (start > end || end > spannable.length()) {
                continue;
            }
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }

    public static SpannableStringBuilder highlightRanges(String text, int[][] pos) {
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (TextUtils.isEmpty(text) || pos == null || pos.length <= 0) {
            return result;
        }
        result.append(text);

        for (int[] cPos : pos) {
            int start = cPos[0];
            int end = cPos[1];
            // Each row is [start, end]. The loop stops at the first row whose end is 0, whose
            // start is not below end, or whose start is negative, so a zero-filled row ends the
            // list and any rows after it are ignored. Null or empty text, or no rows, returns an
            // empty builder.
            if (end == 0 || start >= end || start * end < 0) {
                break;
            }
            result.setSpan(new ForegroundColorSpan(Color.parseColor(highlightColor)), start, end,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return result;

    }

    public static SpannableStringBuilder buildLocalizedTrans(Context context, String trans, String prefixColor, String transColor) {
        SpannableStringBuilder result = new SpannableStringBuilder();

        if (TextUtils.isEmpty(trans)) {
            return result;
        }

        PunctuationHelper mPunHelper = PunctuationHelper.INSTANCE;

        // The prefix is the localized original-translation label wrapped in brackets by
        // PunctuationHelper for the current app language, plus a space. It takes prefixColor, and
        // the appended translation takes transColor; an empty or null trans returns an empty
        // builder.
        String str = mPunHelper.wrapWithStyledBrackets(context.getResources().getString(R.string.str_original_trans),
                LanguageSettings.getAppCurrentLanguage(), false) + " ";
        String prefix = "" + str;
        result.append(prefix);
        result.append(trans);
        result.setSpan(new ForegroundColorSpan(Color.parseColor(prefixColor)), 0, prefix.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(new ForegroundColorSpan(Color.parseColor(transColor)), prefix.length(), result.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return result;
    }


    public static WordEntry convertWord(app.review2.WordEntry word) {
        return convertWordWithTrans(word, false);
    }

    public static WordEntry convertWordWithTrans(app.review2.WordEntry word, boolean shortTrans){
        WordEntry rs = new WordEntry();
        rs.Txt = word.Txt;
        rs.Txt_Trad = word.Txt_Trad;
        // The tone below is computed from the raw word pinyin, not this joined form; shortTrans
        // picks getShortTrans over the full Trans.
        rs.Pinyin = PinyinUtils2.joinPinyinSyllables(word.Pinyin);
        if(shortTrans){
            rs.Trans = word.getShortTrans();
        }else{
            rs.Trans = word.Trans;
        }
        rs.tone = AppSettings.INSTANCE.getToneValue(false, word.Txt, word.Pinyin);
        rs.LiteralTrans = word.LiteralTrans;
        return rs;
    }

    public static WordEntry convertSentence(Sentence2 sentence) {
        WordEntry rs = new WordEntry();
        // Copies text, traditional text and pinyin through the sentence's own getters, with no
        // spacing or styling applied here.
        rs.Txt = sentence.getText();
        rs.Txt_Trad = sentence.getTradText();
        rs.Pinyin = sentence.getPinyin();

        rs.Trans = sentence.Trans;
        rs.LiteralTrans = sentence.LiteralTrans;
        rs.AuthenticTrans = sentence.AuthenticTrans;
        rs.HC3AuthenticTrans = sentence.HC3AuthenticTrans;
        return rs;
    }

    public static WordEntry convertSentenceWithStyle(Sentence2 sentence, String kpId, boolean style) {
        WordEntry result = new WordEntry();
        StringBuilder txt = new StringBuilder();
        StringBuilder trad = new StringBuilder();
        StringBuilder pinyin = new StringBuilder();
        List<Integer> punc = new ArrayList<>();
        // Room for ten styled ranges each; unused rows stay {0, 0}, which highlightRanges reads as
        // the end of the list.
        int[][] styledTxtIndex = new int[10][2];
        int[][] styledPinyinIndex = new int[10][2];

        // collect punctuation positions so the preceding word gets no trailing space
        for (int i = 0; i < sentence.Words.size(); i++) {
            Word word = sentence.Words.get(i);
            if (word.Type == 1) {
                punc.add(i);
            }
        }
        int txtIdx = 0;
        int pinyinIdx = 0;
        for (int i = 0; i < sentence.Words.size(); i++) {
            Word word = sentence.Words.get(i);
            if (word.Type == 0) {
                String p = word.getSepPinyin();
                // A word directly followed by punctuation gets no space; every other word, and
                // every punctuation mark, is followed by one.
                if (punc.contains(i + 1)) {
                    txt.append(word.Txt);
                    trad.append(word.Txt_Trad);
                    pinyin.append(p);
                } else {
                    txt.append(word.Txt + " ");
                    trad.append(word.Txt_Trad + " ");
                    pinyin.append(p + " ");
                }

                if (!TextUtils.isEmpty(kpId) && style && !TextUtils.isEmpty(word.GId) && word.GId.equals(kpId)) {
                    // lastIndexOf finds the copy just appended, since it sits at the end of the
                    // builder. For txt "我 是 我 " after the third word, the range is [4, 5].
                    styledTxtIndex[txtIdx++] = new int[]{txt.lastIndexOf(word.Txt), txt.lastIndexOf(word.Txt) + word.Txt.length()};
                    styledPinyinIndex[pinyinIdx++] = new int[]{pinyin.lastIndexOf(p), pinyin.lastIndexOf(p) + p.length()};
                }
            } else if (word.Type == 1) {
                txt.append(word.Txt + " ");
                // The traditional line reuses the simplified punctuation text.
                trad.append(word.Txt + " ");
                pinyin.append(PinyinUtils2.convertPunctuation(word.Txt) + " ");
            }

            // After the last item, the final space is removed, so none of the three lines ends
            // with a separator.
            if (i == sentence.Words.size() - 1) {
                txt.deleteCharAt(txt.lastIndexOf(" "));
                trad.deleteCharAt(trad.lastIndexOf(" "));
                pinyin.deleteCharAt(pinyin.lastIndexOf(" "));
            }
        }

        result.setStyledPinyinIndex(styledPinyinIndex);
        result.setStyledTxtIndex(styledTxtIndex);
        result.Txt = txt.toString();
        result.Txt_Trad = trad.toString();
        result.Pinyin = pinyin.toString();

        result.LiteralTrans = sentence.LiteralTrans;
        result.AuthenticTrans = sentence.AuthenticTrans;
        result.HC3AuthenticTrans = sentence.HC3AuthenticTrans;

        // Trans is only set when non-empty; otherwise the WordEntry default stays.
        if (!TextUtils.isEmpty(sentence.Trans)) {
            result.Trans = sentence.Trans;
        }

        return result;
    }

    public static SpannableStringBuilder buildTrans(Context context, String trans) {
        // The theme attributes Grey_600 and Purple_500 are resolved into hex strings for the label
        // and the body.
        String prefixColor = UIKt.toColorHexString(Ext2Kt.requireAttrColor(context, R.attr.Grey_600));
        String mainTransColor = UIKt.toColorHexString(Ext2Kt.requireAttrColor(context, R.attr.Purple_500));
        return buildTransWithColors(context, trans, prefixColor, mainTransColor);
    }

    public static SpannableStringBuilder buildTransWithColors(Context context, String trans, String prefixColor, String mainTransColor) {
        return buildTransWithPrefix(context, trans, prefixColor, mainTransColor, R.string.str_main_trans);
    }

    public static SpannableStringBuilder buildTransWithPrefix(Context context, String trans, String prefixColor, String transColor, int prefixRid) {
        SpannableStringBuilder result = new SpannableStringBuilder();

        if (TextUtils.isEmpty(trans)) {
            return result;
        }

        // The label resource is upper-cased and put in parentheses with a trailing space. For a
        // label "main", the prefix is "(MAIN) ", seven characters, so the prefix color spans 0 to
        // 7 and transColor spans 7 to the end; an empty or null trans gives an empty builder.
        String prefix = "" + "(" + context.getResources().getString(prefixRid).toUpperCase() + ") ";
        result.append(prefix);
        result.append(trans);
        result.setSpan(new ForegroundColorSpan(Color.parseColor(prefixColor)), 0, prefix.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        result.setSpan(new ForegroundColorSpan(Color.parseColor(transColor)), prefix.length(), result.length(),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return result;
    }

}
