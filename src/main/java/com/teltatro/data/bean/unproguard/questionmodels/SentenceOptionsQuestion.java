/*
 * Models a question with a target Sentence and distractor sentences in ktOptions. A picked
 * sentence is graded by its IsAnswer flag: 0 when set, 2 otherwise or for null. TextFlowUtils
 * builds the shown choices from Sentence and ktOptions with a fixed count of 4.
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

import java.util.ArrayList;
import java.util.List;

public class SentenceOptionsQuestion  implements Checkable2, SentenceHolder<Sentence2>, OptionsHolder<Sentence2>  {
    public WordEntry DisplayedAnswer = new WordEntry();
    public Sentence2 Sentence = new Sentence2();
    public List<Sentence2> ktOptions = new ArrayList();
    public List<String> allKpIds = null;
    public String gid = null;

    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    /**
     * Explicit allKpIds win when non-empty; otherwise the word ids of Sentence are used.
     */
    public List<String> getAllKps() {
        if(CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        } else {
            return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
        }
    }

    public WordEntry getDisplayedAnswer() {
        return this.DisplayedAnswer;
    }

    public List<Sentence2> getOptions() {
        // The count stays 4 however many entries ktOptions holds.
        return TextFlowUtils.buildShuffledSentences(4, this.Sentence, this.ktOptions);
    }

    public int checkState(Object answer) {
        if(answer == null) {
            return 2;
        } else {
            return ((Sentence2)answer).IsAnswer ? 0 : 2;
        }
    }

    public Sentence2 getSentence() {
        return this.Sentence;
    }
}
