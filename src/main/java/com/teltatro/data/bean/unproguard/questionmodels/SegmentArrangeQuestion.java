/*
 * Grades an arrangement of text: the answer arrives as an ArrayList of strings and is compared
 * through ChineseTextUtils.arraysEqualIgnoreCase. It is checked first against StandardAnswer split
 * by splitWhitespace, then against each Answers entry split by splitBySpace. A StandardAnswer
 * match gives 0, an Answers match gives 1, and anything else, null included, gives 2. getSegments
 * exposes Segments as stored, and Sentence supplies audio and knowledge-point ids.
 */
package com.teltatro.data.bean.unproguard.questionmodels;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.common.Sentence2;
import com.teltatro.data.bean.unproguard.common.TextItem2;
import com.teltatro.data.bean.unproguard.common.TextSegment;
import com.teltatro.data.bean.unproguard.common.WordEntry;
import com.teltatro.data.bean.unproguard.interfaces.AudioResourceProvider;
import com.teltatro.data.bean.unproguard.interfaces.Checkable2;
import com.teltatro.data.bean.unproguard.interfaces.SegmentsHolder;
import com.teltatro.data.bean.unproguard.interfaces.SentenceHolder;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.utils.ChineseTextUtils;
import com.teltatro.utils.StringTextUtils;

import java.util.ArrayList;
import java.util.List;

public class SegmentArrangeQuestion implements Checkable2, SegmentsHolder<TextItem2>, SentenceHolder<Sentence2>, AudioResourceProvider  {
    @Override
    public List<String> getAllKps() {
        return KtLessonUtils.INSTANCE.getUnitWordIds(Sentence);
    }

    @Override
    public WordEntry getDisplayedAnswer() {
        return DisplayedAnswer;
    }

    @Override
    public int checkState(Object answerObj, Context context) {
        return checkState(answerObj);
    }

    @Override
    public int checkState(Object answerObj) {
        // A null answer is state 2 before any cast happens; an object that is not an ArrayList
        // throws ClassCastException.
        if(answerObj == null) return 2;
        ArrayList<String> answerList = (ArrayList<String>) answerObj;
        // The array keeps the list's order, so order is part of what is compared.
        String[] answer = answerList.toArray(new String[answerList.size()]);
        // A null or empty StandardAnswer skips straight to the alternatives. For example, if
        // StandardAnswer splits into a, b, c, an answer list a, b, c gives 0.
        if(!TextUtils.isEmpty(StandardAnswer) && ChineseTextUtils.arraysEqualIgnoreCase(StringTextUtils.splitWhitespace(StandardAnswer), answer)) {
            return 0;
        } else {
            // Answers starts as an empty list, so null occurs only if it is set to null; then no
            // alternative is tried.
            if(Answers == null) {
                return 2;
            } else {
                List<String[]> answerArrays = new ArrayList<>();
                for(int i = 0; i < Answers.size(); i++) {
                    // Entries whose splitBySpace returns null are left out rather than compared.
                    String[] tempStrs = Answers.get(i).splitBySpace();
                    if(tempStrs != null) {
                        answerArrays.add(tempStrs);
                    }
                }
                // a match with one of the alternative answers gives state 1
                for(String[] tempStrs : answerArrays) {
                    if(ChineseTextUtils.arraysEqualIgnoreCase(tempStrs, answer)) {
                        return 1;
                    }
                }
                // Reached when no alternative matched, including when Answers is empty.
                return 2;
            }
        }
    }

    @Override
    public Pair<String, String> getAudioResource() {
        // Pair holds Sentence's audio path first and URL second.
        return new Pair<>(Sentence.getAudio().getPath(), Sentence.getAudio().getUrl());
    }

    public List<TextItem2> Segments = new ArrayList<>();

    public Sentence2 Sentence = new Sentence2();
    public String StandardAnswer;

    public List<TextSegment> Answers = new ArrayList<>();

    @Override
    public Sentence2 getSentence() {
        return Sentence;
    }

    @Override
    public List<TextItem2> getSegments() {
        return Segments;
    }
    public WordEntry DisplayedAnswer = new WordEntry();
}
