/*
 * A mutable holder with chained setters for a text, its pinyin and a placement constant, which
 * defaults to DIRECTION_CENTER.
 */
package com.teltatro.views.widgets;

public class PinyinTextBuilder {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_CENTER = 2;
    private int direction = DIRECTION_CENTER;

    private CharSequence pinyin;
    /**
     * This records that setPinyin was called, not that the value is non-null, so setPinyin(null)
     * still makes hasPinyin return true.
     */
    private boolean pinyinSet = false;
    private CharSequence text = null;

    /**
     * Any int is accepted; it is not checked against the three constants.
     */
    public PinyinTextBuilder setDirection(final int direction) {
        this.direction = direction;
        return this;
    }

    public PinyinTextBuilder setPinyin(final CharSequence pinyin) {
        this.pinyin = pinyin;
        this.pinyinSet = true;
        return this;
    }

    public boolean hasPinyin() {
        return this.pinyinSet;
    }

    public PinyinTextBuilder setText(final CharSequence text) {
        this.text = text;
        return this;
    }

    public int getDirection() {
        return direction;
    }

    public CharSequence getPinyin() {
        return pinyin;
    }

    public CharSequence getText() {
        return text;
    }
}
