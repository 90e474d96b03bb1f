/*
 * Builds a clickable WordLayout that shows a Word in white text. It uses the given display mode,
 * and the one text size fills both size slots. The view is tagged so tooltip code can find it as a
 * background, and spaced pinyin is optional.
 */
package com.teltatro.game.utils;

import android.content.Context;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.views.widgets.ToolTipRelativeLayout;
import com.teltatro.views.widgets.WordLayout;

public class WordLayoutFactory {
    public static WordLayout createWordLayout(final Context context, final Word w,
                                               final int textSize, final int mode, final boolean withAllPinyin) {
        WordLayout wm = new WordLayout(context);
        wm.setDisplayMode(mode);
        wm.setTextColor(context.getResources().getColor(R.color.colorWhite));
        wm.setClickable(true);

         wm.setDisplayFlags(true, false, false);
         // The same size is passed for both size parameters.
         wm.setTextSizes(textSize, textSize);

        wm.setTag(ToolTipRelativeLayout.TAG_BACKGROUND); // for tooltip
        // Spaced pinyin is enabled before setContent, so the setting is already in place when the
        // word is applied.
        if(withAllPinyin) { wm.enableSpacedPinyin();}
        wm.setContent(w);
        return wm;
    }
}
