/*
 * Models a dialog question where the learner picks one sentence. It holds the dialog lines, the
 * right sentence and the wrong ones, and grades a pick only by the picked Sentence2's IsAnswer
 * flag, without comparing it to Right. Knowledge-point ids come from allKpIds when that list is
 * set, or else from every dialog line plus Right, with duplicates removed.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.RoledSentence2;
import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogChoiceQuestion implements Checkable2 {
    public WordEntry DisplayedAnswer = new WordEntry();
    public List<RoledSentence2> Dialog = new ArrayList<>();
    public Sentence2 Right = new Sentence2();
    public List<Sentence2> Wrongs = new ArrayList<>();
    public List<String> allKpIds = null;

    @Override
    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    @Override
    public List<String> getAllKps() {
        // A non-empty preset allKpIds wins. Wrongs is never read here, so words from the
        // distractors add no ids.
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        }
        List<String> ids = new ArrayList<>();
        for (RoledSentence2 roled : Dialog) {
            ids.addAll(KtLessonUtils.INSTANCE.getUnitWordIds(roled.sentence));
        }
        ids.addAll(KtLessonUtils.INSTANCE.getUnitWordIds(Right));
        return KtLessonUtils.INSTANCE.distinctStrings(ids);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public int checkState(Object answer) {
        // Any answer that is not a Sentence2, null included, scores 2, the same as a pick whose
        // IsAnswer is false.
        if (!(answer instanceof Sentence2)) {
            return 2;
        }
        if (((Sentence2) answer).IsAnswer) {
            return 0;
        }
        return 2;
    }
}
