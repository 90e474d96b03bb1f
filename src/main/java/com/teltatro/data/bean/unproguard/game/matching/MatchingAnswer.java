/*
 * Serializable record that pairs a MatchingPicture with either a boolean correctness flag or an
 * int answerState. The constructor used decides which one is set, and the other field keeps its
 * default, false or 0.
 */
package com.teltatro.data.bean.unproguard.game.matching;

import java.io.Serializable;

public class MatchingAnswer implements Serializable {
    public MatchingPicture mQuestion;
    public boolean mIsRight;
    public int answerState;

    public MatchingAnswer(MatchingPicture question, boolean isRight) {
        mQuestion = question;
        mIsRight = isRight;
    }

    public MatchingAnswer(MatchingPicture question, int answerState) {
        mQuestion = question;
        this.answerState = answerState;
    }
}
