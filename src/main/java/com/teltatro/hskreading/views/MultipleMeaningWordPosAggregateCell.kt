/*
 * Groups several meanings of one word under a row of part-of-speech tags. bind first adds one
 * TagView3 to posInfo for each code in posList that has an entry in the repository's position map.
 * It then appends one MultipleMeaningWordCell per CHWord to cellLayout, numbered from 1. Both
 * callbacks are handed unchanged to every child cell. Like its child cells, bind only adds views
 * and never removes earlier ones.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.databinding.CellPositionBinding
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.dp
import com.zalsalix.ext.visible
import com.zalsalix.ui.common.TagView3
import com.dorsara.cn.bean.unproguard.word.CHWord

class MultipleMeaningWordPosAggregateCell : FrameLayout {
    private val binding: CellPositionBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
            R.layout.layout_multiple_meaning_word_pos_aggregate_cell,
            this,
            true
        )
    }

    private fun createWordCell(
        index: Int,
        word: CHWord,
        speakerCb: (MediaSource, ImageView, Float) -> Unit,
        wordClickCb: (View, Word) -> Unit
    ): MultipleMeaningWordCell {
        // Each meaning gets a new cell with a 20dp top margin separating it from the view above.
        var cell = MultipleMeaningWordCell(context)
        cell.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            topMargin = 20.dp
        }
        // Turns the zero-based list index into the one-based number the cell displays, so the
        // first word shows "1. ".
        cell.bind(index + 1, word, speakerCb, wordClickCb)
        return cell
    }

    fun bind(
        posList: List<Int>,
        words: List<CHWord>,
        speakerCb: (MediaSource, ImageView, Float) -> Unit,
        wordClickCb: (View, Word) -> Unit
    ) {
        var cellLayout = binding.cellLayout
        var positionInfo = binding.posInfo

        positionInfo.visible()
        // A new repository is created on every bind; its map is keyed by the position code written
        // as a string.
        var map = HSKReadingRepository().getPosMap()
        posList.forEach {
            // Codes with no entry in the map produce no tag and are skipped silently.
            map[it.toString()]?.let { posStr ->
                var tagView = TagView3(context)
                tagView.layoutParams = FrameLayout.LayoutParams(
                    WRAP_CONTENT, WRAP_CONTENT
                ).apply {
                    leftMargin = 5.dp
                    rightMargin = 5.dp
                }
                // Non-negative codes cycle through six color slots, so code 8 uses slot 2, the
                // same as code 2.
                val color = it % 6
                tagView.onlyShowContent(posStr)
                tagView.apply(1)
                tagView.setTagTextColor(ColorResources.getColorForCode(tagView.context, color))
                tagView.setTagBackground(ThemeResources.getContrastColor(tagView.context, color))
                positionInfo.addView(tagView)
            }
        }
        // Cells are added in list order, so the display numbering follows the order of words.
        words.forEachIndexed { index, cHWord ->
            cellLayout.addView(createWordCell(index, cHWord, speakerCb, wordClickCb))
        }
    }
}
