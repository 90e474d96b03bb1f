package com.zalsalix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.lesson.fragment.BaseFragment;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.views.widgets.ResultCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The result card of the speaking pages: the sentence before the learner speaks, then the scored
 * sentence, after which the page's own animation runs. In the HC3 pages the verdict is shown by the
 * page's thumb, so the card's right/wrong icon stays hidden.
 */
public class SpeakingResultCard extends ResultCard {

    private boolean hc3Mode;
    // The arguments of the last showNormal, so that a change of pinyin layout redraws the sentence.
    private Sentence2 normalSentence;
    private int normalPinyinDisplay;
    private int normalCharacterDisplay;
    private int normalHanziTransDisplay;
    private int normalHanTransfDisplay;
    private TextFlowUtils.WordClickOptions normalSpec;
    private BaseFragment.PlayCallback normalCallback;
    private boolean normalCheckDisplay;
    private boolean normalPySeparate;
    private boolean normalBold;
    private boolean normalFontFollowsTheme;

    public SpeakingResultCard(@NonNull Context context) {
        super(context);
    }

    public SpeakingResultCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SpeakingResultCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHC3Mode(boolean hc3Mode) {
        this.hc3Mode = hc3Mode;
    }

    /** The sentence before any score, as a plain card (the arguments of ResultCard.showSentence). */
    public void showNormal(Sentence2 sentence, int pinyinDisplay, int characterDisplay,
                           int hanziTransDisplay, int hanTransfDisplay, TextFlowUtils.WordClickOptions spec,
                           BaseFragment.PlayCallback callback, boolean isCheckDisplay,
                           boolean isPySeparate, boolean isBold, boolean isFontSizeFollowingTheme) {
        normalSentence = sentence;
        normalPinyinDisplay = pinyinDisplay;
        normalCharacterDisplay = characterDisplay;
        normalHanziTransDisplay = hanziTransDisplay;
        normalHanTransfDisplay = hanTransfDisplay;
        normalSpec = spec;
        normalCallback = callback;
        normalCheckDisplay = isCheckDisplay;
        normalPySeparate = isPySeparate;
        normalBold = isBold;
        normalFontFollowsTheme = isFontSizeFollowingTheme;
        showSentence(sentence, pinyinDisplay, characterDisplay, hanziTransDisplay, hanTransfDisplay, spec,
                callback, isCheckDisplay, isPySeparate, isBold, isFontSizeFollowingTheme);
    }

    /** Redraws the plain sentence with the pinyin set apart from the characters or not. */
    public void updatePinyinLayout(boolean pinyinSeparate) {
        if (normalSentence == null || pinyinSeparate == normalPySeparate) {
            normalPySeparate = pinyinSeparate;
            return;
        }
        showNormal(normalSentence, normalPinyinDisplay, normalCharacterDisplay, normalHanziTransDisplay,
                normalHanTransfDisplay, normalSpec, normalCallback, normalCheckDisplay, pinyinSeparate,
                normalBold, normalFontFollowsTheme);
    }

    /**
     * Scores the sentence (ResultCard.showScore), then runs onShown once the card has laid out its
     * new content, so the page can place its animation by the card's size.
     */
    public void showScore(float totalScore, Sentence2 sentence, int pinyinDisplay, int characterDisplay,
                          float[] everyScores, TextFlowUtils.WordClickOptions spec,
                          BaseFragment.PlayCallback callback, boolean isCheckDisplay,
                          @Nullable final Function0<Unit> onShown) {
        showScore(totalScore, sentence, pinyinDisplay, characterDisplay, everyScores, spec, callback, isCheckDisplay);
        if (hc3Mode) {
            View icon = findViewById(R.id.right_result_iv);
            if (icon != null) {
                icon.setVisibility(GONE);
            }
        }
        if (onShown != null) {
            post(onShown::invoke);
        }
    }
}
