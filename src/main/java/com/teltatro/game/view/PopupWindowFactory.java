/*
 * Builds a PopupWindow that shows a given bubble layout at its content size, reacts to touches
 * outside its area, opens with the platform dialog animation and has a transparent-colour
 * background drawable.
 */
package com.teltatro.game.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.teltatro.R;

public class PopupWindowFactory {
    public static PopupWindow createPopup(Context context, BubbleLayout bubbleLayout) {
        PopupWindow popupWindow = new PopupWindow(context);
        popupWindow.setContentView(bubbleLayout);
        popupWindow.setOutsideTouchable(true);
        // Wrapping both dimensions makes the popup take the bubble's measured size.
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        Drawable draw = context.getDrawable(R.drawable.transparent_color);
        // Setting a background drawable gives the window a transparent backdrop behind the
        // bubble's own drawing.
        popupWindow.setBackgroundDrawable(draw);
        return popupWindow;
    }
}
