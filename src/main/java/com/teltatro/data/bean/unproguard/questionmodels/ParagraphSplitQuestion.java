/*
 * Holds a paragraph, the set of ranges where it is split, and the displayed answer. Only
 * getDisplayedAnswer returns a value. Both checkState overloads and getAllKps throw
 * UnsupportedOperationException, so this model cannot be graded or asked for knowledge points
 * through Checkable2.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.dorsara.cn.bean.unproguard.question.Range;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ParagraphSplitQuestion implements Checkable2 {
    public WordEntry DisplayedAnswer = new WordEntry();
    public Sentence2 Paragraph = new Sentence2();
    /**
     * Held in a HashSet, whose iteration order does not follow positions in the paragraph.
     */
    public Set<Range> SplitIndices = new HashSet<>();

    @Override
    public int checkState(Object answer, Context context) {
        throw new UnsupportedOperationException("checkState is not implemented for ModelQ78");
    }

    @Override
    public List<String> getAllKps() {
        throw new UnsupportedOperationException("getAllKps is not implemented for ModelQ78");
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public int checkState(Object answer) {
        throw new UnsupportedOperationException("checkState is not implemented for ModelQ78");
    }
}
