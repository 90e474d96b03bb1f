/*
 * An ImageView whose height can be read and written through a getter and setter pair, so code such
 * as a property animator can drive it. The setter caches the view's RelativeLayout params the
 * first time it runs and then reuses them.
 */
package com.teltatro.ui.game.layouts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class CustomCanChangeHeightImagView extends ImageView {
    private RelativeLayout.LayoutParams imageLayoutParams;
    /**
     * Holds only the last value passed to setImageHeight; it starts at 0 and does not track the
     * measured height.
     */
    private int imageHeight;

    public CustomCanChangeHeightImagView(Context context) {
        this(context, null);
    }

    public CustomCanChangeHeightImagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCanChangeHeightImagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * The view must already have RelativeLayout params when this is first called, because they are
     * cast and cached once; reapplying them triggers a new layout.
     */
    public void setImageHeight( int height) {
        if (imageLayoutParams == null) {
            imageLayoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        }
        imageHeight = height;
        imageLayoutParams.height = height;
        this.setLayoutParams(imageLayoutParams);
    }
}
