/*
 * Pairs a main Sentence2 with a MissingSentence as a question that grades nothing: checkState
 * returns -1 for any input, and getDisplayedAnswer returns null. getAllKps merges the ids
 * KtLessonUtils derives from both sentences, and getSentence and getMissingSentence expose the two
 * sentences.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.data.bean.unproguard.interfaces.SerializableMarker;
import com.teltatro.kotlin.utils.KtLessonUtils;

import java.util.ArrayList;
import java.util.List;

public class MissingSentenceQuestion2
implements Checkable2, SerializableMarker, SentenceHolder<Sentence2> {
    public Sentence2 Sentence;
    public Sentence2 MissingSentence;

    public MissingSentenceQuestion2() {
        this.Sentence = new Sentence2();
        this.MissingSentence = new Sentence2();
    }

    @Override
    public int checkState(Object o) {
        return -1;
    }

    @Override
    public int checkState(Object o, Context context) {
        return this.checkState(o);
    }

    @Override
    public List<String> getAllKps() {
        ArrayList<String> list = new ArrayList<>();
        KtLessonUtils kupUtils = KtLessonUtils.INSTANCE;
        Sentence2 sentence = this.Sentence;
        // Ids from Sentence are added first, then those from MissingSentence, into one list.
        list.addAll(kupUtils.getUnitWordIds(sentence));
        list.addAll(kupUtils.getUnitWordIds(this.MissingSentence));
        // A word shared by both sentences would appear twice in list, so distinctStrings is
        // applied before returning.
        return kupUtils.distinctStrings(list);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return null;
    }
    public Sentence2 getMissingSentence() {
        return this.MissingSentence;
    }

    @Override
    public Sentence2 getSentence() {
        return this.Sentence;
    }
}
