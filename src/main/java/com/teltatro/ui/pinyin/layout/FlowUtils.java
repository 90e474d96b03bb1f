package com.teltatro.ui.pinyin.layout;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Text fitting for a FlowLayout: when its children, measured at their natural size, are longer
 * than the available main-axis length, every text in them shrinks by the same factor so the row
 * fits.
 */
public final class FlowUtils {
    // Text is never shrunk below half of its size.
    private static final float MIN_SCALE = 0.5f;

    private FlowUtils() {
    }

    public static void fitText(FlowLayout layout, int mainLength, Context context) {
        if (mainLength <= 0) {
            return;
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            child.measure(unspecified, unspecified);
            total += child.getMeasuredWidth() + (i == 0 ? 0 : layout.getLineSpacing());
        }
        if (total <= mainLength) {
            return;
        }
        float scale = Math.max(MIN_SCALE, (float) mainLength / total);
        for (int i = 0; i < layout.getChildCount(); i++) {
            scaleText(layout.getChildAt(i), scale);
        }
    }

    private static void scaleText(View view, float scale) {
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * scale);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scaleText(group.getChildAt(i), scale);
            }
        }
    }
}
