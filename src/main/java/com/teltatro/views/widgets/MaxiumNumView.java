/*
 * Text view that shows a count capped at a maximum: nothing for zero or below, the number itself
 * up to the cap, and the cap followed by "+" above it. Every change to the count or the cap
 * rewrites the text at once.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.teltatro.AppResources;

public class MaxiumNumView extends AppCompatTextView {
    private int maxium = 999;

    /**
     * Starts at -1 so nothing is shown until a count is set.
     */
    private int num = -1;

    public MaxiumNumView(Context context) {
        super(context);
    }

    public MaxiumNumView(Context context, @Nullable AttributeSet attrs) {
        // The text view style that the super constructor takes by default, so the attributes
        // are read in one place.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MaxiumNumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray t = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.MaxiumNumView);
        // The one-argument constructor skips this read and keeps the 999 default.
        maxium = t.getInt(0, 999);
        t.recycle();
    }

    private void updateText() {
        // Example: with maxium 99, num 150 shows "99+", num 42 shows "42" and num 0 shows nothing.
        if (num <= 0) {
            setText("");
        } else if (num > maxium) {
            setText(String.valueOf(maxium) + "+");
        } else {
            setText(String.valueOf(num));

        }
    }

    /**
     * The count is not clamped, so after going below zero it takes as many increments before a
     * number shows again.
     */
    public void decrement() {
        num--;
        updateText();
    }

    public void increment() {
        num++;
        updateText();
    }

    public void setMaxium(int maxium) {
        this.maxium = maxium;
        updateText();
    }

    public void setNum(int num) {
        this.num = num;
        updateText();
    }
}
