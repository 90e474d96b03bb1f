/*
 * Sets a TextView's size from the app's display setting, using pixel dimensions taken from theme
 * attributes.
 */
package com.teltatro.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import app.prefs.AppSettings;

import com.teltatro.R;
import com.teltatro.utils.common.ThemeUtils;

public class TextSizeUtils {
    // 动态修改控件字体大小
    public static void applyTextSize(Context context, TextView tv) {
        // Setting 0 uses defaultThreeText and settings 1 to 3 use defaultLabelText; any other
        // value leaves the size unchanged, though the layout is still requested.
        int setting =  AppSettings.getInstance(context).getDisplaySetting();

        final float defaultLabelText = ThemeUtils.getAttrDimension(context, R.attr.defaultLabelText);
        final float defaultThreeText = ThemeUtils.getAttrDimension(context, R.attr.defaultThreeText);
        switch (setting) {
            case 0:
                // COMPLEX_UNIT_PX keeps the already-resolved pixel dimension from being scaled
                // again.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultThreeText);
                break;
            case 1:
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultLabelText);
                break;
            case 2:
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultLabelText);
                break;
            case 3:
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultLabelText);
                break;
        }
        tv.requestLayout();
    }
}
