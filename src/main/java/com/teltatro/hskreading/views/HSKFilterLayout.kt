/*
 * Shows the current filter as a row of coloured labels beside a filter tag and reports a tap on
 * either to onFilterClicked. setLevels and setCids each clear the row and rebuild it with one
 * CornerTextLabel per entry, coloured from the HSK level colour code with 10dp end and bottom
 * margins, so the last call wins. setCids looks collections up by cid, caps the row at five and
 * adds an ellipsis label when more were given.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.databinding.TagFilterBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ui.common.CornerTextLabel

class HSKFilterLayout :FrameLayout{

    private val binding : TagFilterBinding

    var onFilterClicked : (() -> Unit)? = null

    constructor(context: Context) : this(context, null) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = DataBindingUtil.inflate(mInflater, R.layout.hsk_filter_layout, this, true)

        // Both the tag and the label row forward taps, and the callback is read at tap time, so it
        // can be assigned after construction.
        binding.filter.setOnClickListener {  onFilterClicked?.invoke() }
        binding.itemLayout.setOnClickListener {  onFilterClicked?.invoke() }

        binding.filter.setTagBackground(context.requireAttrColor(R.attr.secondaryBackgroundColor))
        binding.filter.setTagIconTint(context.requireAttrColor(R.attr.textColor1))
    }

    /**
     * Labels appear in list order; repeated levels give repeated labels and an empty list leaves
     * the row empty.
     */
    fun setLevels(levels: List<Int>) {
        binding.itemLayout.removeAllViews()
        for (level in levels) {
            val labelStr = HskReadingUtils.getLevelLabel(level)
            val l = CornerTextLabel(context).apply {
                setLayoutParams(
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).also { it.marginEnd = 10.dp
                        it.bottomMargin = 10.dp
                    }
                )
                apply(3)
                val levelColorCode = HskReadingUtils.getLevelColorCode(level)
                setBgAndTextColor(
                    ColorResources.getColorForCode(context, levelColorCode),
                    ColorResources.getTitleColor(context, levelColorCode)
                )
                requireText().text = labelStr
            }
            binding.itemLayout.addView(l)
        }
    }

    fun setCids(cids: List<String>) {
        // The lookup is built afresh from a new repository on every call; if two collections share
        // a cid, associateBy keeps the later one.
        val collectionsMap = HSKReadingRepository().getCollections().associateBy { it.cid }
        binding.itemLayout.removeAllViews()
        // Only the first five cids are considered, and one that matches no collection is skipped,
        // so fewer than five labels may show.
        for (cid in cids.take(5)) {
            val collection = collectionsMap[cid] ?: continue
            val l = CornerTextLabel(context).apply {
                setLayoutParams(
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).also { it.marginEnd = 10.dp
                        it.bottomMargin = 10.dp
                    }
                )
                apply(3)
                setBgAndTextColor(
                    ColorResources.getColorForCode(context, HskReadingUtils.getLevelColorCode(collection.level)),
                    ColorResources.getTitleColor(context, HskReadingUtils.getLevelColorCode(collection.level))
                )
                requireText().text = collection.title
            }
            binding.itemLayout.addView(l)
        }
        // 超出部分显示省略号
        if (cids.size > 5) {
            val l = CornerTextLabel(context).apply {
                layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                ).apply {
                    marginEnd = 10.dp
                    bottomMargin = 10.dp
                }
                apply(3)
                // Uses theme colours instead of a level colour, so it stands apart from the real
                // labels.
                setBgAndTextColor(
                    context.requireAttrColor(R.attr.textColor2),
                    context.requireAttrColor(R.attr.secondaryBackgroundColor))
                requireText().text = "⋯"
            }
            binding.itemLayout.addView(l)
        }
    }


}
