package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.dp
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor

/**
 * The expanded form of SingleWordComponentView: one row per component, its bordered box followed
 * by its pinyin and explanation.
 */
class SingleWordComponentExpandView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        clipChildren = false
    }

    /** Each call replaces the rows; an empty list leaves the view empty. */
    fun setComponents(components: List<ComponentInfo>) {
        removeAllViews()
        components.forEach { component ->
            val row = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(0, 4.dp, 0, 4.dp)
            }
            row.addView(TextView(context).apply {
                gravity = Gravity.CENTER
                text = component.id
                setBackgroundResource(R.drawable.border_highlight)
                setTextColor(context.requireAttrColor(R.attr.textColorBase))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f)
                PinyinTypefaceHelper.getInstance(context).setSpccTypeface(this)
                localeChina()
            }, LayoutParams(40.dp, 40.dp))
            row.addView(TextView(context).apply {
                text = listOfNotNull(component.pinyin?.takeIf { it.isNotEmpty() }, component.explanation.takeIf { it.isNotEmpty() })
                    .joinToString("\n")
                setTextColor(context.requireAttrColor(R.attr.textColorBase))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { marginStart = 12.dp })
            addView(row)
        }
    }
}
