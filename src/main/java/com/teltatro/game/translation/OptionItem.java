/*
 * Pairs an option's display text with whether choosing it is correct.
 */
package com.teltatro.game.translation;

public class OptionItem {
    public String text;
    public boolean isAnswer;

    public OptionItem(String text, boolean isAnswer) {
        this.text = text;
        this.isAnswer = isAnswer;
    }
}
