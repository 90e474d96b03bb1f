package com.teltatro.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The flow layout that wraps sentence words and syllable tiles into lines, as written in
 * com.teltatro.ui.pinyin.layout; children get its FlowLayoutParams.
 */
public class FlowLayout extends com.teltatro.ui.pinyin.layout.FlowLayout {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
