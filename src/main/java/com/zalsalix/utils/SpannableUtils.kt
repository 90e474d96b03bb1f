/*
 * Finds a substring as an inclusive index range and applies color or size spans to inclusive
 * ranges. Both span methods add 1 to each end index, so ranges from getIndexRange can be passed to
 * them directly.
 */
package com.zalsalix.utils

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.zalsalix.ext.getDp

object SpannableUtils {

    fun getIndexRange(mother: String, find: String, reverse: Boolean = false): Pair<Int, Int>? {
        val index = if (reverse) {
            mother.lastIndexOf(find)
        } else {
            mother.indexOf(find)
        }
        if (index == -1) return null
        // The end index is inclusive. For "hello world" and "world", the result is (6, 10). An
        // empty find string gives a range whose end is one less than its start.
        return Pair(index, index + find.length - 1)
    }

    fun highlightString(inputString: String, indexPairs: List<Pair<Int, Int>>, highlightColor: Int): SpannableStringBuilder {

        // 创建一个新的SpannableStringBuilder
        val spannableStringBuilder = SpannableStringBuilder(inputString)

        // 循环遍历索引对来设置字符颜色
        for (pair in indexPairs) {
            val startIndex = pair.first
            val endIndex = pair.second
            // Adding 1 turns the inclusive end into the exclusive end setSpan expects. Indices
            // outside the text make setSpan throw.
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(highlightColor),
                startIndex,
                endIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 返回包含设置字符颜色的SpannableStringBuilder
        return spannableStringBuilder
    }

    fun sizeString(inputString: String, indexPairs: List<Pair<Int, Int>>, size: Int): SpannableStringBuilder {

        // 创建一个新的SpannableStringBuilder
        val spannableStringBuilder = SpannableStringBuilder(inputString)

        // 循环遍历索引对来设置字符大小
        for (pair in indexPairs) {
            val startIndex = pair.first
            val endIndex = pair.second
            spannableStringBuilder.setSpan(
                AbsoluteSizeSpan(size.getDp()),
                startIndex,
                endIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 返回包含设置字符大小的SpannableStringBuilder
        return spannableStringBuilder
    }
}
