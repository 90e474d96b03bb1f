/*
 * Shows a reading's word count, an optional duration row and an optional expandable breakdown of
 * word counts by HSK level as percentage bars. setData fills the texts, records whether duration
 * and analysis data have ever been seen, and wires the expand button. renderAnalysis turns the
 * count map into LevelProgressView rows. updateVisibility applies the expand state and the flags
 * to the views, and toggleExpanded flips the state on each button click.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.WordAnalysisBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import java.util.Locale

class ReadingInfoView@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: WordAnalysisBinding

    /**
     * Flipped by the expand button; reset to false by updateVisibility whenever there is no
     * analysis.
     */
    private var isExpanded = false
    private var hasAnalysis = false
    private var hasDuration = false

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.reading_info_view, this, true)
    }


    fun setData(themeCode: Int, wordCount: Int, primaryWordCount: Long?, ws: Map<String, Int>?, totalRead: Int) {
        binding.expandIcon.imageTintList = ColorStateList.valueOf(ColorResources.getColorForCode(context, themeCode))

        // 这两个标志只会被置为 true，不会被重置
        val availablePrimaryDuration = primaryWordCount != null && primaryWordCount != 0L
        if (availablePrimaryDuration) {
            hasDuration = true
        }

        if (ws != null && ws.isNotEmpty()) {
            hasAnalysis = true
        }

        binding.durationLayout.changVisible(hasDuration)

        updateVisibility()

        // A zero totalRead falls back to showing the plain word count; otherwise the read count
        // replaces it.
        if (totalRead == 0) {
            binding.wordCountTxt.text = String.format(context.getString(R.string.words_count), wordCount.toString() + "")
        } else {
            binding.wordCountTxt.text = String.format(context.getString(R.string.words_read), totalRead.toString() + "")
        }

        // A null count is formatted as 0, so the duration text is always set even when its row is
        // hidden.
        val formatDuration = ImmerseUtils.formatDurationLong(primaryWordCount ?: 0)
        binding.durationTxt.text = String.format(Locale.US,
            context.getString(R.string.minutes_read), formatDuration)

        if (hasAnalysis) {
            if (ws != null) {
                // The total passed in is the sum of all counts in the map, so each bar is a share
                // of every listed word.
                renderAnalysis(themeCode, ws.values.sum(), ws)
            }
            binding.expandBtn.setOnClickListener { view->
                toggleExpanded(view)
            }
        }
    }

    private fun toggleExpanded(view: View) {
        isExpanded = !isExpanded
        updateVisibility()
    }


    fun renderAnalysis(themeCode: Int, totalCount: Int, ws: Map<String, Int>) {
        // An empty total leaves the current rows untouched rather than dividing by zero.
        if (totalCount == 0) return
        val rawItems = ws.entries.mapIndexed { index, (key, value) ->
            val title = HskReadingUtils.getHskLabel(key)
            val count = value
            // Key "0" gets order ws.size, placing it after every other level; the rest keep the
            // map's iteration order.
            val order = if (key == "0") ws.size else index
            RawItem(title, count, order)
        }
        // Sorting ascending puts the largest count last, so the rounding remainder falls on the
        // biggest bar. Example: {"1":30,"2":50,"0":20} sorts to 20, 30, 50, giving 20%, 30% and
        // 100-50=50%, then the rows are reordered to "1", "2", "0".
        val sortedItems = rawItems.sortedWith(compareBy { it.count })
        val lastIndex = sortedItems.lastIndex
        var accumulatedPercent = 0
        sortedItems.forEachIndexed { index, item ->
            if (index == lastIndex) {
                // 最后一个元素：总和为100%
                item.percent = 100 - accumulatedPercent
            } else {
                // 计算当前百分比，确保最小为1%
                val percent = maxOf(
                    1,
                    (item.count.toFloat() * 100 / totalCount).toInt()
                )
                item.percent = percent
                accumulatedPercent += percent
            }
        }
        // 按原始顺序排序
        val finalItems = sortedItems.sortedWith(compareBy { it.order })
        // Rows are rebuilt from scratch on each call, so repeated setData calls do not stack bars.
        binding.analysisList.removeAllViews()
        finalItems.forEach { item ->
            val view = LevelProgressView(context)
            view.bind(themeCode, item.title, item.percent)
            binding.analysisList.addView(view)
        }
    }

    fun updateVisibility() {
        binding.expandIcon.changVisible(hasAnalysis)
        if (hasAnalysis) {
            binding.wordAnalysisLayout.changVisible(isExpanded)
            binding.analysisList.changVisible(isExpanded)
            // The icon turns 180 degrees while the list is open.
            binding.expandIcon.rotation = if (isExpanded) 180f else 0f
        } else {
            isExpanded = false
            binding.analysisList.gone()
            binding.wordAnalysisLayout.gone()
        }
    }

    class RawItem(val title: String, val count: Int, val order: Int) {
        /**
         * Filled in by renderAnalysis; truncated toward zero except for the last item, and never
         * below 1 for the others.
         */
        var percent: Int = 0
    }
}
