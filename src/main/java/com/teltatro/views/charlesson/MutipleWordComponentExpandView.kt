package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.zalsalix.ext.dp
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor

/**
 * The expanded form of MutipleWordComponentView: each character as a heading over the expanded
 * rows of its components (SingleWordComponentExpandView).
 */
class MutipleWordComponentExpandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        clipChildren = false
    }

    /** Each call replaces the content, one section per (character, components) pair. */
    fun setComponent(pairs: List<Pair<String, List<ComponentInfo>>>) {
        removeAllViews()
        pairs.forEach { (char, components) ->
            addView(TextView(context).apply {
                text = char
                setTextColor(context.requireAttrColor(R.attr.textColorBase))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                localeChina()
                setPadding(0, 8.dp, 0, 4.dp)
            })
            addView(SingleWordComponentExpandView(context).apply { setComponents(components) })
        }
    }
}
