/*
 * An empty View that draws nothing and adds no behaviour. The shorter constructors chain down,
 * filling in null attributes and style 0.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PlaceholderView extends View {
    public PlaceholderView(Context context) {
        this(context, null);
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
