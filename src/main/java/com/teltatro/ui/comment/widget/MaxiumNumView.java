/*
 * Text view that shows a counter capped at a maximum. refreshText renders empty text for a
 * negative count, the count itself up to the cap, and the cap followed by "+" above it. The count
 * starts at -1, so until setNum or increment brings it to zero or more, any refresh renders empty
 * text. Every setter and every step re-renders at once.
 */
package com.teltatro.ui.comment.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.teltatro.AppResources;

public class MaxiumNumView extends AppCompatTextView {

    private int maxium = 999;
    private int num = -1;

    /**
     * With the default cap of 999, 1000 shows "999+", 999 shows "999" and -1 shows nothing.
     */
    private void refreshText() {
        if (num < 0) {
            setText("");
        } else if (num > maxium) {
            setText(String.valueOf(maxium) + "+");
        } else {
            setText(String.valueOf(num));
        }
    }

    /**
     * There is no lower bound, so decrementing past zero makes the count negative and blanks the
     * text.
     */
    public void decrement() {
        num--;
        refreshText();
    }

    public void increment() {
        num++;
        refreshText();
    }

    /**
     * Re-renders so that the current count is checked against the new cap: a count of 150 after
     * setMaxium(99) shows "99+".
     */
    public void setMaxium(int maxium) {
        this.maxium = maxium;
        refreshText();
    }

    public void setNum(int num) {
        this.num = num;
        refreshText();
    }

    /**
     * This constructor reads no attributes, so the cap stays at 999.
     */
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
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.MaxiumNumView);
        // Styleable index 0 overrides the cap, defaulting to 999.
        maxium = a.getInt(0, 999);
        a.recycle();
    }
}
