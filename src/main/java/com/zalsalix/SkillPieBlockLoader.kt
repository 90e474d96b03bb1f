package com.zalsalix

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.zalsalix.ui.skillpie.StaticSkillPieTemplate

/**
 * Cuts the blocks at [indices] out of a skill pie piece image: the result has the image's size,
 * shows the image inside those blocks of [template] and is transparent elsewhere. Indices outside
 * the template are ignored; with none left, or a recycled or empty image, [loadBitmap] gives null.
 */
class SkillPieBlockLoader(
    private val image: Bitmap,
    private val indices: List<Int>,
    private val template: StaticSkillPieTemplate
) {
    fun loadBitmap(): Bitmap? {
        if (image.isRecycled || image.width <= 0 || image.height <= 0) return null
        val paths = template.paths(RectF(0f, 0f, image.width.toFloat(), image.height.toFloat()))
        val selected = indices.distinct().filter { it in paths.indices }
        if (selected.isEmpty()) return null
        val clip = Path()
        selected.forEach { clip.addPath(paths[it]) }
        val out = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.clipPath(clip)
        canvas.drawBitmap(image, 0f, 0f, Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG))
        return out
    }
}
