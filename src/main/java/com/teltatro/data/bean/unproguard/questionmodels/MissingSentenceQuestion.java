/*
 * Models picking the sentence missing from a text: MissingSentence is the answer option and
 * ktOptions the distractors, mixed by TextFlowUtils.buildShuffledSentences. checkState grades the
 * chosen Sentence2 by its IsAnswer flag, and knowledge-point ids fall back to those of both
 * Sentence and MissingSentence.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.TextFlowUtils;
import com.teltatro.utils.bussiness.PlaybackLimitHelper;
import com.teltatro.utils.common.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class MissingSentenceQuestion implements Checkable2, OptionsHolder<Sentence2> {
    public Sentence2 Sentence;
    public Sentence2 MissingSentence;
    public List<Sentence2> ktOptions;
    public WordEntry DisplayedAnswer;
    public List<String> allKpIds;
    /**
     * allKpIds is not assigned here, so it stays null and getAllKps merges ids from both sentences
     * until it is set.
     */
    public MissingSentenceQuestion() {
        this.Sentence = new Sentence2();
        this.MissingSentence = new Sentence2();
        this.ktOptions = new ArrayList<>();
        this.DisplayedAnswer = new WordEntry();
    }

    @Override
    public int checkState(Object o) {
        if (o == null) {
            return 2;
        } else {
            // Returns 0 only for a sentence flagged IsAnswer; null or any other sentence gives 2.
            return ((Sentence2) o).IsAnswer ? 0 : 2;

        }
    }

    @Override
    public int checkState(Object o, Context context) {
        return this.checkState(o);
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        } else {
            // Ids from Sentence come first, then those of MissingSentence, and the merged list
            // passes through distinctStrings before it is returned.
            List<String> ids = new ArrayList<String>();
            ids.addAll(KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence));
            ids.addAll(KtLessonUtils.INSTANCE.getUnitWordIds(this.MissingSentence));
            return KtLessonUtils.INSTANCE.distinctStrings(ids);
        }
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public List<Sentence2> getOptions() {
        // MissingSentence, not Sentence, is passed as the answer; the pool is ktOptions plus one.
        return TextFlowUtils.buildShuffledSentences(
                PlaybackLimitHelper.selectDuration(NumberUtils.floorToLevel(this.ktOptions.size() + 1, 4), this.ktOptions.size() + 1),
                this.MissingSentence,
                this.ktOptions
        );
    }

}
