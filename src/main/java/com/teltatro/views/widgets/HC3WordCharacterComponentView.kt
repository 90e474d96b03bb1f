/*
 * Shows one or more character decomposition trees stacked vertically, and stays hidden until
 * showTrees finds at least one non-blank character. showTrees builds one
 * CharacterComponentTreeView per tree and adds it to the inflated container with margins that
 * depend on the tree above it. Each tree view lays out a header (the character, plus an optional
 * meaning to its right) and an indented column of ComponentItemView rows, then draws a bracket
 * path from the header to each row's bubble. Measuring must come first: it stores contentHeight,
 * meaningTop and contentOffsetY, which layout then reads, and drawing uses the child positions
 * that layout set.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.teltatro.R
import com.teltatro.databinding.CharacterContainerBinding
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.views.widgets.charactertree.CharacterDecompositionNode
import com.zalsalix.ext.dp
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireColor

class HC3WordCharacterComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child; showTrees
     * and clear only ever touch its characterContainer.
     */
    private val binding: CharacterContainerBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_hc3_word_character_component_view, this, true)

    /**
     * The view starts GONE and becomes VISIBLE only when showTrees adds at least one tree.
     */
    init {
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        minimumWidth = MAX_WIDTH_DP.dp
        visibility = View.GONE
    }

    /**
     * Drops every tree view and hides the view; showTrees can fill it again later.
     */
    fun clear() {
        binding.characterContainer.removeAllViews()
        visibility = View.GONE
    }

    /**
     * Rebuilds the container from scratch on each call. Blank characters are filtered out. It
     * returns false and hides the view when nothing remains, for example for an empty list or a
     * list of blank nodes.
     */
    fun showTrees(trees: List<CharacterDecompositionNode>): Boolean {
        binding.characterContainer.removeAllViews()
        val validTrees = trees.filter { it.character.isNotBlank() }
        if (validTrees.isEmpty()) {
            visibility = View.GONE
            return false
        }

        // Header meanings are only shown when more than one character is displayed
        val showHeaderMeaning = validTrees.size > 1
        // Sets the gap above the next tree: a tree below one with components gets
        // TREE_SPACING_DP.dp, and a tree below a bare character gets SPACING_SMALL_DP.dp.
        var previousHadChildren = false
        validTrees.forEachIndexed { index, tree ->
            val components = tree.children
            val view = CharacterComponentTreeView(context).apply {
                // With a single tree, showHeaderMeaning is false, so null is passed and setContent
                // hides the meaning view.
                setContent(tree.character, tree.meaning.takeIf { showHeaderMeaning }, components)
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The first tree gets no top margin, so the stack starts flush with the container.
                if (index > 0) {
                    topMargin = if (previousHadChildren) TREE_SPACING_DP.dp else SPACING_SMALL_DP.dp
                }
            }
            binding.characterContainer.addView(view, params)
            previousHadChildren = components.isNotEmpty()
        }
        visibility = View.VISIBLE
        return true
    }

    /**
     * Only the WRAP_CONTENT width case is changed; any fixed or match-parent width goes straight
     * to FrameLayout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For wrap_content, clamp the width between the minimum width and the available screen width
        if (layoutParams?.width == LayoutParams.WRAP_CONTENT) {
            val availableWidth = getMaxWidth(context)
            // Named like the View property but local, so it shadows minimumWidth for this block.
            // It is capped by availableWidth so the lower bound can never exceed the upper one.
            val minimumWidth = minOf(MAX_WIDTH_DP.dp, availableWidth)
            val contentWidthSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.AT_MOST)
            super.onMeasure(contentWidthSpec, heightMeasureSpec)
            // Example: if availableWidth is 900 and MAX_WIDTH_DP.dp is 720, a content width of 500
            // becomes 720. The AT_MOST spec already keeps the content at or below 900.
            val contentWidth = measuredWidth.coerceAtLeast(minimumWidth).coerceAtMost(availableWidth)
            // Resetting the size only when it changed leaves FrameLayout's measured state
            // untouched otherwise.
            if (contentWidth != measuredWidth) {
                setMeasuredDimension(contentWidth, measuredHeight)
            }
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * One tree: the root character at the top left, its optional meaning indented to the right,
     * and one ComponentItemView row per component below, all indented by CHILD_INDENT_DP.dp.
     */
    private class CharacterComponentTreeView(context: Context) : ViewGroup(context) {
        private val characterView = buildCharacterTextView(CHARACTER_TEXT_SIZE_RES)
        private val meaningView = buildMeaningTextView(LINE_SPACING_LOOSE)
        /**
         * Holds only the component rows, so setContent can remove them while keeping characterView
         * and meaningView as permanent children.
         */
        private val children = mutableListOf<ComponentItemView>()
        /**
         * Reset and refilled on every draw instead of being allocated each frame.
         */
        private val path = Path()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, R.color.border_word_tree)
            style = Paint.Style.STROKE
            strokeWidth = STROKE_WIDTH_DP.dp.toFloat()
            strokeCap = Paint.Cap.SQUARE
            strokeJoin = Paint.Join.ROUND
        }
        /**
         * Height of the header row, set in onMeasure and used by onLayout as the base for the
         * first component row.
         */
        private var contentHeight = 0
        /**
         * Vertical offset of the meaning view, computed in onMeasure so that onLayout and
         * measuring agree.
         */
        private var meaningTop = 0

        init {
            layoutDirection = View.LAYOUT_DIRECTION_LTR
            // Allows children to draw outside their own bounds within this group.
            clipChildren = false
            // ViewGroup sets willNotDraw by default, so it is cleared here so this view is not
            // treated as having nothing to draw itself.
            setWillNotDraw(false)
            addView(characterView)
            addView(meaningView)
        }

        fun setContent(character: String, meaning: String?, components: List<CharacterDecompositionNode>) {
            characterView.text = character
            meaningView.text = meaning.orEmpty()
            // A null, empty or blank meaning hides the view, so it adds no width or height in
            // onMeasure.
            meaningView.visibility = if (meaning.isNullOrBlank()) GONE else VISIBLE
            // Removing only the stored rows means calling setContent again replaces the components
            // without duplicating the header views.
            children.forEach { removeView(it) }
            children.clear()
            components.forEach { component ->
                val item = ComponentItemView(context)
                item.bind(component)
                children.add(item)
                addView(item)
            }
            requestLayout()
            invalidate()
        }

        override fun dispatchDraw(canvas: Canvas) {
            // The brackets are drawn before the children so the lines pass under the bubbles
            // rather than over them.
            drawBrackets(canvas)
            super.dispatchDraw(canvas)
        }

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val requestedMode = MeasureSpec.getMode(widthMeasureSpec)
            // An unspecified width is replaced by the screen-based limit so that long meanings
            // still wrap.
            val availableWidth = if (requestedMode == MeasureSpec.UNSPECIFIED) {
                getMaxWidth(context)
            } else {
                MeasureSpec.getSize(widthMeasureSpec)
            }

            // The character is never constrained, so its natural size sets the header height.
            characterView.measure(UNSPECIFIED_SPEC, UNSPECIFIED_SPEC)

            // Both the meaning and the rows sit CHILD_INDENT_DP.dp in from the left, so they get
            // the width left after that indent, floored at zero.
            val childWidth = (availableWidth - CHILD_INDENT_DP.dp).coerceAtLeast(0)
            if (meaningView.visibility != GONE) {
                meaningView.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.AT_MOST), UNSPECIFIED_SPEC)
            } else {
                // A hidden meaning is measured at zero size so that measureLineHeight and the
                // width maths see 0.
                meaningView.measure(ZERO_EXACT_SPEC, ZERO_EXACT_SPEC)
            }
            // Vertically center the last meaning line against the character
            val meaningLineHeight = measureLineHeight(meaningView)
            meaningTop = if (meaningView.visibility != GONE) {
                (characterView.measuredHeight - meaningLineHeight) / 2
            } else {
                0
            }
            // The header is as tall as whichever reaches lower: the character, or the offset
            // meaning.
            contentHeight = maxOf(characterView.measuredHeight, meaningTop + meaningView.measuredHeight)
            var measuredWidth = characterView.measuredWidth
            if (meaningView.visibility != GONE) {
                measuredWidth = maxOf(measuredWidth, HEADER_INDENT_DP.dp + meaningView.measuredWidth)
            }

            var measuredHeight = contentHeight
            // LABEL_GAP_DP.dp separates the header from the first row only when rows exist, so a
            // bare character is just its header.
            if (children.isNotEmpty()) {
                measuredHeight += LABEL_GAP_DP.dp
            }
            // Example: a header of 60 and three rows of 40 give 60 + LABEL_GAP_DP.dp + 120 + 2 ×
            // ROW_GAP_DP.dp, because there is no gap after the last row.
            children.forEachIndexed { index, child ->
                child.measure(
                    MeasureSpec.makeMeasureSpec(
                    (availableWidth - CHILD_INDENT_DP.dp).coerceAtLeast(0),
                    MeasureSpec.AT_MOST
                ),
                    UNSPECIFIED_SPEC
                )
                measuredWidth = maxOf(measuredWidth, CHILD_INDENT_DP.dp + child.measuredWidth)
                measuredHeight += child.measuredHeight
                if (index != children.lastIndex) {
                    measuredHeight += ROW_GAP_DP.dp
                }
            }
            // resolveSize lets an EXACTLY or AT_MOST parent spec override the content size.
            setMeasuredDimension(
                resolveSize(measuredWidth, widthMeasureSpec),
                resolveSize(measuredHeight, heightMeasureSpec)
            )
        }

        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            characterView.layout(0, 0, characterView.measuredWidth, characterView.measuredHeight)
            if (meaningView.visibility != GONE) {
                val meaningLeft = HEADER_INDENT_DP.dp
                meaningView.layout(
                    meaningLeft,
                    meaningTop,
                    meaningLeft + meaningView.measuredWidth,
                    meaningTop + meaningView.measuredHeight
                )
            }
            // Mirrors the sums in onMeasure: the rows start below the header plus the label gap
            // and step by height plus ROW_GAP_DP.dp.
            var childTop = contentHeight + LABEL_GAP_DP.dp
            children.forEach { child ->
                val bubbleLeft = CHILD_INDENT_DP.dp
                child.layout(bubbleLeft, childTop, bubbleLeft + child.measuredWidth, childTop + child.measuredHeight)
                childTop += child.measuredHeight + ROW_GAP_DP.dp
            }
        }

        // Draws a vertical rail from the root character with a rounded corner to the last child
        // and a horizontal branch to each other child
        private fun drawBrackets(canvas: Canvas) {
            // A character without components gets no bracket at all.
            if (children.isEmpty()) return
            val railX = ROOT_MARGIN_DP.dp.toFloat()
            val rootEndY = characterView.bottom.toFloat()
            val childLeft = CHILD_INDENT_DP.dp.toFloat()
            // Branches aim at the middle of each bubble rather than the middle of the whole row,
            // because a row grows taller when its meaning wraps. Child tops are only valid after
            // layout.
            val childCenters = children.map { it.top + it.getHalfHeight() }
            val bottomY = childCenters.last().toFloat()
            // The corner radius is capped by the rail length. Example: the rail ends 4 below the
            // root, so the radius is 4 rather than CORNER_RADIUS_DP.dp, and the curve never starts
            // above the character.
            val radius = minOf(CORNER_RADIUS_DP.dp.toFloat(), (bottomY - rootEndY).coerceAtLeast(0f))

            path.reset()
            path.moveTo(railX, rootEndY)
            path.lineTo(railX, bottomY - radius)
            // The quadratic curve, with its control point at the corner, turns the vertical rail
            // into the horizontal branch to the last child.
            path.quadTo(railX, bottomY, railX + radius, bottomY)
            path.lineTo(childLeft, bottomY)
            // The last child already has its branch from the curved corner, so only the others get
            // straight branches from the rail.
            childCenters.dropLast(1).forEach { centerY ->
                path.moveTo(railX, centerY.toFloat())
                path.lineTo(childLeft, centerY.toFloat())
            }
            canvas.drawPath(path, paint)
        }

        /**
         * A component row: a rounded grey bubble holding the component character at the left, and
         * the optional meaning beside it at CHILD_INDENT_DP.dp.
         */
        private inner class ComponentItemView(context: Context) : ViewGroup(context) {
            private val bubbleContainer = FrameLayout(context)
            private val characterLabel = buildCharacterTextView(R.dimen.front_char_size_small)
            private val meaningLabel = buildMeaningTextView(LINE_SPACING_MID, false)
            private var contentOffsetY = 0

            init {
                layoutDirection = View.LAYOUT_DIRECTION_LTR
                bubbleContainer.background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = STROKE_RADIUS_DP.dp.toFloat()
                    setColor(ContextCompat.getColor(context, R.color.panel_background_gray))
                }
                bubbleContainer.addView(
                    characterLabel,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
                addView(bubbleContainer)
                addView(meaningLabel)
            }

            fun bind(component: CharacterDecompositionNode) {
                characterLabel.text = component.character
                meaningLabel.text = component.meaning
                // A blank meaning hides the label, so the row shrinks to the bubble alone.
                meaningLabel.visibility = if (component.meaning.isBlank()) GONE else VISIBLE
            }

            /**
             * Read by drawBrackets; it is zero until this row has been measured.
             */
            fun getHalfHeight(): Int = bubbleContainer.measuredHeight / 2

            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
                val requestedMode = MeasureSpec.getMode(widthMeasureSpec)
                // Unspecified widths fall back to the screen limit less one indent, matching the
                // width the parent would pass.
                val availableWidth = if (requestedMode == MeasureSpec.UNSPECIFIED) {
                    (getMaxWidth(context) - CHILD_INDENT_DP.dp).coerceAtLeast(0)
                } else {
                    MeasureSpec.getSize(widthMeasureSpec)
                }

                characterLabel.measure(UNSPECIFIED_SPEC, UNSPECIFIED_SPEC)
                // The bubble width is fixed at BUBBLE_SIZE_DP.dp, but its height grows when the
                // character label is taller than that.
                val bubbleSize = maxOf(BUBBLE_SIZE_DP.dp, characterLabel.measuredHeight)
                bubbleContainer.measure(
                    MeasureSpec.makeMeasureSpec(BUBBLE_SIZE_DP.dp, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bubbleSize, MeasureSpec.EXACTLY)
                )

                if (meaningLabel.visibility != GONE) {
                    meaningLabel.measure(
                        MeasureSpec.makeMeasureSpec(
                            (availableWidth - CHILD_INDENT_DP.dp).coerceAtLeast(0),
                            MeasureSpec.AT_MOST
                        ),
                        UNSPECIFIED_SPEC
                    )
                } else {
                    meaningLabel.measure(ZERO_EXACT_SPEC, ZERO_EXACT_SPEC)
                }

                // The row width is the bubble alone, or the indented meaning when that is wider.
                val measuredWidth = if (meaningLabel.visibility != GONE) {
                    maxOf(
                        BUBBLE_SIZE_DP.dp,
                        CHILD_INDENT_DP.dp + meaningLabel.measuredWidth
                    )
                } else {
                    BUBBLE_SIZE_DP.dp
                }
                val meaningLineHeight = measureLineHeight(meaningLabel)
                // Same centring as the tree header: the meaning's line is centred on the bubble
                // height.
                contentOffsetY = if (meaningLabel.visibility != GONE) {
                    (bubbleContainer.measuredHeight - meaningLineHeight) / 2
                } else {
                    0
                }
                val measuredHeight = maxOf(
                    bubbleContainer.measuredHeight,
                    contentOffsetY + meaningLabel.measuredHeight
                )
                setMeasuredDimension(
                    resolveSize(measuredWidth, widthMeasureSpec),
                    resolveSize(measuredHeight, heightMeasureSpec)
                )
            }

            override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
                bubbleContainer.layout(0, 0, bubbleContainer.measuredWidth, bubbleContainer.measuredHeight)
                if (meaningLabel.visibility != GONE) {
                    val textLeft = CHILD_INDENT_DP.dp
                    meaningLabel.layout(
                        textLeft,
                        contentOffsetY,
                        textLeft + meaningLabel.measuredWidth,
                        contentOffsetY + meaningLabel.measuredHeight
                    )
                }
            }
        }

        /**
         * Shared setup for root and component characters; only the text size resource differs.
         */
        private fun buildCharacterTextView(textSizeRes: Int): TextView {
            return TextView(context).apply {
                includeFontPadding = false
                gravity = Gravity.CENTER
                localeChina()
                setTextColor(ContextCompat.getColor(context, R.color.bot_char_color))
                // The dimension is applied in pixels, because getDimension already returns a pixel
                // value.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSizeRes))
                setLineSpacing(0f, LINE_SPACING_NORMAL)
                PinyinTypefaceHelper.getInstance(context).setSpccTypeface(this)
            }
        }

        /**
         * Meaning text at 16sp, start-aligned, with its direction taken from the first strong
         * character; the special typeface is applied only when applySpcc is true.
         */
        private fun buildMeaningTextView(lineSpacingMultiplier: Float, applySpcc: Boolean = false): TextView {
            return TextView(context).apply {
                includeFontPadding = false
                gravity = Gravity.START
                textDirection = View.TEXT_DIRECTION_FIRST_STRONG
                setTextColor(context.requireColor(R.color.bot_content_color))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setLineSpacing(0f, lineSpacingMultiplier)
                if (applySpcc) {
                    PinyinTypefaceHelper.getInstance(context).setSpccTypeface(this)
                }
            }
        }

        // Height of the last text line, used to align the text with the bubble or character
        private fun measureLineHeight(textView: TextView): Int {
            // A hidden or not-yet-measured view adds no line height, so the callers' offsets
            // become 0.
            if (textView.visibility == GONE || textView.measuredHeight <= 0) return 0
            val layout = textView.layout
            // Before the first layout pass the TextView may have no text layout, so the view's
            // lineHeight is used instead.
            val measurement = if (layout != null && layout.lineCount > 0) {
                val lastLine = layout.lineCount - 1
                layout.getLineBottom(lastLine) - layout.getLineTop(lastLine)
            } else {
                textView.lineHeight
            }
            // Keeps the result between 1 and the view height, so a reported height can never
            // exceed the view itself.
            return measurement.coerceIn(1, textView.measuredHeight)
        }

        companion object {
            private const val LINE_SPACING_NORMAL = 1.2f
            private const val LINE_SPACING_LOOSE = 1.6f
            private const val LINE_SPACING_MID = 1.4f
            /**
             * A zero-size unspecified spec, used to let text views take their natural size.
             */
            private val UNSPECIFIED_SPEC: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            /**
             * A zero-size exact spec, used to give hidden views no size.
             */
            private val ZERO_EXACT_SPEC: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.EXACTLY)
            private val CHARACTER_TEXT_SIZE_RES: Int = R.dimen.front_char_size
        }
    }

    companion object {
        private const val CORNER_RADIUS_DP = 6
        private const val MAX_WIDTH_DP = 240
        private const val SCREEN_MARGIN_DP = 60
        private const val TREE_SPACING_DP = 20
        private const val SPACING_SMALL_DP = 5
        private const val INDENT_DP = 30
        private const val CHILD_INDENT_DP = INDENT_DP
        private const val HEADER_INDENT_DP = INDENT_DP
        private const val LABEL_GAP_DP = 9
        private const val ROW_GAP_DP = 10
        private const val BUBBLE_SIZE_DP = 20
        private const val STROKE_RADIUS_DP = 3
        private const val ROOT_MARGIN_DP = 10
        private const val STROKE_WIDTH_DP = 2

        /**
         * The screen width less SCREEN_MARGIN_DP.dp, never below zero; it is the width cap for the
         * outer view and for unspecified tree and row measurement.
         */
        private fun getMaxWidth(context: Context): Int {
            return (context.resources.displayMetrics.widthPixels - SCREEN_MARGIN_DP.dp)
                .coerceAtLeast(0)
        }
    }
}
