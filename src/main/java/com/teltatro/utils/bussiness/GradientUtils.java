/*
 * Builds a GradientDrawable from the given colors and orientation, setting a corner radius only
 * when it is positive, so zero or a negative value leaves square corners.
 */
package com.teltatro.utils.bussiness;

import android.graphics.drawable.GradientDrawable;

public class GradientUtils {

    public static GradientDrawable createGradientDrawable(int[] colors,
                                                          float cornerRadius,
                                                          GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        if (cornerRadius > 0) {
            drawable.setCornerRadius(cornerRadius);
        }
        return drawable;
    }

}
