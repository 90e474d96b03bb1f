/*
 * A CornerRingProgressView whose corner color starts as a fixed parsed color and can be swapped
 * for a code-mapped color at 40% alpha; the corner layer is enabled each time the view attaches.
 */
package com.zalsalix.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.views.widgets.CornerRingProgressView
import com.zalsalix.ext.alpha

class CourseSelectCircle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : CornerRingProgressView(context, attrs, defStyle, 100, 95) {
    private var strokeColor = 0

    init {
        strokeColor = Color.parseColor("#00274C")
        setCornerColor(strokeColor)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        enableCornerLayer()
    }

    fun setColorCode(colorCode: Int) {
        // Each call overwrites strokeColor and pushes it straight to setCornerColor, replacing the
        // initial color.
        strokeColor = ColorResources.getColorForCode(context, colorCode).alpha(0.4f)
        setCornerColor(strokeColor)
    }
}
