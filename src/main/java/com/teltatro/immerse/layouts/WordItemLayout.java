/*
 * Shows one word in a flowing sentence, using a WordLayout for hanzi and pinyin and an indicator
 * bar that show and hide toggle. setWord must run first, because it stores the word that
 * setWordContentWithScore and isFlowPunc read. setWordContentWithScore recolours each character
 * with one of two colours according to a score array. isFlowPunc lets PowerFlowLayout treat Type 1
 * words as punctuation.
 */
package com.teltatro.immerse.layouts;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.ErrorLogUtils;
import com.teltatro.utils.PinyinUtils2;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.WordTextUtils;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.PowerFlowLayout;
import com.teltatro.views.widgets.WordLayout;

public class WordItemLayout extends FrameLayout implements PowerFlowLayout.FlowPunctuation {
    private WordLayout wordLayout;
    private Word word;
    private View indicator;
    /**
     * Mirrors the indicator's visibility and is changed only by show and hide.
     */
    private boolean highlighted;
    private boolean upperCase;

    public WordItemLayout(Context context) {
        this(context,null);
    }



    public WordItemLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordItemLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(2131559271, this);
        wordLayout = (WordLayout) findViewById(R.id.word_layout);
        indicator = findViewById(R.id.indicator_bar);
        wordLayout.setDisplayFlags(false, false,false);
    }

    public void show() {
        this.highlighted = true;
        indicator.setVisibility(VISIBLE);
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Argument order differs: this method takes pinyin first, but WordLayout.setTextColors
     * receives hanzi first.
     */
    public void setColors(int pinyinColor, int hanziColor) {
        wordLayout.setTextColors(hanziColor, pinyinColor);
    }

    /**
     * Upper case switches the WordLayout to spaced pinyin before the content is set. Both text
     * colours are then reset to one theme colour, replacing any earlier setColors call.
     */
    public void setWord(Word word, boolean shoudUpper) {
        this.word = word;
        this.upperCase = shoudUpper;

        if (upperCase) {
            this.wordLayout.enableSpacedPinyin();
        }

        wordLayout.setContent(word);

        setColors(ThemeResources.getThemeAttrColor(getContext(), 2130969030),
                ThemeResources.getThemeAttrColor(getContext(), 2130969030));
    }

    public boolean isUpperCase() {
        return upperCase;
    }

    public void setChineseDisplay(int display) {
    }

    public void setWordDividerHeight(int height) {
    }

    public void hide() {
        this.highlighted = false;
        indicator.setVisibility(GONE);
    }

    public Word getWord() {
        return word;
    }

    @Override
    public boolean isFlowPunc() {
        // A view with no word counts as ordinary text, not punctuation.
        if (word == null) {
            return false;
        }
        return word.Type == 1;
    }

    public void setWordColor(int color) {
        setColors(color, color);
    }

    /**
     * Preconditions: setWord has run, and scores has at least as many entries as the smallest of
     * the three per-character counts, since scores[i] is indexed up to that count. Only Type 0
     * words are recoloured.
     */
    public void setWordContentWithScore(boolean[] scores) {
        if (word.Type == 0) {
            String pinyin = word.getSepPinyin();
            if (upperCase) {
                pinyin = ChineseTextUtils.capitalizeFirstLatin(pinyin);
            }
            String tradition = WordTextUtils.getHanziText(word);
            String simple = AppSettings.SyncCallbacks.getDisplayText(this.word, true);

            SpannableString pinyinStr = new SpannableString(pinyin);
            SpannableString traditionStr = new SpannableString(tradition);
            SpannableString simpleStr = new SpannableString(simple);
            // When the counts disagree, an error is logged and only the first min characters
            // receive spans; the rest stay unspanned.
            int min = Math.min(Math.min(word.getCharCount(), word.getCharPinyins().size()), word.getSimplifiedChars().size());

            if (word.getCharCount() != min || word.getCharPinyins().size() != min || word.getSimplifiedChars().size() != min) {
                ErrorLogUtils.logError("immerse_data_error","1234",new Pair<String, String>(null,null));
            }

            // One running offset per string marks the end of the last coloured character; each
            // span covers the characters just added.
            int tStart = 0;
            int sStart = 0;
            int pStart = 0;

            for (int i = 0; i < min; i++) {
                int pinyinSize = word.getCharPinyins().get(i).length();
                int traditionSize = word.getSimplifiedChars().get(i).length();
                int simpleSize = word.getSimplifiedChars().get(i).length();

                // The traditional span is set outside any try block, so an out-of-range offset
                // here makes setSpan throw IndexOutOfBoundsException.
                tStart += traditionSize;
                ForegroundColorSpan tForegroundColorSpan = scores[i] ?
                        new ForegroundColorSpan(ContextCompat.getColor(MainApplication.getContext(),2131099837)):
                        new ForegroundColorSpan(ContextCompat.getColor(MainApplication.getContext(),2131100011));
                traditionStr.setSpan(tForegroundColorSpan, tStart -traditionSize, tStart,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                try {
                    ForegroundColorSpan sForegroundColorSpan = scores[i] ?
                            new ForegroundColorSpan(ContextCompat.getColor(MainApplication.getContext(), 2131099837)) :
                            new ForegroundColorSpan(ContextCompat.getColor(MainApplication.getContext(), 2131100011));
                    simpleStr.setSpan(sForegroundColorSpan, sStart, sStart + simpleSize,
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    sStart += simpleSize;
                } catch (Exception e) {
                    // a span outside the text is skipped and its offset not advanced
                }

                // Each syllable after the first whose initial char passes isTonedVowelChar shifts
                // the offset by one extra position. Example: syllable lengths 2 and 2, with the
                // second flagged, give pinyin spans 0 to 2 and 3 to 5.
                if (i > 0 && PinyinUtils2.isTonedVowelChar(word.getCharPinyins().get(i).charAt(0))) {
                    pStart += 1;
                }

                pStart += pinyinSize;
                ForegroundColorSpan pForegroundColorSpan = scores[i] ?
                        new ForegroundColorSpan(ContextCompat.getColor(MainApplication.getContext(),2131099837)):
                        new ForegroundColorSpan(ContextCompat.getColor(MainApplication.getContext(),2131100011));
                pinyinStr.setSpan(pForegroundColorSpan, pStart - pinyinSize,
                        pStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            wordLayout.setSpannedText(pinyinStr, traditionStr,simpleStr, word);
        }
    }
}
