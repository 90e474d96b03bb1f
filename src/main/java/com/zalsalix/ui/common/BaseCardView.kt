/*
 * A clickable card with a theme-colored background, 15dp corners and 4dp elevation, set up in the
 * constructor for both code and XML creation.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor

open class BaseCardView : CardView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        foreground = context.getDrawable(R.drawable.transparent_ui_clickable)
        setClipChildren(false)
        isClickable = true
        isEnabled = true
        cardElevation = getDp(4).toFloat()
        radius = getDp(15).toFloat()
        initDefaultUI()

    }


    /**
     * Public so callers can restore the default elevation and the lessonItemBoard theme color
     * after changing them.
     */
    fun initDefaultUI()
    {
        cardElevation = getDp(4).toFloat()
        setCardBackgroundColor(context.requireAttrColor(R.attr.lessonItemBoard))
    }

}
