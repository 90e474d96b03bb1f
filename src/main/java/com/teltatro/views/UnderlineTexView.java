package com.teltatro.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The question sentence with underlined spans (setUnderLineIndexs, setUnderLineColor), as drawn
 * by UnderlineTextView; the input questions bind their sentence views under this name.
 */
public class UnderlineTexView extends UnderlineTextView {
    public UnderlineTexView(Context context) {
        super(context);
    }

    public UnderlineTexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnderlineTexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
