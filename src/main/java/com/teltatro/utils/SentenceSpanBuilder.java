/*
 * Turns a Sentence2's word list into two parallel display strings, pinyin and Hanzi, and marks the
 * words matching a key-point id with a foreground colour, an underline or both. Both builders walk
 * the words once to note punctuation positions. They then walk them again, appending each entry
 * with a separating space that is skipped before punctuation and recording the character ranges of
 * matching words. The pinyin string is capitalized by ChineseTextUtils before spans are applied,
 * and results are ordered pinyin first, Hanzi second. buildSentenceSpans matches on GId and keeps
 * ranges in fixed arrays; buildHighlightState matches on Id and keeps them in a
 * TextHighlightState.
 */
package com.teltatro.utils;

import static com.teltatro.utils.ChineseTextUtils.SPACE;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Pair;

import app.course.TextHighlightState;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;

import java.util.ArrayList;
import java.util.List;

public class SentenceSpanBuilder {
    /**
     * Compared against Word.Type; entries of any other type add no text.
     */
    public static final int TYPE_WORD = 0;
    public static final int TYPE_PUNCTUATION = 1;


    /**
     * Generate PinyinSentence(spanPinyin) and ChineseSentence(spanText)
     */
    public static List<SpannableStringBuilder> buildSentenceSpans(final Sentence2 sentence, final String kpId, boolean isHilight, boolean isUnderline, String highlightColor) {
        // Returns an empty list for a null sentence or empty word list; otherwise index 0 holds
        // the pinyin builder and index 1 the Hanzi one.
        final List<SpannableStringBuilder> result = new ArrayList<>();
        StringBuilder spanText = new StringBuilder();
        StringBuilder spanPinyin = new StringBuilder();
        // Holds at most one range per word. Slots left at {0,0} act as the end marker for
        // the apply loops below.
        int wordCount = sentence == null || sentence.Words == null ? 0 : sentence.Words.size();
        // Sized before the null check, so a null sentence yields zero-length arrays rather than a
        // NullPointerException.
        int[][] rangPrimary = new int[wordCount][2];
        int[][] rangSecondary = new int[wordCount][2];

        if (sentence == null || !CollectionUtils.isNotEmptyCollection(sentence.Words)) {
            return result;
        }
        // Loop to find punctuation words in sentence
        final List<Integer> punctuationWordList = new ArrayList<>();
        // A separate first pass is needed because the spacing after word i depends on whether word
        // i + 1 is punctuation.
        for (int i = 0; i < sentence.Words.size(); i++) {
            Word word = sentence.Words.get(i);
            switch (word.Type) {
                case TYPE_PUNCTUATION:
                    punctuationWordList.add(i);
                    break;
            }
        }
        int ranges_index_0 = 0, ranges_index_1 = 0;
        // Split generate chineseSentence, pinyinSentence
        for (int sentenceIndex = 0; sentenceIndex < sentence.Words.size(); sentenceIndex++) {
            Word word = sentence.Words.get(sentenceIndex);
            switch (word.Type) {
                case TYPE_WORD:
                    String pinyinSpace = word.getSepPinyin();
                    String hanziStr = WordTextUtils.getWordText(word);
                    // If next word is punctuation, no space required
                    if (punctuationWordList.contains(sentenceIndex + 1)) {
                        spanText.append(hanziStr);
                        spanPinyin.append(pinyinSpace);
                    } else {
                        spanText.append(hanziStr + SPACE);
                        spanPinyin.append(pinyinSpace + SPACE);
                    }

                    // Only words whose GId equals kpId get a range; a null or empty kpId marks
                    // nothing.
                    if (!TextUtils.isEmpty(kpId) && !TextUtils.isEmpty(word.GId) && word.GId.equals(kpId)) {
                        int [] spanTextRang = new int[2];
                        // lastIndexOf finds the copy just appended, since the builder now ends
                        // with hanziStr or hanziStr plus one space. An empty hanziStr gives start
                        // == end, which the apply loop treats as the end marker.
                        int start = spanText.lastIndexOf(hanziStr);
                        int end = start + hanziStr.length();
                        spanTextRang[0] = start;
                        spanTextRang[1] = end;
                        // 收集当前需要标记颜色的文本位置
                        rangPrimary[ranges_index_0] = spanTextRang;
                        ranges_index_0++;

                        int [] spanPinyinRang = new int[2];
                            // The pinyin range is found the same way in the pinyin builder, so the
                            // Hanzi and pinyin ranges of one word share a slot index.
                            start = spanPinyin.lastIndexOf(pinyinSpace);
                            end = start + pinyinSpace.length();
                            spanPinyinRang[0] = start;
                            spanPinyinRang[1] = end;
                            rangSecondary[ranges_index_1] = spanPinyinRang;
                            ranges_index_1++;
                    }
                    break;
                case TYPE_PUNCTUATION:
                    spanText.append(word.Txt + SPACE);
                    // Punctuation with a PUNCTUATION_MAP entry shows its mapped value in the
                    // pinyin line; otherwise its own text is used in both lines.
                    if (PinyinUtils2.PUNCTUATION_MAP.containsKey(word.Txt)) {
                        spanPinyin.append(PinyinUtils2.PUNCTUATION_MAP.get(word.Txt) + SPACE);
                    } else {
                        spanPinyin.append(word.Txt + SPACE);
                    }
                    break;
                default:
                    break;
            }
            // Cut the last string " "
            if (sentenceIndex == sentence.Words.size() -1 ) {
                // After the last entry, the last space is removed. When that entry is a word or
                // punctuation this is its trailing separator, so ranges already recorded, which
                // end before it, stay valid.
                spanText.deleteCharAt(spanText.lastIndexOf(SPACE));
                spanPinyin.deleteCharAt(spanPinyin.lastIndexOf(SPACE));
            }
        }


        // The default highlight is the color_highlight_secondary resource. A highlightColor such
        // as "#FF0000" overrides it, and a string Color.parseColor rejects is logged and ignored.
        int primaryHighlightColor = MainApplication.getContext().getResources().getColor(R.color.color_highlight_secondary);
        if (!TextUtils.isEmpty(highlightColor)) {
            try {
                primaryHighlightColor = Color.parseColor(highlightColor);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // 生成拼音（PinyinSentence）
        SpannableStringBuilder spanPinyinBuilder = new SpannableStringBuilder();
        // capitalizeSentences only changes letter case, so the pinyin ranges recorded earlier
        // still cover the same characters.
        spanPinyinBuilder.append(ChineseTextUtils.capitalizeSentences(spanPinyin.toString()));
        for (int i = 0; i < rangSecondary.length; i++) {
            int start = rangSecondary[i][0];
            int end = rangSecondary[i][1];
            // end == 0 marks an unused slot, start >= end an empty range and start * end < 0 a
            // negative start. The first such slot ends the loop, so no later range is applied.
            if (end == 0 || start >= end || start * end < 0) {
                break;
            }
            if (isHilight) {
                // SPAN_EXCLUSIVE_INCLUSIVE means text inserted at the span's end would take the
                // style, but text inserted at its start would not.
                spanPinyinBuilder.setSpan(new ForegroundColorSpan(primaryHighlightColor), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (isUnderline) {
                spanPinyinBuilder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        result.add(0, spanPinyinBuilder);

        // 生成文本（ChineseSentence）
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(spanText);
        for (int i = 0; i < rangPrimary.length; i++) {
            int start = rangPrimary[i][0];
            int end = rangPrimary[i][1];
            if (end == 0 || start >= end || start * end < 0) {
                break;
            }
            if (isHilight) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(primaryHighlightColor), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (isUnderline) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        result.add(1, spannableStringBuilder);
        return result;
    }

    /**
     * Generate PinyinSentence and ChineseSentence, highlighting the words whose Id matches kpId
     */
    public static TextHighlightState buildHighlightState(final Sentence2 sentence, final String kpId, boolean isHilight, boolean isUnderline, String highlightColor) {
        // Same construction as buildSentenceSpans, but it matches on word.Id and stores only the
        // matching ranges as Pairs: rangesPrimary for Hanzi, rangesSecondary for pinyin. The state
        // is returned as constructed when the sentence is null or has no words.
        TextHighlightState result = new TextHighlightState() ;
        StringBuilder spanText = new StringBuilder();
        StringBuilder spanPinyin = new StringBuilder();
        if (sentence == null || !CollectionUtils.isNotEmptyCollection(sentence.Words)) {
            return result;
        }
        // Loop to find punctuation words in sentence
        final List<Integer> punctuationWordList = new ArrayList<>();
        for (int i = 0; i < sentence.Words.size(); i++) {
            Word word = sentence.Words.get(i);
            switch (word.Type) {
                case TYPE_PUNCTUATION:
                    punctuationWordList.add(i);
                    break;
            }
        }
        // Split generate chineseSentence, pinyinSentence
        for (int i = 0; i < sentence.Words.size(); i++) {
            Word word = sentence.Words.get(i);
            switch (word.Type) {
                case TYPE_WORD:
                    String pinyinSpace = word.getSepPinyin();
                    String hanziStr = WordTextUtils.getWordText(word);
                    // If next word is punctuation, no space required
                    if (punctuationWordList.contains(i + 1)) {
                        spanText.append(hanziStr);
                        spanPinyin.append(pinyinSpace);
                    } else {
                        spanText.append(hanziStr + SPACE);
                        spanPinyin.append(pinyinSpace + SPACE);
                    }

                    // Unlike buildSentenceSpans, the key point is compared with Id rather than
                    // GId.
                    if (!TextUtils.isEmpty(kpId) && !TextUtils.isEmpty(word.Id) && word.Id.equals(kpId)) {
                        int start = spanText.lastIndexOf(hanziStr);
                        int end = start + hanziStr.length();
                        result.rangesPrimary.add(new Pair<Integer, Integer>(start, end));
                        start = spanPinyin.lastIndexOf(pinyinSpace);
                        end = start + pinyinSpace.length();
                        result.rangesSecondary.add(new Pair<Integer, Integer>(start, end));
                    }
                    break;
                case TYPE_PUNCTUATION:
                    spanText.append(word.Txt + SPACE);
                    if (PinyinUtils2.PUNCTUATION_MAP.containsKey(word.Txt)) {
                        spanPinyin.append(PinyinUtils2.PUNCTUATION_MAP.get(word.Txt) + SPACE);
                    } else {
                        spanPinyin.append(word.Txt + SPACE);
                    }
                    break;
                default:
                    break;
            }
            // Cut the last string " "
            if (i == sentence.Words.size() - 1) {
                spanText.deleteCharAt(spanText.lastIndexOf(SPACE));
                spanPinyin.deleteCharAt(spanPinyin.lastIndexOf(SPACE));
            }
        }

        int primaryHighlightColor = MainApplication.getContext().getResources().getColor(R.color.color_highlight_secondary);
        if (!TextUtils.isEmpty(highlightColor)) {
            try {
                primaryHighlightColor = Color.parseColor(highlightColor);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // 生成拼音（PinyinSentence）
        SpannableStringBuilder spanPinyinBuilder = new SpannableStringBuilder();
        spanPinyinBuilder.append(ChineseTextUtils.capitalizeSentences(spanPinyin.toString()));
        // These lists hold only recorded matches, so the break triggers only on an empty or
        // negative range, and it still skips every range after that one.
        for (int i = 0; i <result.rangesSecondary.size(); i++) {
            int start = result.rangesSecondary.get(i).first;
            int end = result.rangesSecondary.get(i).second;
            if (end == 0 || start >= end || start * end < 0) {
                break;
            }
            if (isHilight) {
                spanPinyinBuilder.setSpan(new ForegroundColorSpan(primaryHighlightColor), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (isUnderline) {
                spanPinyinBuilder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        // Pinyin is inserted at index 0 and Hanzi at index 1 of spannedText.
        result.spannedText.add(0, spanPinyinBuilder);

        // 生成文本（ChineseSentence）
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(spanText);
        for (int i = 0; i < result.rangesPrimary.size(); i++) {
            int start = result.rangesPrimary.get(i).first;
            int end = result.rangesPrimary.get(i).second;
            if (end == 0 || start >= end || start * end < 0) {
                break;
            }
            if (isHilight) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(primaryHighlightColor), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (isUnderline) {
                spannableStringBuilder.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        result.spannedText.add(1, spannableStringBuilder);
        return result;
    }

    /**
     * 标记语法点
     */
    public static void markKeyPoint(Sentence2 sentence, String grammarId, boolean isNewGrammar, boolean isNewWord) {
        // Does nothing for a null sentence or empty grammarId. Matching on Id ignores case, unlike
        // the span builders. Flags are only ever set to true and never cleared, so passing false
        // for both changes nothing.
        if (sentence == null || TextUtils.isEmpty(grammarId)) {
            return;
        }

        // The flags are set on the Word objects that getNormalWords returns.
        List<Word> words = sentence.getNormalWords();
        for (int i = 0; i < words.size(); i++) {
            Word word = words.get(i);
            if (word.Id != null && word.Id.equalsIgnoreCase(grammarId)) {
                if (isNewGrammar) {
                    word.IsNewGrammar = true;
                }
                if (isNewWord) {
                    word.IsNewWord = true;
                }
            }
        }
    }
}
