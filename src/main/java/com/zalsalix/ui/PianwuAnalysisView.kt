/*
 * Renders the explanations of a list of PatternExercise items as stacked blocks. Each exercise
 * becomes a RenderBlock of text and list elements, dropping blank, unsupported or failing entries,
 * and each block is inflated into blocksContainer in order. The view is hidden when no block
 * survives. When more than one block is shown, each gets a number marker: a drawable for the first
 * nine and a plain text number after that. setData caps the input at nine exercises;
 * setMatchedData renders them all.
 */
package com.zalsalix.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.PatternExercise
import com.zalsalix.ext.HlTagStyle
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.highlight
import com.zalsalix.ext.requireHighlightColor
import com.zalsalix.ext.visible

class PianwuAnalysisView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val blocksContainer: LinearLayout
    /**
     * Position i uses drawable i; the array size of nine also sets the cap in setData.
     */
    private val numberDrawables = intArrayOf(
        R.drawable.ic_color_circle_1,
        R.drawable.ic_color_circle_2,
        R.drawable.ic_color_circle_3,
        R.drawable.ic_color_circle_4,
        R.drawable.ic_color_circle_5,
        R.drawable.ic_color_circle_6,
        R.drawable.ic_color_circle_7,
        R.drawable.ic_color_circle_8,
        R.drawable.ic_color_circle_9
    )

    /**
     * A RenderBlock is only built with at least one element (see toRenderBlock).
     */
    private data class RenderBlock(val elements: List<RenderElement>)

    private sealed class RenderElement {
        data class Text(val text: String) : RenderElement()
        data class ListItems(val items: List<String>) : RenderElement()
    }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_pianwu_analysis, this, true)
        blocksContainer = requireViewById<LinearLayout>(R.id.pianwuAnalysisBlocksContainer)
        // Hidden until renderData finds at least one block to show.
        gone()
    }

    fun setData(data: List<PatternExercise>?) {
        // The cap is applied before filtering, so ten exercises where two have no usable content
        // yield seven blocks, all with drawable markers.
        renderData((data ?: emptyList()).take(numberDrawables.size))
    }

    fun setMatchedData(data: List<PatternExercise>?) {
        // Not capped: with twelve blocks, blocks 10 to 12 get text numbers from the fallback in
        // applyBlockView.
        renderData(data ?: emptyList())
    }

    private fun renderData(data: List<PatternExercise>) {
        // Clearing first makes each call replace the previous render instead of appending to it.
        blocksContainer.removeAllViews()
        val blocks = data.mapNotNull(::toRenderBlock)
        if (blocks.isEmpty()) {
            gone()
            return
        }
        visible()
        // A single block gets no marker and no 25dp content offset.
        val showNumberedMarkers = blocks.size > 1

        blocks.forEachIndexed { index, block ->
            addBlock(block, index, showNumberedMarkers)
        }
    }

    private fun addBlock(block: RenderBlock, index: Int, showNumberedMarkers: Boolean) {
        // Not attached here, so blockView gets LinearLayout params from the container; the
        // topMargin cast in applyBlockView relies on that.
        val blockView = LayoutInflater.from(context).inflate(
            R.layout.item_grammar_section_block,
            blocksContainer,
            false
        )
        applyBlockView(blockView, block, index, showNumberedMarkers)
        blocksContainer.addView(blockView)
    }

    private fun applyBlockView(
        blockView: View,
        block: RenderBlock,
        index: Int,
        showNumberedMarkers: Boolean
    ) {
        val numberMarkerImageView = blockView.requireViewById<ImageView>(R.id.grammarSectionBlockNumberMarker)
        val contentContainer = blockView.requireViewById<LinearLayout>(R.id.grammarSectionBlockContent)
        if (showNumberedMarkers) {
            // Returns null for index 9 and above, which selects the text-number fallback.
            val drawableRes = numberDrawables.getOrNull(index)
            if (drawableRes != null) {
                numberMarkerImageView.setImageResource(drawableRes)
                numberMarkerImageView.visible()
            } else {
                // No drawable for this position: fall back to a plain text number
                val numberMarkerTextView = TextView(context).apply {
                    text = (index + 1).toString()
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, 18.getDp().toFloat())
                    setTypeface(typeface, android.graphics.Typeface.BOLD)
                    setTextColor(context.requireHighlightColor(R.color.blueColor))
                }
                (blockView as FrameLayout).addView(
                    numberMarkerTextView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        25.getDp()
                    ).apply {
                        marginStart = 5.getDp()
                    }
                )
            }
            (contentContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 25.getDp()
        } else {
            numberMarkerImageView.gone()
            (contentContainer.layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
        }

        // Elements keep their explanation order; each list entry becomes its own view.
        block.elements.forEach { element ->
            when (element) {
                is RenderElement.Text -> addText(contentContainer, element.text)
                is RenderElement.ListItems -> element.items.forEach { item -> addListItem(contentContainer, item) }
            }
        }

        (blockView.layoutParams as LayoutParams).topMargin = if (index == 0) {
            // The first block sits flush with the container top; each later block gets a 24dp gap.
            0
        } else {
            24.getDp()
        }
    }

    private fun toRenderBlock(item: PatternExercise): RenderBlock? {
        // Reading explanation is wrapped so an exception yields no elements, and each entry is
        // wrapped so a failing one drops only itself. Example: a blank text, a list of "a" and "",
        // and a "sent" entry give just ListItems(["a"]).
        val elements = runCatching { item.explanation }.getOrNull().orEmpty().mapNotNull { explanationItem ->
            runCatching {
                // The type string must match and the content must be the matching subtype; any
                // mismatch gives null and the entry is dropped.
                when (explanationItem.type) {
                    "text" -> (explanationItem.content as? PatternExercise.TextContent)
                        ?.text
                        ?.takeIf { text -> text.isNotBlank() }
                        ?.let(RenderElement::Text)
                    "list" -> (explanationItem.content as? PatternExercise.ListContent)
                        ?.texts
                        ?.filter { text -> text.isNotBlank() }
                        ?.takeIf { texts -> texts.isNotEmpty() }
                        ?.let(RenderElement::ListItems)
                    "sent" -> null
                    else -> null
                }
            }.getOrNull()
        }

        // An exercise with no usable elements returns null and is skipped by mapNotNull in
        // renderData.
        return elements.takeIf { safeElements -> safeElements.isNotEmpty() }?.let(::RenderBlock)
    }

    private fun addText(container: LinearLayout, text: String) {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.item_grammar_section_text,
            container,
            false
        )
        // The text is highlighted in blue with bold applied to the highlighted parts.
        val highlightColor = context.requireHighlightColor(R.color.blueColor)
        itemView.requireViewById<TextView>(R.id.grammarSectionTextView).text =
            text.highlight(highlightColor, HlTagStyle().apply { setBold(true) })
        // The margin is set before addView, so the container's child count still shows whether
        // this is its first element.
        setElementTopMargin(itemView, container)
        container.addView(itemView)
    }

    private fun addListItem(container: LinearLayout, item: String) {
        val expandableListView = LayoutInflater.from(context).inflate(
            R.layout.item_grammar_section_list,
            container,
            false
        )
        val highlightColor = context.requireHighlightColor(R.color.blueColor)
        // A list entry is written into the title view of the list item layout, with the same blue
        // bold highlight as text.
        expandableListView.requireViewById<TextView>(R.id.grammarSectionListTitle).text =
            item.highlight(highlightColor, HlTagStyle().apply { setBold(true) })
        setElementTopMargin(expandableListView, container)
        container.addView(expandableListView)
    }

    /**
     * childCount is read before the view is added: the first element sits flush and later ones are
     * 10dp apart.
     */
    private fun setElementTopMargin(view: View, container: LinearLayout) {
        (view.layoutParams as LinearLayout.LayoutParams).topMargin =
            if (container.childCount == 0) 0 else 10.getDp()
    }
}
