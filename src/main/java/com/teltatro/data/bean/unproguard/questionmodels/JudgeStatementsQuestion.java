/*
 * Models a true/false question: a paragraph followed by statements, each carrying the Boolean
 * verdict the learner must give. The interface checkState grades only against the first statement;
 * to judge any other statement, pass it to the two-argument overload. Knowledge-point ids come
 * from allKpIds when it is non-empty, or else from the paragraph and every statement sentence,
 * with duplicates removed.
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

public class JudgeStatementsQuestion implements Checkable2 {

    public WordEntry DisplayedAnswer = new WordEntry();
    public Sentence2 Paragraph = new Sentence2();
    public List<Statement> Statements = new ArrayList<>();
    public List<String> allKpIds = null;

    @Override
    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    @Override
    public List<String> getAllKps() {
        if (CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        }
        List<String> ids = new ArrayList<>();
        ids.addAll(KtLessonUtils.INSTANCE.getUnitWordIds(Paragraph));
        for (Statement statement : Statements) {
            ids.addAll(KtLessonUtils.INSTANCE.getUnitWordIds(statement.Sentence));
        }
        return KtLessonUtils.INSTANCE.distinctStrings(ids);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    /**
     * One line to judge. Answer is the expected verdict and defaults to false.
     */
    public static class Statement implements Serializable {
        public Sentence2 Sentence = new Sentence2();
        public boolean Answer = false;
    }

    @Override
    public int checkState(Object answer) {
        // With no statements there is nothing to judge, so the result is 2 and get(0) is never
        // reached.
        if (Statements.isEmpty()) {
            return 2;
        }
        return checkState(answer, Statements.get(0));
    }

    public int checkState(Object answer, Statement statement) {
        if (answer instanceof Boolean) {
            if (statement != null) {
                Boolean realData = (Boolean) answer;
                // realData is unboxed for this comparison, so Boolean.TRUE matches Answer == true
                // and gives 0. A null statement or a non-Boolean answer falls through to 2.
                if (realData == statement.Answer) {
                    return 0;
                }
            }
        }

        return 2;
    }


}
