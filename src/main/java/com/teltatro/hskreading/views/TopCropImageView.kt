/*
 * Displays its image scaled to cover the whole padded area, centered horizontally and pinned to
 * the top, so any excess is cut from the sides or the bottom. The matrix is rebuilt whenever the
 * frame changes or a new drawable is set.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.teltatro.views.widgets.RCImageView

class TopCropImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RCImageView(context, attrs, defStyleAttr) {

    private val cropMatrix = Matrix()
    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    // Scales the drawable to fill the view, centered horizontally and aligned to the top.
    private fun updateCropMatrix() {
        val drawable = drawable ?: return
        val imageWidth = drawable.intrinsicWidth
        val imageHeight = drawable.intrinsicHeight
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom

        // If either size is zero or unknown, the previous matrix stays in place.
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return

        // The larger ratio makes the image cover both axes. A 100x100 image in a 100x200 area
        // scales by 2 to 200x200 and is shifted by (100 - 200) * 0.5 = -50, so 50px is cut from
        // each side.
        val scale = maxOf(viewWidth / imageWidth.toFloat(), viewHeight / imageHeight.toFloat())
        cropMatrix.reset()
        cropMatrix.setScale(scale, scale)
        cropMatrix.postTranslate(
            paddingLeft + (viewWidth - imageWidth * scale) * 0.5f,
            paddingTop.toFloat()
        )
        this.imageMatrix = cropMatrix
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)
        updateCropMatrix()
        return changed
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        updateCropMatrix()
    }
}
