/*
 * A RelativeLayout whose background is a WaterDrawable, created and installed by every
 * constructor, so each instance owns one drawable for its lifetime. startAnimation forwards to
 * that drawable, so the animation runs only when a caller asks for it.
 */
package com.teltatro.ui.layouts;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class WaterDropLayout extends RelativeLayout {

    public boolean animating = false;
    private WaterDrawable waterDrawable;
    private static final String TAG = "WaterDropLayout";

    public WaterDropLayout(Context context) {
        super(context);
        initDrawable();
    }

    public WaterDropLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable();
    }

    public WaterDropLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawable();
    }

    /**
     * API levels below Jelly Bean lack setBackground, so the deprecated setBackgroundDrawable is
     * used there instead. Both paths install the same drawable.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initDrawable() {
        waterDrawable = new WaterDrawable(getContext());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(waterDrawable);
        } else {
            setBackground(waterDrawable);
        }
    }

    /**
     * This is never reached with a null drawable, because every constructor assigns waterDrawable
     * through initDrawable.
     */
    public void startAnimation() {
        waterDrawable.start();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.v(TAG, "onDetachedFromWindow");
    }
}
