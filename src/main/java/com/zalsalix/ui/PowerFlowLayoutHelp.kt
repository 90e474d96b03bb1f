/*
 * Records per-line measurements for a flow layout: each line's width, height and child views, the
 * widths of the children within each line, a list of paths and a stored total height. The lists
 * are parallel by line index only if whoever fills them appends to all of them together.
 */
package com.zalsalix.ui

import android.graphics.Path
import android.view.View
import java.util.ArrayList

class PowerFlowLayoutHelp {
    //各行的宽度
    var mLineWidth: MutableList<Int> = ArrayList()

    //    各行中各子项的宽度
    var mEachWidthInEachLine: MutableList<MutableList<Int>> = ArrayList()

    //各行的高度
    var mLineHeight: MutableList<Int> = ArrayList()

    //存储所有line的View
    var mAllViews: MutableList<MutableList<View>> = ArrayList()

    var mLinerPaths:MutableList<Path> = ArrayList()
    /**
     * 获取totalHeight
     *
     * @return 总高度
     */
    /**
     * 设置totalHeight
     */
    var totalHeight = 0

    /**
     * @return 最后行宽度
     */
    val lastLineWidth: Int
        get() = if (mLineWidth.size > 0) mLineWidth[mLineWidth.size - 1] else 0

    /**
     * 计算子View行的总高度
     * @return 子View行的总高度
     */
    val totalLineHeight: Int
        get() {
            // Recomputes the sum of mLineHeight on every read, giving 0 when empty; this local
            // shadows the stored totalHeight property, which it neither reads nor updates.
            var totalHeight = 0
            val lineHeightListSize = mLineHeight.size
            for (i in 0 until lineHeightListSize) {
                val lineHeight: Int = mLineHeight.get(i)
                totalHeight += lineHeight
            }
            return totalHeight
        }
}
