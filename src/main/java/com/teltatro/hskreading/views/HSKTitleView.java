package com.teltatro.hskreading.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Section title of the reading pages (bookshelf, categories, popular stories, ...). setInfo and
 * setInfoRes set the text shown.
 */
public class HSKTitleView extends AppCompatTextView {

    public HSKTitleView(Context context) {
        super(context);
    }

    public HSKTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HSKTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInfo(String info) {
        setText(info);
    }

    public void setInfoRes(@StringRes int res) {
        setText(res);
    }
}
