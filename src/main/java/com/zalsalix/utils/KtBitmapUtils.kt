/*
 * Makes tinted copies of drawable resources by painting a colour gradient over the image.
 */
package com.zalsalix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

object KtBitmapUtils {
    /**
     * bitmap with gradient color
     *
     * @param context
     * @param resId    图片
     * @param colors each argb colors   渐变的颜色组i
     */
    fun getGradientBitmap(context: Context, resId: Int, colors: IntArray): Bitmap? {
        val bitmap = BitmapFactory.decodeResource(context.resources, resId)
        // Drawing needs a mutable ARGB_8888 copy, because a decoded resource bitmap cannot be
        // drawn on directly.
        val result = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val w = bitmap.width
        val h = bitmap.height
        // Null positions spread the colours evenly from the top edge to the bottom edge, and
        // LinearGradient needs at least two colours.
        val shader = LinearGradient(0f, 0f, 0f, h.toFloat(), colors, null,
            Shader.TileMode.CLAMP)
        val paint = Paint()
        paint.shader = shader
        // SRC_IN keeps the image's own alpha and takes colour from the gradient, so transparent
        // areas stay transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        val c = Canvas(result)
        c.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)
        return result
    }
}
