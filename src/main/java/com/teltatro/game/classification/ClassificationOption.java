/*
 * Holds one word card of a round: its index in the question's word list, its column (1 to 3, as
 * chosen by QuestionTiming), its delay (0 for the first card) and the word itself.
 */
package com.teltatro.game.classification;

import com.teltatro.data.bean.unproguard.game.classification.ClassificationWord;

/**
 * Specify attribute information of word cards in each round.
 */
public class ClassificationOption {
    public int wordNum;
    public int column;
    public long deltaT;
    public ClassificationWord word;

    public ClassificationOption(int wordNum, int newColumn, long newDeltaT, ClassificationWord word) {
        this.wordNum = wordNum;
        this.column = newColumn;
        this.deltaT = newDeltaT;
        this.word = word;
    }
}
