/*
 * Builds fixed block layouts for 3 to 9 blocks, each a list of polygons whose vertices are
 * fractions of a unit square, and turns them into Android Paths scaled to given bounds. The
 * companion keeps one template per block count in a map. forCount reads that map directly, while
 * resolve returns a template only when the animation name matches the count. paths then maps every
 * fraction into the target rectangle.
 */
package com.zalsalix.ui.skillpie

import android.graphics.Path
import android.graphics.RectF

class StaticSkillPieTemplate private constructor(
    val blockCount: Int,
    private val polygons: List<List<Pair<Float, Float>>>,
) {
    /**
     * Each vertex scales linearly into bounds: with bounds 10,20,110,220 the point (.5, 5/12)
     * lands at x 60, y about 103.3. The first vertex starts the contour and close joins the last
     * vertex back to it.
     */
    fun paths(bounds: RectF): List<Path> = polygons.map { polygon ->
        Path().apply {
            polygon.forEachIndexed { index, point ->
                val x = bounds.left + point.first * bounds.width()
                val y = bounds.top + point.second * bounds.height()
                if (index == 0) moveTo(x, y) else lineTo(x, y)
            }
            close()
        }
    }

    companion object {
        private val three = listOf(
            polygon(0f, 0f, .5f, 0f, .5f, 5f / 12f, 0f, 1f),
            polygon(.5f, 0f, 1f, 0f, 1f, 1f, .5f, 5f / 12f),
            polygon(.5f, 5f / 12f, 1f, 1f, 0f, 1f),
        )

        /**
         * Four L-shaped six-vertex pieces fill the ring around the middle square from .25 to .75,
         * and both the 5-block and 8-block layouts reuse them.
         */
        private val corners = listOf(
            polygon(0f, 0f, .5f, 0f, .5f, .25f, .25f, .25f, .25f, .5f, 0f, .5f),
            polygon(.5f, 0f, 1f, 0f, 1f, .5f, .75f, .5f, .75f, .25f, .5f, .25f),
            polygon(0f, .5f, .25f, .5f, .25f, .75f, .5f, .75f, .5f, 1f, 0f, 1f),
            polygon(.75f, .5f, 1f, .5f, 1f, 1f, .5f, 1f, .5f, .75f, .75f, .75f),
        )

        private val seven = listOf(
            polygon(.5f, 1f / 6f, 2f / 3f, 1f / 3f, 2f / 3f, 2f / 3f, .5f, 5f / 6f, 1f / 3f, 2f / 3f, 1f / 3f, 1f / 3f),
            polygon(0f, 0f, .5f, 0f, .5f, 1f / 6f, 1f / 3f, 1f / 3f, 0f, 1f / 3f),
            polygon(.5f, 0f, 1f, 0f, 1f, 1f / 3f, 2f / 3f, 1f / 3f, .5f, 1f / 6f),
            rect(0f, 1f / 3f, 1f / 3f, 2f / 3f),
            rect(2f / 3f, 1f / 3f, 1f, 2f / 3f),
            polygon(0f, 2f / 3f, 1f / 3f, 2f / 3f, .5f, 5f / 6f, .5f, 1f, 0f, 1f),
            polygon(2f / 3f, 2f / 3f, 1f, 2f / 3f, 1f, 1f, .5f, 1f, .5f, 5f / 6f),
        )

        /**
         * Keys come from blockCount, so each count from 3 to 9 maps to one layout and any other
         * count gives null.
         */
        private val templates = listOf(
            StaticSkillPieTemplate(3, three),
            StaticSkillPieTemplate(4, grid(2, 2)),
            StaticSkillPieTemplate(5, listOf(rect(.25f, .25f, .75f, .75f)) + corners),
            StaticSkillPieTemplate(6, grid(2, 3)),
            StaticSkillPieTemplate(7, seven),
            StaticSkillPieTemplate(
                8,
                listOf(
                    rect(.25f, .25f, .5f, .5f),
                    rect(.5f, .25f, .75f, .5f),
                    rect(.25f, .5f, .5f, .75f),
                    rect(.5f, .5f, .75f, .75f),
                ) + corners,
            ),
            StaticSkillPieTemplate(9, grid(3, 3)),
        ).associateBy { it.blockCount }

        fun forCount(count: Int): StaticSkillPieTemplate? = templates[count]

        // Only an animation named "p<count>" uses a static template.
        fun resolve(animation: String, count: Int): StaticSkillPieTemplate? =
            templates[count]?.takeIf { animation == "p$count" }

        private fun rect(left: Float, top: Float, right: Float, bottom: Float): List<Pair<Float, Float>> =
            polygon(left, top, right, top, right, bottom, left, bottom)

        /**
         * Reads the values as x,y pairs; an odd count would leave a one-value last chunk, and
         * it[1] would throw.
         */
        private fun polygon(vararg coordinates: Float): List<Pair<Float, Float>> =
            coordinates.toList().chunked(2).map { it[0] to it[1] }

        /**
         * Rectangles run row by row, left to right: grid(2, 3) yields six cells, and the last
         * spans .5, 2/3 to 1, 1.
         */
        private fun grid(columns: Int, rows: Int): List<List<Pair<Float, Float>>> =
            (0 until rows).flatMap { row ->
                (0 until columns).map { col ->
                    rect(col / columns.toFloat(), row / rows.toFloat(), (col + 1) / columns.toFloat(), (row + 1) / rows.toFloat())
                }
            }
    }
}
