/*
 * Mutable holder pairing a DialogLine with its float score, a per-part score array and a list of
 * covered word indexes; setters store the given references as they are and getters return them
 * without copying.
 */
package com.teltatro.data.bean.proguard;

import app.lesson.model.DialogLine;

import java.util.ArrayList;
import java.util.List;

public class DialogScore {

    /**
     * Starts as an empty list, so the getter returns a list unless a setter later passes null;
     * scoreDetail and dialog start null.
     */
    private List<Integer> coverWordsIndex = new ArrayList<>();
    private float        score;
    private float[]      scoreDetail;
    private DialogLine   dialog;

    public List<Integer> getCoverWordsIndex() {
        return coverWordsIndex;
    }

    public DialogLine getDialog() {
        return dialog;
    }

    public float getScore() {
        return score;
    }

    public float[] getScoreDetail() {
        return scoreDetail;
    }


    public void setCoverWordsIndex(List<Integer> coverWordsIndex) {
        this.coverWordsIndex = coverWordsIndex;
    }

    public void setDialog(DialogLine dialog) {
        this.dialog = dialog;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public void setScoreDetail(float[] scoreDetail) {
        this.scoreDetail = scoreDetail;
    }


}
