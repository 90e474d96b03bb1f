/*
 * Button whose height and width can be read as laid-out pixels and set through its layout params,
 * in get/set pairs named ViewHeight and ViewWidth.
 */
package com.teltatro.component.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;

public class ChangeSizeButton extends Button {
    public ChangeSizeButton(Context context) {
        super(context);
    }

    public ChangeSizeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeSizeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getViewHeight() {
        return getHeight();
    }

    public int getViewWidth() {
        return getWidth();
    }

    /**
     * Needs layout params, which exist once the button is in a parent. getViewHeight shows the new
     * value only after the next layout pass.
     */
    public void setViewHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    public void setViewWidth(int width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = width;
        setLayoutParams(params);
    }
}
