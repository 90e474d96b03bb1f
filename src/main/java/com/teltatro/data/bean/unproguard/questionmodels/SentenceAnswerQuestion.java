/*
 * Grades a typed sentence against every accepted answer and keeps the index of the match in
 * mCurrectIndex, so getDisplayedAnswer can show the variant the learner matched. Call checkState
 * before getDisplayedAnswer; with no match yet, the first answer is shown. Knowledge point ids and
 * audio come from Sentence.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.TextColorUtils;

import java.util.ArrayList;
import java.util.List;

public class SentenceAnswerQuestion implements Checkable2, SentenceHolder<Sentence2>, AudioResourceProvider {
    public Sentence2 Sentence = new Sentence2();
    public List<Sentence2> Answers = new ArrayList<>();

    public boolean IsStrict = false;
    public WordEntry DisplayedAnswer = new WordEntry();

    /**
     * Index into Answers of the last matching check. It is -1 until a match, and a later failed
     * check leaves it unchanged.
     */
    public int mCurrectIndex = -1;

    // Returns 0 for a match, 1 for a match other than the first answer in strict mode, 2 otherwise
    @Override
    public int checkState(Object userAnswer) {
        if (userAnswer == null) {
            return 2;
        }

        // A non-null answer must be a String. Each answer's text is joined with no separator and
        // compared, and the first equal one wins. With answers A and B and input equal to B,
        // strict mode gives 1 and lenient mode gives 0.
        String userStr = (String)userAnswer;

        for (int i = 0; i < this.Answers.size(); i++) {
            if (userStr.equals(this.Answers.get(i).getTextWithJoin(""))) {
                mCurrectIndex = i;

                if (IsStrict) {
                    if (i == 0) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    return 0;
                }
            }
        }

        return 2;
    }

    @Override
    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        // Strict mode always shows the first answer, whatever matched. Both branches need Answers
        // to hold at least one entry, or get throws IndexOutOfBoundsException.
        if (IsStrict) {
            // Replaces the field with a new entry on each call instead of filling the existing
            // one.
            DisplayedAnswer = TextColorUtils.convertSentence(Answers.get(0));
            DisplayedAnswer.sentence = Answers.get(0);
        } else {
            if (mCurrectIndex == -1) {
                mCurrectIndex = 0;
            }
            DisplayedAnswer = TextColorUtils.convertSentence(Answers.get(mCurrectIndex));
            DisplayedAnswer.sentence = Answers.get(mCurrectIndex);
        }
        return DisplayedAnswer;
    }

    @Override
    public int checkState(Object userAnswer, Context context) {
        return checkState(userAnswer);
    }

    @Override
    public Sentence2 getSentence() {
        return this.Sentence;
    }

    @Override
    public Pair<String, String> getAudioResource() {
        // Pair holding the sentence audio's local path first and its URL second.
        return new Pair<>(this.Sentence.getAudio().getPath(), this.Sentence.getAudio().getUrl());
    }
}
