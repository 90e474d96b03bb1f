/*
 * Creates and configures WordLayout views that display a Word. Each method sets the theme's
 * readingIdeoColor, enables tone hiding, sets the content and clears the display flags.
 * createPlainWordLayout adds padding and a background and leaves the view non-clickable.
 * createClickableWordLayout connects the view to a TextFlowUtils.WordClickOptions and may
 * highlight new words. bindWordLayout applies the base settings to an existing layout.
 * getDefaultWordLayout returns the static defaultWordLayout field.
 */
package com.teltatro.utils;

import android.content.Context;
import android.view.View;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.utils.common.ThemeResources;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;

/**
 * This factory is used for creating wordlayout and set click listener on it.
 */

public class WordLayoutFactory {

    private static View defaultWordLayout;

    public static WordLayout createPlainWordLayout(Context context, Word w) {
        WordLayout wl = new WordLayout(context);
        wl.enableHideTones();
        wl.setContent(w);
        wl.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.readingIdeoColor));
        wl.setLayoutType(WordLayout.DEFAULT_LAYOUT_TYPE);
        wl.setClickable(false);
        wl.setDisplayFlags(false, false, false);
        // A 3 dp value converted to pixels is used as equal padding on all four sides.
        int margin = ScreenUtils.dpToPx(3.0F);
        wl.setMainContainerPadding(margin, margin, margin, margin);
        wl.setBackgroundResource(2131231458);
        return wl;
    }

    public static WordLayout createClickableWordLayout(Context context, final Word word,
                                                       int displayMode, boolean isHightlight,
                                                       final TextFlowUtils.WordClickOptions options) {
        final WordLayout wl = new WordLayout(context);

        wl.setIsReadSettingPreference(true);
        wl.setDisplayFlags(false, false, false);
        wl.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.readingIdeoColor));
        wl.enableHideTones();
        wl.setContent(word);
        wl.setClickable(false);

        // Without options the layout stays non-clickable, with no background resource and no
        // listener.
        if (options != null) {
            wl.setBackgroundResource(2131231459);
            if (options.clickListener != null) {
                wl.setTag(ToolTipRelativeLayout.TAG_BACKGROUND);
                // The highlight needs a click listener, a word flagged as new word or new grammar,
                // and isHightlight set to true; when all three hold, the underline and highlight
                // color replace the theme color set above.
                if ((word.IsNewWord || word.IsNewGrammar) && isHightlight) {
                    wl.setUnderline(true);
                    wl.setTextColor(context.getResources().getColor(R.color.highlight));
                }
            }
            // The view is made clickable even when clickListener is null. The handler reads
            // options.clickListener at click time, so a listener assigned later is still used, and
            // a null one makes the click do nothing.
            wl.setClickable(true);
            wl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TextFlowUtils.WordClickListener cl = options.clickListener;
                    if (cl != null) {
                        cl.onWordClick(word, wl, null);
                    }
                }
            });
        }
        return wl;
    }

    /**
     * Reapplies only the base settings to a reused layout; it doesn't change the background or
     * click listener, so those keep whatever was set earlier.
     */
    public static void bindWordLayout(Context context, WordLayout wl, Word word) {
        wl.setIsReadSettingPreference(true);
        wl.setTextColor(ThemeResources.getThemeAttrColor(context, R.attr.readingIdeoColor));
        wl.enableHideTones();
        wl.setContent(word);
        wl.setClickable(false);
        wl.setDisplayFlags(false, false, false);
    }

    public static View getDefaultWordLayout() {
        return defaultWordLayout;
    }

}
