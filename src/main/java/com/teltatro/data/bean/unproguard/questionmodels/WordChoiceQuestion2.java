/*
 * Models a single-word choice question. Options are returned exactly as stored, with no shuffling
 * or trimming. A chosen Word grades 0 when its IsAnswer flag is set, and 2 otherwise or when null.
 * Knowledge-point ids always come from Word, since this type has no allKpIds field.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.OptionsHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;

import java.util.ArrayList;
import java.util.List;

public class WordChoiceQuestion2 implements Checkable2, OptionsHolder<Word> {
    public WordEntry DisplayedAnswer = new WordEntry();
    /**
     * Word has no default value, so it stays null until assigned.
     */
    public Word Word;
    public List<Word> Options = new ArrayList();

    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getWordId(this.Word);
    }

    public WordEntry getDisplayedAnswer() {
        return this.DisplayedAnswer;
    }

    public List<Word> getOptions() {
        return this.Options;
    }

    public int checkState(Object answer) {
        if(answer == null) {
            return 2;
        } else {
            return ((Word)answer).IsAnswer ? 0 : 2;
        }
    }
}
