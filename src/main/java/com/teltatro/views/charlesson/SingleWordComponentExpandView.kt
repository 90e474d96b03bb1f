/*
 * Builds a vertical list with one horizontal row per ComponentInfo: a 40dp square box showing the
 * component's id in a large 26sp glyph typeface, and beside it the component's explanation at
 * 15sp. Both texts take the theme's base text colour. Each call to setComponents replaces all
 * earlier rows, so an empty list leaves the view empty.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.dp
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor

/**
 * The expanded form of SingleWordComponentView: one row per component, the component in a box
 * followed by its explanation.
 */
class SingleWordComponentExpandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setComponents(components: List<ComponentInfo>) {
        // Drops the previous rows so that repeated calls don't pile one list on top of another.
        removeAllViews()
        components.forEach { component ->
            val row = LinearLayout(context).apply {
                orientation = HORIZONTAL
                setPadding(0, 4.dp, 0, 4.dp)
            }
            row.addView(TextView(context).apply {
                // Inside a LinearLayout subclass, LayoutParams resolves to
                // LinearLayout.LayoutParams, which is what lets the box carry a marginEnd and the
                // explanation a weight.
                layoutParams = LayoutParams(40.dp, 40.dp).apply { marginEnd = 8.dp }
                gravity = android.view.Gravity.CENTER
                text = component.id
                setBackgroundResource(R.drawable.border_highlight)
                setTextColor(context.requireAttrColor(R.attr.textColorBase))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                PinyinTypefaceHelper.getInstance(context).setSpccTypeface(this)
                localeChina()
            })
            row.addView(TextView(context).apply {
                // Zero width with weight 1 gives the explanation whatever width the 40dp box and
                // its 8dp margin leave, so long text wraps instead of pushing the row wider.
                layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                text = component.explanation
                setTextColor(context.requireAttrColor(R.attr.textColorBase))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            })
            addView(row)
        }
    }
}
