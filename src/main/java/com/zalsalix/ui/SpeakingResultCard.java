package com.zalsalix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.views.widgets.ResultCard;
import com.teltatro.views.widgets.WordLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The speaking questions' card: the sentence plain before recording (showNormal), graded by the
 * scorer's per-character scores after it (showScore), with the translation below.
 */
public class SpeakingResultCard extends ResultCard {

    private boolean hc3Mode = false;

    public SpeakingResultCard(@NonNull Context context) {
        super(context);
    }

    public SpeakingResultCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeakingResultCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** HC3 lessons show the card flat, without the graded card's elevation. */
    public void setHC3Mode(boolean hc3Mode) {
        this.hc3Mode = hc3Mode;
        if (hc3Mode) {
            setCardElevation(0);
        }
    }

    public void showNormal(Sentence2 sentence, int color, int textSize, int htType, int htGrammarType,
                           TextFlowUtils.WordClickOptions options, BaseFragment.PlayCallback playCallback,
                           boolean isCheckDisplay, boolean isPySeperate, boolean isBold,
                           boolean isFontSizeFollowingTheme) {
        showSentence(sentence, color, textSize, htType, htGrammarType, options, playCallback,
                isCheckDisplay, isPySeperate, isBold, isFontSizeFollowingTheme);
    }

    /** Grades the card, then runs onShown once the graded sentence has been laid out. */
    public void showScore(float totalScore, Sentence2 sentence, int pinyinDisplay, int characterDisplay,
                          float[] scores, TextFlowUtils.WordClickOptions options,
                          BaseFragment.PlayCallback playCallback, boolean isCheckDisplay,
                          final Function0<Unit> onShown) {
        showScore(totalScore, sentence, pinyinDisplay, characterDisplay, scores, options, playCallback, isCheckDisplay);
        if (hc3Mode) {
            setCardElevation(0);
        }
        if (onShown != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    onShown.invoke();
                }
            });
        }
    }

    /** Same, for callers that pass the display setting: any setting but 0 counts as set. */
    public void showScore(float totalScore, Sentence2 sentence, int pinyinDisplay, int characterDisplay,
                          float[] scores, TextFlowUtils.WordClickOptions options,
                          BaseFragment.PlayCallback playCallback, int displaySetting,
                          Function0<Unit> onShown) {
        showScore(totalScore, sentence, pinyinDisplay, characterDisplay, scores, options, playCallback,
                displaySetting != 0, onShown);
    }

    /** Shows the words of the card as hanzi only (true) or with their pinyin (false). */
    public void updatePinyinLayout(boolean hanziOnly) {
        View container = findViewById(R.id.sentence_container);
        if (!(container instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) container;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof WordLayout) {
                ((WordLayout) child).setDisplayMode(hanziOnly ? 1 : 2);
            }
        }
    }
}
