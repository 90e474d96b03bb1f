/*
 * Fills a vertical column from a list of (character, components) pairs, one expandable row each,
 * in list order.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.teltatro.data.bean.unproguard.common.ComponentInfo

/** The expanded form of MutipleWordComponentView: one WordExpandView per character. */
class MutipleWordComponentExpandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setComponent(pairs: List<Pair<String, List<ComponentInfo>>>) {
        // Clears the old rows first, so repeated calls replace the column; an empty list leaves it
        // empty.
        removeAllViews()
        pairs.forEach { (char, components) ->
            addView(WordExpandView(context).apply { setExpandableContent(char, components) })
        }
    }
}
