/*
 * Grades a fill-in-the-blank answer given as a list of Word objects, one per position in
 * BlankIndices. checkState first tries matchesBlankWords against Sentence and returns 0 on a
 * match. It then tries each alternative in Sentence.subs and returns 1 on the first that matches,
 * or 2 when none do. getAllKps falls back to the word ids of Sentence when allKpIds is empty.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class BlankFillQuestion implements Checkable2 {
    public WordEntry DisplayedAnswer = new WordEntry();
    public Sentence2 Template = new Sentence2();
    public Sentence2 Sentence = new Sentence2();
    /**
     * Word positions in Sentence that are blanks; being a set, a position listed twice counts
     * once.
     */
    public Set<Integer> BlankIndices = new HashSet();
    public List<String> allKpIds = null;
    public String gid = null;

    private boolean matchesBlankWords(List<?> ansh, Sentence2 sent) {
        if(sent == null || sent.Words == null) {
            return false;
        } else {
            // Sorting makes the i-th answer fill the i-th blank from the left: with blanks {5, 2},
            // ansh.get(0) is compared with word 2 and ansh.get(1) with word 5.
            List indices = new ArrayList(this.BlankIndices);
            Collections.sort(indices);
            // The answer needs exactly one entry per blank; an extra or missing word fails
            // outright.
            if(ansh.size() != indices.size()) {
                return false;
            } else {
                for(int i = 0; i < indices.size(); ++i) {
                    int idx = ((Integer)indices.get(i)).intValue();
                    // A blank index outside the sentence's word list fails the match instead of
                    // throwing.
                    if(idx < 0 || idx >= sent.Words.size()) {
                        return false;
                    }

                    Object answer = ansh.get(i);
                    if(!(answer instanceof Word) || !this.sameWord((Word)answer, sent.Words.get(idx))) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    /**
     * Ids decide when both words have one; otherwise the texts are compared, and a null text on
     * the first word never matches.
     */
    private boolean sameWord(Word a, Word b) {
        if(a != null && b != null) {
            if(a.Id != null && b.Id != null) {
                return a.Id.equals(b.Id);
            } else {
                return a.Txt != null && a.Txt.equals(b.Txt);
            }
        } else {
            return false;
        }
    }

    public int checkState(Object answer, Context context) {
        return checkState(answer);
    }

    public List<String> getAllKps() {
        if(CollectionUtils.isNotEmptyCollection(this.allKpIds)) {
            return this.allKpIds;
        } else {
            return KtLessonUtils.INSTANCE.getUnitWordIds(this.Sentence);
        }
    }

    public WordEntry getDisplayedAnswer() {
        return this.DisplayedAnswer;
    }

    public int checkState(Object answer) {
        if(!(answer instanceof List)) {
            return 2;
        } else {
            List ansh = (List)answer;
            if(this.matchesBlankWords(ansh, this.Sentence)) {
                return 0;
            } else {
                // matching one of the alternative sentences counts as 1
                if(this.Sentence.subs != null) {
                    Iterator subIterator = this.Sentence.subs.iterator();

                    while(subIterator.hasNext()) {
                        Sentence2 sub = (Sentence2)subIterator.next();
                        if(this.matchesBlankWords(ansh, sub)) {
                            return 1;
                        }
                    }
                }

                return 2;
            }
        }
    }
}
