/*
 * Builds TextSegment choices for sentence from the ktOptions distractors and grades a pick by its
 * isAnswer flag. getOptions runs in three steps: TextFlowUtils builds a shuffled list, AppSettings
 * turns it into a StripResult, and then applyDisplayedAnswer gets that result together with
 * displayedAnswer and sentence. Any effect that call has on displayedAnswer happens only while
 * getOptions runs, so getDisplayedAnswer should be read after it. Knowledge-point ids come from a
 * non-empty allKpIds, otherwise from sentence.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.StripResult;
import com.teltatro.data.bean.unproguard.common.TextSegment;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.AppSettings;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class SentenceKtOptionsQuestion implements Checkable2, OptionsHolder<TextSegment>, SentenceHolder<Sentence2>, AudioResourceProvider {

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(allKpIds)) {
            // A null or empty allKpIds falls through to the sentence's unit word ids.
            return allKpIds;
        }
        return KtLessonUtils.INSTANCE.getUnitWordIds(sentence);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return displayedAnswer;
    }

    @Override
    public Pair<String, String> getAudioResource() {
        // Pair holds sentence's audio path first and URL second.
        return new Pair<>(sentence.getAudio().getPath(), sentence.getAudio().getUrl());
    }

    @Override
    public int checkState(Object answerObj, Context context) {
        return checkState(answerObj);
    }

    @Override
    public int checkState(Object answerObj) {
        // Null is state 2; the cast throws ClassCastException for anything that is not a
        // TextSegment.
        if(answerObj == null) return 2;
        TextSegment answer = (TextSegment) answerObj;
        // Only the isAnswer flag decides the result, so it must be set on the segments getOptions
        // returns.
        if(answer.isAnswer) {
            return 0;
        } else {
            return 2;
        }
    }

    public Sentence2 sentence = new Sentence2();
    public List<TextSegment> ktOptions = new ArrayList<>();
    public WordEntry displayedAnswer = new WordEntry();
    public List<String> allKpIds = null;

    @Override
    public Sentence2 getSentence() {
        return this.sentence;
    }

    @Override
    public List<TextSegment> getOptions() {
        // The count is ktOptions.size() + 1, e.g. 2 distractors give 3, which goes through
        // floorToLevel(3, 4) and straight to selectDuration.
        int duration = PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(ktOptions.size() + 1, 4), ktOptions.size() + 1);
        List<TextSegment> answers = TextFlowUtils.buildShuffledTranslations(duration, sentence, ktOptions);
        AppSettings appSettings = AppSettings.instance;
        // The caller receives the StripResult's items rather than the list
        // buildShuffledTranslations made, so whatever toStripResult produces is what is shown.
        StripResult result = appSettings.toStripResult(answers);
        // This call needs the StripResult, so it must follow toStripResult. It receives the same
        // displayedAnswer instance that getDisplayedAnswer returns.
        appSettings.applyDisplayedAnswer(result, displayedAnswer, sentence);
        return result.getItems();
    }
}
