/*
 * Draws its text with a diagonal two-color gradient, taking a dark or a light color pair depending
 * on the dark flag. setPP picks the pair, and the new pair is used from the next onDraw.
 */
package com.teltatro.premium

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import com.teltatro.R
import com.zalsalix.ext.requireColor

class GradientTextView(context: Context, attrs: AttributeSet) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs) {

    private var dark: Boolean = true
    override fun onDraw(canvas: Canvas) {
        val colorStart = requireColor(context, if (dark) R.color.colorPremiumP1 else R.color.colorPremiumLightP1)
        val colorEnd = requireColor(context, if (dark) R.color.colorPremiumP2 else R.color.colorPremiumLightP2)

        val linearGradient = LinearGradient(
            0f, 0f, width.toFloat(),
            height.toFloat(),
            colorStart, colorEnd, Shader.TileMode.CLAMP
        )
        // The shader runs from the top-left corner (0,0) to the bottom-right corner (width,height)
        // and is clamped past those ends. It is set on the text paint before super.onDraw, so the
        // gradient fills the glyphs as they are drawn.
        paint.shader = linearGradient
        super.onDraw(canvas)
    }

    fun setPP(pp:Boolean){
        dark = pp
    }

    fun isDark():Boolean{
        return dark
    }
}
