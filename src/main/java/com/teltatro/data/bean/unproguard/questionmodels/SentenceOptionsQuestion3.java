/*
 * Builds TextSegment translation choices for Sentence from the Options distractors and grades a
 * pick by its isAnswer flag. getOptions sizes the list with PlaybackLimitHelper and has
 * TextFlowUtils shuffle the choices. It then converts them into a StripResult through AppSettings
 * and passes that result with DisplayedAnswer and Sentence to applyDisplayedAnswer.
 * DisplayedAnswer is therefore touched only when getOptions runs. Knowledge-point ids come from a
 * non-empty allKpIds, otherwise from Sentence, and audio from Sentence.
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

public class SentenceOptionsQuestion3 implements
        Checkable2,
        SentenceHolder<Sentence2>,
        OptionsHolder<TextSegment>,
        AudioResourceProvider {

    @Override
    public List<TextSegment> getOptions() {
        // One more than the option count is used, e.g. 4 options give 5, passed through
        // floorToLevel(5, 4) and also straight to selectDuration.
        int duration = PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(Options.size() + 1, 4), Options.size() + 1);

        // Sentence and Options both go in, and the resulting segments are what toStripResult
        // converts.
        List<TextSegment> segments = TextFlowUtils.buildShuffledTranslations(duration, Sentence, Options);

        AppSettings appSettings = AppSettings.instance;
        // The StripResult's items, not the raw segments, are what this method returns.
        StripResult result = appSettings.toStripResult(segments);
        // This call must come after toStripResult because it consumes the result; the
        // DisplayedAnswer field passed in is the object getDisplayedAnswer returns.
        appSettings.applyDisplayedAnswer(result, DisplayedAnswer, Sentence);
        return result.getItems();
    }


    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public List<String> getAllKps() {
        // A null or empty preset list falls back to Sentence's unit word ids.
        if (CollectionUtils.isNotEmptyCollection(allKpIds)) {
            return allKpIds;
        }
        return KtLessonUtils.INSTANCE.getUnitWordIds(Sentence);
    }

    @Override
    public int checkState(Object answerObj) {
        // Null is state 2; anything other than a TextSegment throws at the cast.
        if(answerObj == null) return 2;
        TextSegment answer = (TextSegment) answerObj;
        // The result depends only on the flag carried by the picked segment.
        if(answer.isAnswer) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public int checkState(Object answerObj, Context context) {
        return checkState(answerObj);
    }

    @Override
    public Pair<String, String> getAudioResource() {
        // Pair holds Sentence's audio path first and URL second.
        return new Pair<>(Sentence.getAudio().getPath(), Sentence.getAudio().getUrl());
    }

    public WordEntry DisplayedAnswer = new WordEntry();
    public List<TextSegment> Options = new ArrayList<>();
    public Sentence2 Sentence = new Sentence2();
    public List<String> allKpIds = null;

    @Override
    public Sentence2 getSentence() {
        return Sentence;
    }
}
