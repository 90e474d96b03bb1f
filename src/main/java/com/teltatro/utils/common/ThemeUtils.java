/*
 * Resolves a theme attribute to a pixel size through the context's theme, returning -1 when the
 * attribute is unset. The TypedArray is recycled after reading.
 */
package com.teltatro.utils.common;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeUtils {
    public static int getAttrDimension(Context context, int attrId) {
        TypedArray tsArray = context.obtainStyledAttributes(new int[]{attrId});
        int fontSize = tsArray.getDimensionPixelSize(0,-1);
        tsArray.recycle();
        return fontSize;
    }
}
