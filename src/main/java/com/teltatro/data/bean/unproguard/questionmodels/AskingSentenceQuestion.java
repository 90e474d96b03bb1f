/*
 * Models a question answered by picking the right Sentence2 from a set in which Sentence is the
 * answer and ktOptions the distractors. getOptions hands both to
 * TextFlowUtils.buildShuffledSentences with a count derived from the pool size, and checkState
 * grades the picked sentence by its IsAnswer flag.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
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

public class AskingSentenceQuestion implements Checkable2, SentenceHolder<Sentence2>, OptionsHolder<Sentence2> {

    public WordEntry DisplayedAnswer;
    public Sentence2 Sentence;
    public String asking;
    public List<Sentence2> ktOptions;
    public List<String> allKpIds;

    public AskingSentenceQuestion() {
        this.DisplayedAnswer = new WordEntry();
        this.Sentence = new Sentence2();
        this.asking = "";
        this.ktOptions = new ArrayList<>();
        this.allKpIds = null;
    }

    @Override
    public int checkState(Object o) {
        // Returns 0 only for a Sentence2 flagged IsAnswer; null or an unflagged sentence gives 2.
        if (o == null) {
            return 2;
        } else {
            return ((Sentence2) o).IsAnswer ? 0 : 2;

        }
    }
    @Override
    public int checkState(Object o, Context context) {
        return this.checkState(o);
    }

    @Override
    public List<String> getAllKps() {
        // Explicit ids win when non-empty; otherwise ids come from Sentence, which is also the
        // answer option.
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        } else {
            return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
        }
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        // Returned as stored, not rebuilt from Sentence as the cloze and picture types do.
        return this.DisplayedAnswer;
    }

    @Override
    public List<Sentence2> getOptions() {
        // Pool size is ktOptions plus the answer; this type passes level 3 to floorToLevel where
        // the other sentence-option types pass 4.
        return TextFlowUtils.buildShuffledSentences(
                PlaybackLimitHelper.selectDuration(
                        NumberUtils.floorToLevel(this.ktOptions.size() + 1, 3), this.ktOptions.size() + 1),
                this.Sentence,
                this.ktOptions
        );
    }

    @Override
    public com.teltatro.data.bean.unproguard.common.Sentence2 getSentence() {
        return this.Sentence;
    }
}
