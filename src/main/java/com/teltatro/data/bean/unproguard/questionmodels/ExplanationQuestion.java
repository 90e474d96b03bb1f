/*
 * Holds a Sentence with Title, Explanation and Kpid strings and meets the Checkable2 contract
 * without real grading. checkState returns 0 for any input, with or without a Context, and
 * getDisplayedAnswer returns null. Knowledge-point ids come only from the Sentence's unit words.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;

import java.util.List;

public class ExplanationQuestion implements Checkable2, SentenceHolder<Sentence2> {

    @Override
    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getUnitWordIds(Sentence);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        // There is no answer object for this type, so callers must handle null here.
        return null;
    }

    @Override
    public int checkState(Object answerObj, Context context) {
        return checkState(answerObj);
    }

    @Override
    public int checkState(Object answerObj) {
        // Any answer, null included, yields 0.
        return 0;
    }

    public Sentence2 Sentence = new Sentence2();
    public String Title;
    public String Explanation;
    public String Kpid;

    @Override
    public Sentence2 getSentence() {
        return Sentence;
    }
}
