/*
 * Models a question that shows an asking sentence with candidate sentences and grades a chosen
 * Sentence2 by its IsAnswer flag. It returns 0 when the flag is set and 2 for anything else,
 * including an answer that is not a Sentence2. The Context argument is ignored.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class AskingSentenceQuestion2 implements Checkable2 {

    public WordEntry DisplayedAnswer = new WordEntry();
    public Sentence2 Asking = new Sentence2();
    public Sentence2 Sentence = new Sentence2();
    public List<Sentence2> Options = new ArrayList();
    public List<String> allKpIds = null;

    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    /**
     * Explicit allKpIds win when non-empty. Otherwise word ids come from Sentence and then Asking,
     * and pass through distinctStrings so an id shared by both sentences is listed once.
     */
    public List<String> getAllKps() {
        if(CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        } else {
            List<String> all = new ArrayList();
            all.addAll(KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence));
            all.addAll(KtLessonUtils.INSTANCE.getUnitWordIds(this.Asking));
            return KtLessonUtils.INSTANCE.distinctStrings(all);
        }
    }

    public WordEntry getDisplayedAnswer() {
        return this.DisplayedAnswer;
    }

    public int checkState(Object answer) {
        if(!(answer instanceof Sentence2)) {
            return 2;
        } else {

            return ((Sentence2)answer).IsAnswer?0:2;
        }
    }
}
