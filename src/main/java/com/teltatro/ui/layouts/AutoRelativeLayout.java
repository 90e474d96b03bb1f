/*
 * A RelativeLayout that logs every visibility change together with its tag.
 */
package com.teltatro.ui.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class AutoRelativeLayout extends RelativeLayout {
    private static final String TAG=AutoRelativeLayout.class.getSimpleName();
    public AutoRelativeLayout(Context context) {
        super(context);
    }
    public AutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public AutoRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        Log.v(TAG,getTag()+"visibility : "+visibility);
    }
}
