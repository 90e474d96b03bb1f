/*
 * Grades a typed String against the translation of Sentence. A case-insensitive match with
 * Sentence.Trans gives 0, and a case-insensitive match with an entry of possibleAnswers gives 1.
 * Anything else gives 2, including null or a non-String answer. The displayed answer is rebuilt
 * from Sentence through TextColorUtils on each call; the DisplayedAnswer field is not read.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.TextColorUtils;
import com.dorsara.cn.bean.unproguard.question.Range;

import java.util.ArrayList;
import java.util.List;

public class SentenceRangeQuestion implements Checkable2, SentenceHolder<Sentence2> {

    public Sentence2 Sentence = new Sentence2();
    public String gid;
    public List<Range> ranges = new ArrayList<>();
    public List<String> options = new ArrayList<>();
    public List<String> possibleAnswers = new ArrayList<>();
    public WordEntry DisplayedAnswer = new WordEntry();
    public int subtype = 0;
    public List<String> allKpIds = null;
    public int requestDisturbSize = 3;

    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    /**
     * Explicit allKpIds win when non-empty; otherwise the word ids of Sentence are used.
     */
    public List<String> getAllKps() {
        if(CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        } else {
            return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
        }
    }

    public WordEntry getDisplayedAnswer() {
        return TextColorUtils.convertSentence(this.Sentence);
    }

    public int checkState(Object answer) {
        if(answer == null) {
            return 2;
        } else if(!(answer instanceof String)) {
            return 2;
        } else {
            String ans = (String)answer;
            // The main translation is checked first, so an answer equal to both Trans and an
            // alternative scores 0, not 1.
            if(ans.equalsIgnoreCase(this.Sentence.Trans)) {
                return 0;
            } else {
                if(CollectionUtils.isNotEmptyCollection(this.possibleAnswers)) {
                    // 1 when the answer matches one of the accepted alternatives
                    int checkState = 2;

                    // After the first matching alternative sets checkState to 1, the guard keeps
                    // later entries from changing it, though the loop still visits every entry.
                    for(int i = 0; i < this.possibleAnswers.size(); ++i) {
                        if(checkState == 2 && ans.equalsIgnoreCase(this.possibleAnswers.get(i))) {
                            checkState = 1;
                        }
                    }

                    return checkState;
                }

                // With no alternatives listed, any answer other than the translation is wrong.
                return 2;
            }
        }
    }

    public Sentence2 getSentence() {
        return this.Sentence;
    }
}
