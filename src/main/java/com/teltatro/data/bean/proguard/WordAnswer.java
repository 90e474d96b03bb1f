/*
 * Pairs a Word with the answer text; answered starts false because the constructor does not set
 * it.
 */
package com.teltatro.data.bean.proguard;

import com.teltatro.data.bean.unproguard.common.Word;

public class WordAnswer {


    public Word word;


    public boolean answered;
    public String answer;

    public WordAnswer(Word word, String answer) {
        this.word = word;
        this.answer = answer;
    }
}
