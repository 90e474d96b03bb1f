/*
 * Lets layouts use the round matching-game image under this package's name. Each constructor hands
 * its arguments unchanged to the parent class, which does all the drawing.
 */
package com.teltatro.views.widgets;

import android.content.Context;
import android.util.AttributeSet;

/** The round picture of the matching games, as drawn by com.teltatro.ui.game.layouts.CircleImageView. */
public class CircleImageView extends com.teltatro.ui.game.layouts.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
