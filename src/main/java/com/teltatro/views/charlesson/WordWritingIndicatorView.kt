/*
 * Shows a row of character tiles and tracks one selected position plus a list of highlighted
 * positions. Highlighted tiles are passed to WordTileView as hidden, so their text is not shown.
 * Calls that change state end in refreshItems, which walks every child and restyles each tile.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.BaseContainerBinding3

class WordWritingIndicatorView : FrameLayout {

    private val binding: BaseContainerBinding3
    /**
     * -1 means no tile is selected, because no child position matches it.
     */
    private var selectedIndex: Int = -1
    /**
     * Child positions whose text is hidden; unhighlight removes an entry to reveal that tile.
     */
    private val highlightedIndexes: MutableList<Int> = ArrayList()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.word_writing_indicator_view, this, true)
    }

    /**
     * Highlight indexes are child positions in the container, continuing after existing tiles. New
     * tiles are not refreshed here; they keep their default look until refreshItems or setSelect
     * runs.
     */
    fun addWords(words: List<String>, highlight: Boolean) {
        // Example: after two tiles, addWords(["c"], true) records position 2.
        val start = binding.baseContainer.childCount
        words.forEachIndexed { index, word ->
            if (highlight) {
                highlightedIndexes.add(start + index)
            }
            binding.baseContainer.addView(WordTileView(context).apply { setWord(word) })
        }
    }

    fun isNotHighlighted(index: Int): Boolean {
        return highlightedIndexes.indexOf(index) < 0
    }

    fun unhighlight(index: Int) {
        val i = highlightedIndexes.indexOf(index)
        // Unknown positions change nothing and skip the refresh.
        if (i >= 0) {
            highlightedIndexes.removeAt(i)
            refreshItems()
        }
    }

    fun refreshItems() {
        // Counts every child, tile or not, so positions match child order in the container.
        var index = -1
        binding.baseContainer.children.forEach {
            index++
            if (it is WordTileView) {
                it.updateState(index == selectedIndex, highlightedIndexes.contains(index))
            }
        }
    }

    fun setSelect(selected: Int) {
        selectedIndex = selected
        refreshItems()
    }
}
