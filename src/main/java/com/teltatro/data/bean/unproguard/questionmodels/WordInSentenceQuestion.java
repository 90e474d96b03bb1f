/*
 * Pairs a Sentence with a Word and a Kpid string and meets Checkable2 without grading. checkState
 * returns 0 for any answer from both overloads, and getDisplayedAnswer returns null.
 * Knowledge-point ids come only from the Sentence's unit words, and the Word is exposed through
 * getWord.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.data.bean.unproguard.interfaces.WordHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;

import java.util.List;

public class WordInSentenceQuestion implements Checkable2, SentenceHolder<Sentence2>, WordHolder<Word> {

    @Override
    public Sentence2 getSentence() {
        return Sentence;
    }

    @Override
    public Word getWord() {
        return Word;
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        // There is no displayed answer for this type, so callers must handle null.
        return null;
    }

    @Override
    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getUnitWordIds(Sentence);
    }

    @Override
    public int checkState(Object answerObj, Context context) {
        return checkState(answerObj);
    }

    @Override
    public int checkState(Object answerObj) {
        // Every answer, null included, yields 0.
        return 0;
    }

    public Sentence2 Sentence = new Sentence2();
    public Word Word = new Word();
    public String Kpid;
}
