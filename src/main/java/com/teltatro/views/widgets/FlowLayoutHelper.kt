package com.teltatro.views.widgets

import android.graphics.Path
import android.view.View

/**
 * What PowerFlowLayout keeps of its last layout pass, one entry per line: the views, the line's
 * height (divider included) and content width, each view's width and horizontal centre, and the
 * divider paths. lineCount holds the measured total height the layout centres against.
 */
class FlowLayoutHelper {
    val lineViews = mutableListOf<List<View>>()
    val lineHeights = mutableListOf<Int>()
    val lineWidths = mutableListOf<Int>()
    val lineItemWidths = mutableListOf<List<Int>>()
    val lineItemIndices = mutableListOf<List<Int>>()
    val linePaths = mutableListOf<Path>()
    var lineCount = 0

    /** The height of all laid-out lines. */
    val totalLineHeight: Int
        get() = lineHeights.sum()

    /** The content width of the last line, where a next child would start. */
    val lastLineWidth: Int
        get() = lineWidths.lastOrNull() ?: 0

    /**
     * The position among all children at which a child dropped at (x, y) (content coordinates)
     * would go: the children of the lines above plus those of its line whose centre lies left of
     * x. Without laid-out lines the child keeps childIndex.
     */
    fun findItemIndex(childIndex: Int, x: Int, y: Int): Int {
        if (lineHeights.isEmpty()) return childIndex
        var top = 0
        var before = 0
        for (i in lineHeights.indices) {
            val bottom = top + lineHeights[i]
            if (y < bottom || i == lineHeights.lastIndex) {
                return before + lineItemIndices[i].count { it < x }
            }
            before += lineViews[i].size
            top = bottom
        }
        return childIndex
    }
}
