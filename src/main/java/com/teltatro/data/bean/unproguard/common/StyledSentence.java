/*
 * Extends SentenceBase with spannable pinyin, text and translation builders plus a title.
 */
package com.teltatro.data.bean.unproguard.common;

import android.text.SpannableStringBuilder;

public class StyledSentence extends SentenceBase {

    /**
     * The pinyin and text builders start empty, so their getters return non-null until a setter
     * stores null; the public translation builder starts null and needs a null check. Setters
     * store the caller's builder reference, so later edits to it show here.
     */
    private SpannableStringBuilder mStyledSpannablePinyin = new SpannableStringBuilder();

    private SpannableStringBuilder mStyledSpannableTxt = new SpannableStringBuilder();

    public SpannableStringBuilder mStyledSpannableTrans = null;

    private String mTitle;

    public StyledSentence() {
        super();
    }

    public SpannableStringBuilder getStyledSpannablePinyin() {
        return mStyledSpannablePinyin;
    }

    public SpannableStringBuilder getStyledSpannableTxt() {
        return mStyledSpannableTxt;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setStyledSpannablePinyin(SpannableStringBuilder styledSpannablePinyin) {
        this.mStyledSpannablePinyin = styledSpannablePinyin;
    }

    public void setStyledSpannableTxt(SpannableStringBuilder styledSpannableTxt) {
        this.mStyledSpannableTxt = styledSpannableTxt;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }
}
