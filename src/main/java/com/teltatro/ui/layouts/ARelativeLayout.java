/*
 * A RelativeLayout whose setWidth resizes it into a square and logs each new value at verbose
 * level.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class ARelativeLayout extends RelativeLayout {

    private static final String TAG=ARelativeLayout.class.getSimpleName();
    public ARelativeLayout(Context context) {
        super(context);
    }
    public ARelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ARelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Width and height both get the same value. The current params must already be
     * RelativeLayout.LayoutParams, so the view has to sit inside a RelativeLayout, and
     * setLayoutParams then requests a new layout.
     */
    public void setWidth(int width){
        Log.v(TAG,"animate width : "+width);
        RelativeLayout.LayoutParams lp= (RelativeLayout.LayoutParams)getLayoutParams();
        lp.width=width;
        lp.height=width;
        setLayoutParams(lp);
    }
}
