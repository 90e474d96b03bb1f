package com.teltatro.lesson.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getRealText

/**
 * A row of the components a character is built from, one label each. In audio mode the labels take
 * the given highlight colour.
 */
class ComponentsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun showComponents(components: List<ComponentInfo>, audioMode: Boolean, color: Int?) {
        removeAllViews()
        components.forEach { component ->
            addView(TextView(context).apply {
                text = component.getRealText()
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
                setPadding(getDp(8), getDp(4), getDp(8), getDp(4))
                if (audioMode && color != null) {
                    setTextColor(color)
                }
            })
        }
    }
}
