/*
 * Holds a single Sentence2 as a question that grades nothing: checkState returns -1 for any input,
 * and getDisplayedAnswer returns null. getAllKps returns allKpIds when it is set and non-empty,
 * and otherwise the ids KtLessonUtils derives from Sentence.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.data.bean.unproguard.interfaces.SerializableMarker;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;

import java.util.List;

public class PlainSentenceQuestion implements Checkable2, SentenceHolder<Sentence2>, SerializableMarker {
    public Sentence2 Sentence;
    public List<String> allKpIds;

    public PlainSentenceQuestion() {
        this.Sentence = new Sentence2();
        // allKpIds starts as null, so until it is filled, ids come from Sentence.
        this.allKpIds = null;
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
        // A null and an empty allKpIds are treated alike, and both fall back to the ids of
        // Sentence.
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        }
        return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return null;
    }

    @Override
    public Sentence2 getSentence() {
        return this.Sentence;
    }
}
