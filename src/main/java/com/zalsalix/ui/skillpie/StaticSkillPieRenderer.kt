/*
 * Draws a skill pie layer by layer into a square fitted inside a given area, using a template of
 * piece paths, one state per piece and a list of images. resize must run first. It lays out the
 * board, the inner content rect and the corner badge from a 430-unit design space scaled to the
 * shorter side. It also merges the piece paths into a silver mask (state 1) and a gold mask (state
 * 2). drawLayer then paints one layer per call, 0 to 4, and does nothing until resize has
 * succeeded. The images list needs at least six bitmaps.
 */
package com.zalsalix.ui.skillpie

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

class StaticSkillPieRenderer(private val template: StaticSkillPieTemplate, private val states: List<Int>, private val images: List<Bitmap>) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val board = RectF()
    private val content = RectF()
    private val badge = RectF()
    /**
     * Cleared at the start of every resize and set only after all masks are built, so any failure
     * leaves drawLayer drawing nothing.
     */
    private var valid = false
    private val outline = Path()
    private val frame = Path()
    private val badgeCircle = Path()
    private val silverMask = Path()
    private val goldMask = Path()
    private val base: Bitmap

    init {
        // Any gold piece switches the base image to the second one
        val golden = states.any { it == 0x2 }

        base = images[if (golden) 1 else 0]
    }

    fun resize(width: Int, height: Int): Boolean {
            valid = false
            if (width <= 0 || height <= 0) {
                return false
            }

            val side = kotlin.math.min(width, height).toFloat()
            // Example: 860 by 600 gives side 600, s of about 1.395, lx 130 and ly 0. The content
            // rect then runs from about (199.8, 69.8) to (660.2, 530.2).
            val s = side / 430.0f
            val lx = (width - side) / 2.0f
            val ly = (height - side) / 2.0f

            board.set(lx, ly, lx + side, ly + side)
            content.set(lx + 50.0f * s, ly + 50.0f * s, lx + 380.0f * s, ly + 380.0f * s)
            badge.set(lx, ly, lx + 100.0f * s, ly + 100.0f * s)

            outline.reset()
            outline.addRoundRect(content, 20.0f * s, 20.0f * s, Path.Direction.CW)

            frame.reset()
            // With even-odd filling, the board rect plus the rounded content outline covers only
            // the ring between them, not the inside.
            frame.fillType = Path.FillType.EVEN_ODD
            frame.addRect(board, Path.Direction.CW)
            frame.addPath(outline)

            badgeCircle.reset()
            badgeCircle.addCircle(badge.centerX(), badge.centerY(), badge.width() / 2, Path.Direction.CW)

            silverMask.reset()
            goldMask.reset()

            // Each piece takes its state from the same position in states, so states needs at
            // least as many entries as there are template paths. States other than 1 and 2 add the
            // piece to neither mask.
            for ((index, paths) in template.paths(content).withIndex()) {
                var ok = true
                when (states[index]) {
                    0x1 -> {
                        ok = silverMask.op(paths, Path.Op.UNION)
                    }
                    0x2 -> {
                        ok = goldMask.op(paths, Path.Op.UNION)
                    }
                }
                // Path.op returns false when the boolean operation fails. resize then reports
                // failure with valid still false.
                if (!ok) {
                    return false
                }
            }
            valid = true
            return true
    }

    fun drawLayer(canvas: Canvas, layer: Int) {

        if (!valid) {
            return
        }
        // Clips to both the rounded outline and the mask, so the image appears only inside the
        // content area and only on the chosen pieces. An empty mask draws nothing.
        fun drawMask(mask: Path, image: Bitmap) {
            if (mask.isEmpty)
                return
            val count = canvas.save()
            canvas.clipPath(outline)
            canvas.clipPath(mask)
            canvas.drawBitmap(image, null, content, paint)
            canvas.restoreToCount(count)
        }
        when (layer) {
            // Layer 0 is the base over the whole board. Layer 1 is images[2] over the content
            // rect, under the silver and gold layers.
            0 -> canvas.drawBitmap(base, null, board, paint)
            1 -> canvas.drawBitmap(images[2], null, content, paint)
            2 -> drawMask(silverMask, images[3])
            3 -> drawMask(goldMask, images[4])
            // Repaints the base outside the rounded content and inside the badge circle, then
            // draws images[5] on the badge. Drawn after layers 1 to 3, this covers their edges and
            // corner.
            4 -> {
                var count = canvas.save()
                canvas.clipPath(frame)
                canvas.drawBitmap(base, null, board, paint)
                canvas.restoreToCount(count)

                count = canvas.save()
                canvas.clipPath(badgeCircle)
                canvas.drawBitmap(base, null, board, paint)
                canvas.restoreToCount(count)

                canvas.drawBitmap(images[5], null, badge, paint)
            }
            else -> { }
        }
    }
}
