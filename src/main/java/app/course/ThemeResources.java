/*
 * Captures a theme color attribute, the primary color and two book drawables for display.
 */
package app.course;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.teltatro.R;

public class ThemeResources {
    public int themeAttrValue;
    public int themeColor;
    public int iconResId = R.drawable.book_fill;
    public int emptyIconResId = R.drawable.book_empty;

    /**
     * Reads both colors once from the given context. Objects built earlier keep the old values if
     * the theme or resources later change. The two icon fields keep their defaults unless
     * reassigned.
     */
    public ThemeResources(Context context) {
        this.themeAttrValue = com.teltatro.utils.common.ThemeResources.getThemeAttrColor(context, R.attr.theme_main_color);
        this.themeColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }
}
