/*
 * A plain view that only tilts itself and fills its background with a contrast color computed from
 * a given color code.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.teltatro.utils.common.ThemeResources

class TopicTitleBackground : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * true tilts 5 degrees clockwise, false tilts 5 degrees counterclockwise, and null resets to
     * upright.
     */
    fun rotate(b: Boolean?) {
        b?.let {
            if (b) {
                rotation = 5f
            } else {
                rotation = -5f
            }
        } ?: run {
            rotation = 0f
        }
    }

    fun setColorCode(colorCode: Int) {
        setBackgroundColor(
            ThemeResources.getContrastColor(context, colorCode)
        )
    }
}
