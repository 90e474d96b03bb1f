/*
 * Offers sentence choices built by QuestionHelper from Sentence and the distractor Options, and
 * grades a picked Sentence2 only by its IsAnswer flag. The number of choices comes from
 * PlaybackLimitHelper using one more than Options.size(). Knowledge-point ids come from a
 * non-empty allKpIds when set, otherwise from Sentence. Audio is Sentence's path and URL.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;
import com.zalsalix.utils.QuestionHelper;

import java.util.ArrayList;
import java.util.List;

public class SentenceHelperOptionsQuestion implements Checkable2, OptionsHolder<Sentence2>, SentenceHolder<Sentence2>, AudioResourceProvider {

    @Override
    public List<Sentence2> getOptions() {
        // For example, 5 options give 6, passed through floorToLevel(6, 4) and straight to
        // selectDuration; the result is the count handed to getSentenceOptions.
        int duration = PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(Options.size() + 1, 4), Options.size() + 1);

        // The list is built on each call and not stored in a field.
        List<Sentence2> sentenceOptions = QuestionHelper.INSTANCE.getSentenceOptions(duration, Sentence, Options);
        return sentenceOptions;
    }


    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public List<String> getAllKps() {
        // A null or empty preset falls back to Sentence's unit word ids.
        if (CollectionUtils.isNotEmptyCollection(allKpIds)) {
            return allKpIds;
        }
        return KtLessonUtils.INSTANCE.getUnitWordIds(Sentence);
    }

    @Override
    public int checkState(Object answerObj) {
        // Null is state 2, and the cast throws for objects that are not Sentence2. A pick scores 0
        // only if IsAnswer is set on the Sentence2 the learner chose.
        if(answerObj == null) return 2;
        Sentence2 answer = (Sentence2) answerObj;
        if(answer.IsAnswer) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public int checkState(Object answerObj, Context context) {
        // The Context is not used; grading is the same as the one-argument form.
        return checkState(answerObj);
    }

    @Override
    public Pair<String, String> getAudioResource() {
        return new Pair<>(Sentence.getAudio().getPath(), Sentence.getAudio().getUrl());
    }

    public WordEntry DisplayedAnswer = new WordEntry();
    public List<Sentence2> Options = new ArrayList<>();
    public Sentence2 Sentence = new Sentence2();
    public List<String> allKpIds = null;

    @Override
    public Sentence2 getSentence() {
        return Sentence;
    }
}
