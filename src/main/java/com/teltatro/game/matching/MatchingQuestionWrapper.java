/*
 * Wraps one matching-game picture question with its display state: the option currently shown, its
 * UI slot, the wrong options shown so far and a random answer position. The constructor draws that
 * position once from the level. showCorrectAnswer and showWrongOption each mark the question
 * answered and count one more shown option, and randomizeAnswerIndex can redraw the position and
 * reset that count.
 */
package com.teltatro.game.matching;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.data.bean.unproguard.game.matching.MatchingPicture;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MatchingQuestionWrapper {
    public static final int STATE_NONE = 0;
    public static final int STATE_ASKING = 1;
    public static final int STATE_ANSWERED = 2;
    public static final int STATE_WRONG = 3;
    public static final int STATE_DONE = 4;

    private MatchingPicture mQuestion;
    private int mUIPosition = -1;
    /**
     * Holds one of the STATE_ constants. Only the two show methods and setQuestionState change it,
     * and both show methods set STATE_ANSWERED.
     */
    private int mQuestionState;

    private Word mShowingOption;

    private int historyOptionNum;

    public int getAnswerSequenceIndex() {
        return answerSequenceIndex;
    }

    // Number of options shown since the answer index was last randomized.
    public int getHistoryOptionNum() {
        return historyOptionNum;
    }

    /**
     * Zero-based position in [0, piece) drawn by randomizeAnswerIndex.
     */
    private int answerSequenceIndex;

    public List<Word> getWrongHistory() {
        return wrongHistory;
    }

    private List<Word> wrongHistory;

    public MatchingQuestionWrapper(MatchingPicture question, int level) {
        mQuestion = question;
        mQuestionState = STATE_NONE;
        wrongHistory = new ArrayList<>();
        historyOptionNum = 0;

        initAnswerSequence(level);
    }



    public void showCorrectAnswer() {
        mQuestionState = STATE_ANSWERED;
        mShowingOption = mQuestion.Answer;
        historyOptionNum++;
    }

    public void showWrongOption(Word option) {
        // A wrong option also leaves the state at STATE_ANSWERED, so isAnswered is true after
        // either show method; the option is also appended to wrongHistory.
        mQuestionState = STATE_ANSWERED;
        mShowingOption = option;
        addWrongHistory(option);
        historyOptionNum++;
    }

    public boolean isCorrect(Word option) {
        // Compares by Id with equals, so a different Word object with the same Id counts as
        // correct; a null option is never correct.
        return option != null && mQuestion.Answer.Id.equals(option.Id);
    }


    public void randomizeAnswerIndex(int piece) {
        // With piece 3 the index is 0, 1 or 2; a bound of 0 would make nextInt throw, hence the
        // fallback to index 0.
        if (piece != 0) {
            answerSequenceIndex = new Random().nextInt(piece);
        } else {
            answerSequenceIndex = 0;
        }
        historyOptionNum = 0;
    }

    public void initAnswerSequence(int level) {
        // Example: at level 30 a random of 0 or 1 gives piece 2 and a random of 2 keeps piece 3,
        // so two draws in three use 2. Levels 41–100 get 2 or 3 evenly, and higher levels get 2, 3
        // or 4.
        int random = new Random().nextInt(3);
        int piece = 3;
        if (level <= 40) {
            if (random <= 1) {
                piece = 2;
            }
        } else if (level <= 100) {
            random = new Random().nextInt(2);
            piece = 2 + random;
        } else {
            random = new Random().nextInt(3);
            piece = 2 + random;
        }

        randomizeAnswerIndex(piece);
    }

    public boolean isAnswered() {
        return mQuestionState == STATE_ANSWERED;
    }

    public void addWrongHistory(Word answer) {
        if (wrongHistory != null) {
            wrongHistory.add(answer);
        }
    }

    public MatchingPicture getQuestion() {
        return mQuestion;
    }

    public int getQuestionState() {
        return mQuestionState;
    }

    public Word getShowingOption() {
        return mShowingOption;
    }

    public int getUIPosition() {
        return mUIPosition;
    }

    public void setQuestion(MatchingPicture mQuestion) {
        this.mQuestion = mQuestion;
    }

    public void setQuestionState(int mQuestionState) {
        this.mQuestionState = mQuestionState;
    }

    public void setShowingOption(Word mShowingOption) {
        this.mShowingOption = mShowingOption;
    }

    public void setUIPosition(int mUIPosition) {
        this.mUIPosition = mUIPosition;
    }

    @Override
    public String toString() {
        return "MatchingQuestionWrapper{" +
                "mUIPosition=" + mUIPosition +
                ", mShowingOption=" + (mShowingOption == null ? null : mShowingOption.Txt) +
                '}';
    }
}
