/*
 * Gap-filling question: the learner picks the sentence that completes Sentence from
 * MissingSentence mixed with the Options distractors. A pick is graded only by the IsAnswer flag
 * on the chosen Sentence2, not by comparing it with MissingSentence. Knowledge point ids come from
 * allKpIds when it is non-empty, otherwise from both sentences together. DisplayedAnswer is
 * returned as stored.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.VideoResource;
import com.teltatro.data.bean.unproguard.common.WordEntry;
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

public class SentenceMissingQuestion implements Checkable2, SentenceHolder<Sentence2>, OptionsHolder<Sentence2> {
    public Sentence2 Sentence = new Sentence2();
    public Sentence2 MissingSentence = new Sentence2();
    public List<Sentence2> Options = new ArrayList<>();

    public VideoResource Video;
    public List<VideoResource> Video2 = new ArrayList<>();

    public WordEntry DisplayedAnswer = new WordEntry();
    public List<String> allKpIds = null;

    @Override
    public int checkState(Object userAnswer) {
        if (userAnswer == null) {
            return 2;
        }
        // A non-null answer must be a Sentence2, or the cast throws ClassCastException; null or an
        // unflagged option gives 2.
        Sentence2 ans = (Sentence2) userAnswer;
        if (ans.IsAnswer) {
            return 0;
        } else {
            return 2;
        }
    }

    @Override
    public int checkState(Object userAnswer, Context context) {
        return checkState(userAnswer);
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(allKpIds)) {
            return allKpIds;
        }
        // Ids from both sentences are gathered and passed through distinctStrings, so a word that
        // appears in both is listed once.
        List<String> res = new ArrayList<>();
        res.addAll(KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence));
        res.addAll(KtLessonUtils.INSTANCE.getUnitWordIds(this.MissingSentence));

        return KtLessonUtils.INSTANCE.distinctStrings(res);
    }

    @Override
    public List<Sentence2> getOptions() {
        // The count is the missing sentence plus its distractors, so 3 distractors give 4.
        // floorToLevel with 3 and then selectDuration adjust it before the list is built.
        int allLevels = PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(Options.size() + 1, 3), (Options.size() + 1));
        return TextFlowUtils.buildShuffledSentences(allLevels, this.MissingSentence, this.Options);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public Sentence2 getSentence() {
        return this.Sentence;
    }
}
