package com.teltatro.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.AppSettings;

import com.teltatro.data.bean.unproguard.common.Word;
import com.teltatro.views.widgets.WordLayout;

/**
 * Builds and fills the WordLayout of a single word (hanzi over pinyin), outside a sentence flow.
 */
public class WordViewHelper {

    /** Shows word in layout in the display mode of the settings; a null word changes nothing. */
    public static void bindWord(Context context, WordLayout layout, Word word) {
        if (layout == null || word == null) {
            return;
        }
        layout.setContent(word);
        layout.setDisplayFlags(true, false, false);
        layout.setDisplayMode(AppSettings.getInstanceFromContext(context).getDisplaySetting());
    }

    /**
     * A new WordLayout for word, shown in displayMode; bold sets the bold text, and a click
     * listener, when given, makes it clickable.
     */
    public static WordLayout createWordLayout(Context context, Word word, int displayMode, boolean bold,
                                              View.OnClickListener listener) {
        WordLayout layout = new WordLayout(context);
        layout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setContent(word);
        layout.setDisplayFlags(true, false, false);
        layout.setDisplayMode(displayMode);
        if (bold) {
            layout.setBoldText();
        }
        if (listener != null) {
            layout.setClickable(true);
            layout.setOnClickListener(listener);
        }
        return layout;
    }

    /** A WordLayout for word in the display mode of the settings. */
    public static View createWordView(Context context, Word word) {
        return createWordLayout(context, word,
                AppSettings.getInstanceFromContext(context).getDisplaySetting(), false, null);
    }
}
