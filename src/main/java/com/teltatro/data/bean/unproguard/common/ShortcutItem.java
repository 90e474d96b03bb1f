/*
 * A Topic preset as the shortcut entry, with its title taken from the label_shortcut string
 * resource and its id set to "shortcut".
 */
package com.teltatro.data.bean.unproguard.common;

import android.content.Context;

import com.teltatro.R;

public class ShortcutItem extends Topic {
    /**
     * index and hskLevel both start at -1 and isPassed at false.
     */
    public int index = -1;
    public int hskLevel = -1;
    public boolean isPassed = false;

    /**
     * Needs a non-null Context to resolve the title string from that context's resources.
     */
    public ShortcutItem(Context c) {
        super();
        this.title = c.getResources().getString(R.string.label_shortcut);
        this.id = "shortcut";
    }
}
