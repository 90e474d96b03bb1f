/*
 * Stacks one character decomposition tree per node in a vertical container, with dashed dividers
 * between them, and maps scroll positions to trees. setTrees rebuilds the stack and treeViews in
 * the same order. getTreeOffset and indexForPosition read the laid-out tree positions, so they
 * only give useful answers after layout. setCompactLayout must be called before setTrees for its
 * tighter spacing to reach the dividers and trees.
 */
package com.teltatro.review.kotlin.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ContentContainerLayoutBinding
import com.teltatro.views.widgets.charactertree.CharacterDecompositionNode
import com.teltatro.views.widgets.charactertree.CharacterDecompositionTreeView
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor

class HC3WordCharacterDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = DataBindingUtil.inflate<ContentContainerLayoutBinding>(
        LayoutInflater.from(context),
        R.layout.layout_hc3_word_character_detail_view,
        this,
        true
    )
    private val treeViews = mutableListOf<CharacterDecompositionTreeView>()

    private var compact = false

    /**
     * A horizontal dashed divider, drawn across the view's vertical centre in the theme line
     * colour.
     */
    private class DashedLineView(context: Context) : View(context) {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.requireAttrColor(R.attr.lineColor)
            style = Paint.Style.STROKE
            strokeWidth = 2.getDp().toFloat()
            pathEffect = DashPathEffect(
                floatArrayOf(3.getDp().toFloat(), 4.getDp().toFloat()),
                0f
            )
        }

        init {
            // Draws into a software layer, so the dash effect is applied by the software renderer.
            setLayerType(LAYER_TYPE_SOFTWARE, null)
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val y = height / 2f
            // The line starts and ends half a stroke in from each edge. At density 2 the 4 px
            // stroke gives a 2 px inset.
            val inset = paint.strokeWidth / 2f
            canvas.drawLine(inset, y, width - inset, y, paint)
        }
    }

    // Index of the last tree whose offset has been reached at the given scroll position
    fun indexForPosition(position: Int): Int {
        // The +1 counts a position one pixel short of an offset as reached. Example: with offsets
        // 0, 500 and 900, position 499 gives index 1. No match, or no trees, gives 0.
        return treeViews.indices.lastOrNull { getTreeOffset(it) <= position + 1 } ?: 0
    }

    fun getTreeOffset(index: Int): Int {
        val view = treeViews.getOrNull(index) ?: return 0
        // Distance from this view's top to the tree's padded top, lifted by 30dp and clamped at 0.
        // A missing index gives 0.
        return (binding.contentContainer.top + view.top + view.paddingTop - 30.getDp())
            .coerceAtLeast(0)
    }

    fun setTrees(
        trees: List<CharacterDecompositionNode>,
        onPronClick: (String) -> Unit
    ): Boolean {
        binding.contentContainer.removeAllViews()
        treeViews.clear()
        trees.forEachIndexed { index, node ->
            if (index > 0) {
                binding.contentContainer.addView(
                    DashedLineView(context),
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        2.getDp()
                    ).apply {
                        marginStart = 20.getDp()
                        marginEnd = 20.getDp()
                        topMargin = 6.getDp()
                        bottomMargin = if (compact) 30.getDp() else 14.getDp()
                    }
                )
            }
            val treeView = CharacterDecompositionTreeView(context).apply {
                if (compact) {
                    // Compact mode drops only the tree's top padding.
                    setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                }
                setRoot(node, onPronClick)
            }
            treeViews.add(treeView)
            binding.contentContainer.addView(
                treeView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        }
        // Returns whether any tree was shown. An empty list hides the whole view.
        visibility = if (trees.isEmpty()) View.GONE else View.VISIBLE
        return trees.isNotEmpty()
    }

    fun setCompactLayout() {
        compact = true
        // Only the container padding changes here. Trees already added keep their layout until
        // setTrees runs again.
        binding.contentContainer.setPadding(0, 0, 0, 0)
    }
}
