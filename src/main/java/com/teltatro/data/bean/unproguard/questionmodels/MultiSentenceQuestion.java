/*
 * Holds several sentences, with answerHitSentenceIndex naming the one that carries the answer and
 * -1 meaning the first. No grading happens here: both checkState overloads return 0, and no audio
 * pair is provided.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiSentenceQuestion implements Checkable2, AudioResourceProvider {
    public WordEntry DisplayedAnswer;
    public List<Sentence2> Sentences;
    public String picFilename;
    public int answerHitSentenceIndex;

    public List<String> allKpIds;
    public MultiSentenceQuestion() {
        this.DisplayedAnswer = new WordEntry();
        this.Sentences = new ArrayList<>();
        this.picFilename = "";
        this.answerHitSentenceIndex = -1;

        this.allKpIds = null;
    }



    public Sentence2 getAnswerSentence() {
        // -1 maps to index 0; any other value is used as is, so it must be a valid index into
        // Sentences.
        int index = this.answerHitSentenceIndex == -1 ? 0 : this.answerHitSentenceIndex;
        return this.Sentences.get(index);
    }

    @Override
    public int checkState(Object o) {
        return 0;
    }

    @Override
    public int checkState(Object o, Context context) {
        return this.checkState(o);
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        } else {
            // Without explicit ids only the first sentence is used, not the answer sentence; a
            // null first element yields an empty list.
            Sentence2 firstSentence = this.Sentences.get(0);
            if (firstSentence != null) {
                return KtLessonUtils.INSTANCE.getUnitWordIds(firstSentence);
            } else {
                return new ArrayList<String>();
            }
        }
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public Pair<String, String> getAudioResource() {
        // No audio for this type; callers receive null.
        return null;
    }
}
