/*
 * Models a true/false question in which each Statement holds a sentence and the Boolean it
 * expects. The one-argument checkState grades against the first statement only and returns 2 when
 * there are none. The two-argument form returns 0 only for a Boolean equal to statement.Answer,
 * and 2 otherwise, including for a null statement.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrueFalseQuestion implements Checkable2 {
    public WordEntry DisplayedAnswer = new WordEntry();
    public Sentence2 Sentence = new Sentence2();
    public List<Statement> Statements = new ArrayList();
    public List<String> allKpIds = null;

    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    public List<String> getAllKps() {
        if(CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        } else {
            // Without explicit ids, word ids are gathered from the main Sentence and from each
            // statement's sentence, then de-duplicated with distinctStrings.
            ArrayList tmp = new ArrayList();
            tmp.addAll(KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence));

            for(Statement st : this.Statements) {
                tmp.addAll(KtLessonUtils.INSTANCE.getUnitWordIds(st.Sentence));
            }

            return KtLessonUtils.INSTANCE.distinctStrings(tmp);
        }
    }

    public WordEntry getDisplayedAnswer() {
        return this.DisplayedAnswer;
    }

    public int checkState(Object answer) {
        return this.Statements.isEmpty()?2:this.checkState(answer, this.Statements.get(0));
    }

    public int checkState(Object answer, TrueFalseQuestion.Statement statement) {
        return answer instanceof Boolean && statement != null && ((Boolean)answer).booleanValue() == statement.Answer?0:2;
    }

    public static class Statement implements Serializable {
        public Sentence2 Sentence = new Sentence2();
        /**
         * Expected verdict for this statement; it defaults to false.
         */
        public boolean Answer = false;
    }
}
