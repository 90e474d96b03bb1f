/*
 * Holds a dialogue-completion item: a Sentence, a MissingSentence, distractor Options and a
 * DisplayedAnswer, and it grades a picked Sentence2 only by its IsAnswer flag. getOptions sizes
 * the choice list with PlaybackLimitHelper from one more than the option count. It then has
 * TextFlowUtils build shuffled choices from MissingSentence and Options, so those choices must
 * carry IsAnswer for checkState to score them. getAllKps prefers a preset allKpIds and otherwise
 * merges the unit word ids of both sentences. Audio comes from MissingSentence rather than
 * Sentence.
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
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogueCompletionQuestion implements Checkable2, OptionsHolder<Sentence2>, SentenceHolder<Sentence2>,
        AudioResourceProvider {
    @Override
    public List<String> getAllKps() {
        // A non-empty preset list wins; a null or empty allKpIds falls through to computing ids,
        // so an empty list assigned on purpose is ignored.
        if (CollectionUtils.isNotEmptyCollection(allKpIds)) {
            return allKpIds;
        }
        List<String> list = new ArrayList<>();
        KtLessonUtils lessonUtils = KtLessonUtils.INSTANCE;
        // Sentence ids go in before MissingSentence ids, and distinctStrings drops the overlap;
        // e.g. ids a,b and b,c reach it as a,b,b,c.
        list.addAll(lessonUtils.getUnitWordIds(Sentence));
        list.addAll(lessonUtils.getUnitWordIds(MissingSentence));
        return lessonUtils.distinctStrings(list);
    }

    @Override
    public List<Sentence2> getOptions() {
        // The count is Options.size() + 1, e.g. 3 options give 4. It is passed both through
        // floorToLevel(4, 4) and directly to selectDuration, and the result is the size handed to
        // buildShuffledSentences.
        int duration = PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(Options.size() + 1, 4), Options.size() + 1);
        return TextFlowUtils.buildShuffledSentences(duration, MissingSentence, Options);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public Pair<String, String> getAudioResource() {
        // Pair.first is the local path and Pair.second the URL, both read from MissingSentence's
        // audio.
        return new Pair<>(MissingSentence.getAudio().getPath(), MissingSentence.getAudio().getUrl());
    }

    @Override
    public int checkState(Object answerObj, Context context) {
        // Context plays no part; grading depends only on the chosen option.
        return checkState(answerObj);
    }

    @Override
    public int checkState(Object answerObj) {
        // No pick (null) counts as state 2, the same as a wrong pick; any object that is not a
        // Sentence2 throws ClassCastException at the cast.
        if(answerObj == null) return 2;
        Sentence2 answer = (Sentence2) answerObj;
        if(answer.IsAnswer) {
            return 0;
        } else {
            return 2;
        }
    }

    public WordEntry DisplayedAnswer = new WordEntry();
    public List<Sentence2> Options = new ArrayList<>();
    public Sentence2 Sentence = new Sentence2();
    public Sentence2 MissingSentence = new Sentence2();

    /**
     * Null by default, so getAllKps computes ids unless a non-empty list is assigned.
     */
    public List<String> allKpIds = null;
    public boolean IsRoleA = false;

    @Override
    public Sentence2 getSentence() {
        return Sentence;
    }
}
