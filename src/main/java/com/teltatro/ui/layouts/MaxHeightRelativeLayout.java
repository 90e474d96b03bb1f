/*
 * Lets RelativeLayout measure normally and applies the cap from a pre-draw listener. Each
 * onMeasure call registers a one-shot listener. When it runs, the listener compares the laid-out
 * height with maxHeight and, if the height is larger, writes maxHeight into the layout params.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.teltatro.R;

/**
 * Sets its height to maxHeight after layout whenever the laid-out height is larger.
 */
public class MaxHeightRelativeLayout extends RelativeLayout {

    private final static String logTag = MaxHeightRelativeLayout.class
            .getSimpleName();
    private int maxHeight;

    public MaxHeightRelativeLayout(Context context) {
        super(context);

        // The cap defaults to the select_list_max_height dimension; setMaxHeight replaces it for
        // later checks.
        maxHeight = getContext().getResources().getDimensionPixelSize(
                R.dimen.select_list_max_height);

        init(context);
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        maxHeight = getContext().getResources().getDimensionPixelSize(
                R.dimen.select_list_max_height);

        init(context);
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        maxHeight = getContext().getResources().getDimensionPixelSize(
                R.dimen.select_list_max_height);

        init(context);
    }

    private void init(Context context) {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final ViewTreeObserver observer = getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first, so each registration runs only once.
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (getHeight() > maxHeight) {
                    ViewGroup.LayoutParams params = getLayoutParams();
                    params.height = maxHeight;
                    setLayoutParams(params);
                }
                // Returning false cancels the current draw pass, whether or not the height was
                // changed.
                return false;
            }
        });

    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

}
