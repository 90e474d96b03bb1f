/*
 * Shows one letter as a round tile with white 28 sp centred text, sized from a dimension resource.
 * A single chosen flag drives both the oval's fill colour and the view's alpha, and setChosen is
 * the one place that changes all three together.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.teltatro.R;

/**
 * A round letter tile of the word-recall game. A chosen tile has been put into a blank and greys
 * out until it is taken back.
 */
public class OptionTileView extends AppCompatTextView {

    private static final int COLOR_FREE = Color.parseColor("#B35900");
    private static final int COLOR_CHOSEN = Color.parseColor("#9B9B9B");

    private final GradientDrawable background = new GradientDrawable();
    private boolean chosen;

    public OptionTileView(Context context) {
        this(context, null);
    }

    public OptionTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This only gives a default square size; a parent that adds the tile with its own layout
        // params replaces it.
        int size = getResources().getDimensionPixelSize(R.dimen.dp_130);
        setLayoutParams(new ViewGroup.LayoutParams(size, size));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        background.setShape(GradientDrawable.OVAL);
        setBackground(background);
        // Sets the free colour and full alpha before the first draw; without it the oval would
        // start with no fill colour set.
        setChosen(false);
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
        background.setColor(chosen ? COLOR_CHOSEN : COLOR_FREE);
        // A chosen tile is greyed twice: a grey fill plus 60% alpha, which also dims the text.
        setAlpha(chosen ? 0.6f : 1f);
    }
}
