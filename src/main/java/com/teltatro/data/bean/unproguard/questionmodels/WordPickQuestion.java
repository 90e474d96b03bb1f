/*
 * Holds a sentence, the target word, its blank position and the on-screen keyboard characters for
 * a pick-the-word question. getDisplayedAnswer returns null, so callers must cope with a missing
 * entry. Knowledge-point ids come from the sentence's unit words.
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

import java.util.ArrayList;
import java.util.List;

public class WordPickQuestion implements Checkable2, SentenceHolder<Sentence2>, WordHolder<Word> {
    public Sentence2 Sentence = new Sentence2();
    public Word Word = new Word();
    /**
     * Starts at -1, and no method in this class reads it.
     */
    public int BlankIndex = -1;
    public String Kpid;
    /**
     * Starts empty and is returned by no method here, so callers read the public field directly.
     */
    public List<String> KeyboardChars = new ArrayList<>();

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
        return null;
    }

    @Override
    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    @Override
    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getUnitWordIds(Sentence);
    }

    @Override
    public int checkState(Object answer) {
        return 0;
    }
}
