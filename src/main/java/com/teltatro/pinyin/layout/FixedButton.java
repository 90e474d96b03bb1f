package com.teltatro.pinyin.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Syllable button of the pinyin quizzes: it keeps the size its layout params give, with no
 * minimum size or padding of the button style, and centres its text.
 */
public class FixedButton extends AppCompatButton {

    public FixedButton(Context context) {
        this(context, null);
    }

    public FixedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinWidth(0);
        setMinHeight(0);
        setMinimumWidth(0);
        setMinimumHeight(0);
        setPadding(0, 0, 0, 0);
        setGravity(Gravity.CENTER);
    }
}
