/*
 * Holds a flow layout's per-line results as public fields that other code fills in, and answers
 * queries over them. findItemIndex maps a point to a running item index: lineHeights picks the
 * row, and lineItemIndices picks the position within that row.
 */
package com.teltatro.views.widgets

import android.graphics.Path
import android.view.View

class PowerFlowLayoutHelp {
    @JvmField
    var lineCount = 0
    // each line item views
    @JvmField
    var lineViews: List<List<View>> = ArrayList()
    @JvmField
    var lineItemWidths: List<List<Int>> = ArrayList()
    @JvmField
    var lineItemIndices: List<List<Int>> = ArrayList()
    // all the line height when drawing
    @JvmField
    var lineHeights: List<Int> = ArrayList()
    @JvmField
    var lineWidths: List<Int> = ArrayList()
    @JvmField
    var linePaths: List<Path> = ArrayList()

    val lastLineWidth: Int
        get() = if (lineWidths.size > 0) {
            // Returns 0 when no lines are recorded.
            lineWidths[lineWidths.size - 1]
        } else {
            0
        }

    val totalLineHeight: Int
        get() {
            var height = 0
            for (i in lineHeights.indices) {
                height += lineHeights[i]
            }
            return height
        }

    // Returns the item index at (x, y), or Int.MIN_VALUE when y lies outside all lines.
    fun findItemIndex(currentIndex: Int, x: Int, y: Int): Int {
        if (lineHeights.isEmpty()) {
            return Int.MIN_VALUE
        }
        var lineHeightSum = 0
        var lineIndex = -1
        for ((i, item) in lineHeights.withIndex()) {
            lineHeightSum += item
            // A y that lies exactly on a line's bottom boundary belongs to that line.
            if (y <= lineHeightSum) {
                lineIndex = i
                break
            }
        }
        if (lineIndex == -1) {
            return Int.MIN_VALUE
        }
        var itemIndex = 0
        for (lineNo in lineItemIndices.indices) {
            val line = lineItemIndices[lineNo]
            if (lineNo < lineIndex) {
                // Adds the sizes of the earlier lines so the result counts items across all lines.
                itemIndex += line.size
            } else if (lineNo == lineIndex) {
                // Takes the first entry in the line that is at least x, but steps back one if the
                // previous entry's running index equals currentIndex. Example: the lines are [3
                // items] and [10, 50, 90], y falls in the second line and x = 60. Entry 2 matches,
                // giving 5, or 4 when currentIndex is 4.
                val curIndex: Int = line.indices
                        .firstOrNull {x <= line[it] }
                        ?.let {
                            if (it > 0 && (it - 1 + itemIndex == currentIndex)) {
                                it - 1
                            } else {
                                it
                            }
                        } ?: -1
                if (curIndex == -1) {
                    // When x is past every entry, the result is one past the line's last item, for
                    // example 6 above.
                    itemIndex += line.size
                } else {
                    itemIndex += curIndex
                }
                break
            }
        }
        return itemIndex
    }
}
