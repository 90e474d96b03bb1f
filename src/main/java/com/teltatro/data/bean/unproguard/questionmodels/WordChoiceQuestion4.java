/*
 * Models a question answered by picking an index: checkState compares the picked Integer with
 * AnswerIndex, giving 0 on a match and 2 otherwise. Ids come from Sentence via KtLessonUtils, and
 * the audio pair of path and url is read from Sentence.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;

import java.util.List;

public class WordChoiceQuestion4
        implements Checkable2, SentenceHolder<Sentence2>, AudioResourceProvider {
    public WordEntry DisplayedAnswer;
    public Sentence2 Sentence;
    public int AnswerIndex;
    public Word Word;

    public WordChoiceQuestion4() {
        this.DisplayedAnswer = new WordEntry();
        this.Sentence = new Sentence2();
        // AnswerIndex starts at -1, so until it is set, only a pick of -1 would be graded 0.
        this.AnswerIndex = -1;
        this.Word = new Word();
    }

    @Override
    public int checkState(Object o) {
        // The argument must be an Integer, or the cast throws; it is unboxed and compared by
        // value. Example: with AnswerIndex 2, a pick of 2 gives 0, while a pick of 1 or null gives
        // 2.
        return (o==null || (Integer) o != this.AnswerIndex) ? 2:
                0;
    }

    @Override
    public int checkState(Object o, Context context) {
        return this.checkState(o);
    }

    @Override
    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
    }

    @Override
    public Pair<String,String> getAudioResource() {
        return new Pair<>(Sentence.getAudio().getPath(), Sentence.getAudio().getUrl());
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return this.DisplayedAnswer;
    }

    @Override
    public Sentence2 getSentence() {
        return this.Sentence;
    }
}
