/*
 * Draws a character's decomposition as a tree of boxes, one box per node, with connector lines
 * running from each parent to its children. setRoot walks the node tree breadth-first, builds a
 * box view for every node and groups siblings under their parent into rows of at most five boxes.
 * onMeasure gives each row a width and height, asks CharacterTreeRowSolver for the centre of each
 * box, and stores every box's rectangle in its bounds before building the connector paths.
 * onLayout then places each view at those stored bounds, and dispatchDraw paints the connectors
 * beneath the boxes. If the width is too narrow even for the busiest row, the whole tree collapses
 * to zero-size boxes and nothing is drawn.
 */
package com.teltatro.views.widgets.charactertree

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LineHeightSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.teltatro.R
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.views.widgets.charactertree.CharacterTreeRowSolver.Group2
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.getDpf
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt

class CharacterDecompositionTreeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Pairs a node with its box view; bounds is filled in onMeasure and read by onLayout, by
     * buildConnectorPaths and by the next row as the target centre for its children.
     */
    private class TreeNodeView(
        val node: CharacterDecompositionNode,
        val view: View
    ) {
        val bounds = Rect()
    }

    /**
     * index is the tree depth, and several rows share it when a depth holds more than five boxes.
     */
    private class Row(
        val index: Int,
        val groups: MutableList<NodeGroup> = mutableListOf()
    ) {
        /**
         * Flattens the groups in their order, which gives each box the position that onMeasure
         * uses when it builds the solver's index ranges.
         */
        val nodes: List<TreeNodeView>
            get() = buildList {
                groups.forEach { group -> addAll(group.children) }
            }
    }

    /**
     * parent is null only for the root's group, which is centred on the content area instead of
     * under a parent.
     */
    private class NodeGroup(
        val parent: TreeNodeView?,
        val children: List<TreeNodeView>
    )

    /**
     * Forces every line to one fixed height, centred on the font's own midline, so boxes with the
     * same text sizes line up whatever the glyphs are.
     */
    private class FixedHeightSpan(private val height: Int) : LineHeightSpan {
        override fun chooseHeight(
            text: CharSequence,
            start: Int,
            end: Int,
            spanstartv: Int,
            v: Int,
            fm: Paint.FontMetricsInt
        ) {
            // For example, ascent -40, descent 10 and height 60 give a midline of -15 and a top of
            // floor(-15 - 30) = -45, so the descent becomes 15 and the line is 60 px tall.
            val top = floor((fm.ascent + fm.descent) / 2f - height / 2f).toInt()
            fm.ascent = top
            fm.descent = height + top
            fm.top = top
            fm.bottom = fm.descent
        }
    }

    private val rows = mutableListOf<Row>()
    private val connectorPaths = mutableListOf<Path>()
    private var onPronClick: ((String) -> Unit)? = null

    private val fillColor = requireAttrColor(context, R.attr.colorCardContainer)
    private val strokeColor = requireColor(context, R.color.colorPrimary)
    private val characterColor = requireAttrColor(context, R.attr.zhChar)
    private val pinyinColor = requireAttrColor(context, R.attr.zhPinyin)
    private val meaningColor = requireAttrColor(context, R.attr.engChar)

    private val maxNodeWidth = resources.getDimensionPixelSize(R.dimen.character_tree_node_max_width)
    private val minNodeWidth = resources.getDimensionPixelSize(R.dimen.character_tree_node_min_width)

    /**
     * The preferred gap is rounded up and the minimum gap is rounded down. The minimum, read from
     * character_tree_vertical_gap, is the floor the solver may shrink gaps to.
     */
    private val horizontalGap = ceil(resources.getDimension(R.dimen.character_tree_horizontal_gap)).toInt()
    private val minGap = floor(resources.getDimension(R.dimen.character_tree_vertical_gap)).toInt()

    /**
     * Space between stacked rows; connectors meet at half of it above the child row.
     */
    private val verticalGap = resources.getDimensionPixelSize(R.dimen.character_tree_row_gap)

    private val connectorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = getDpf(2)
        strokeCap = Paint.Cap.BUTT
        strokeJoin = Paint.Join.MITER
        // 40% of the primary colour, which gives an alpha of 102.
        color = ColorUtils.setAlphaComponent(strokeColor, (255 * 0.4f).roundToInt())
    }

    init {
        // Fixed to LTR because onMeasure computes absolute left edges from the left padding.
        layoutDirection = LAYOUT_DIRECTION_LTR
        val horizontalPadding = resources.getDimensionPixelSize(R.dimen.spacing_m)
        setPadding(horizontalPadding, getDp(16), horizontalPadding, getDp(24))
    }

    override fun dispatchDraw(canvas: Canvas) {
        // When the tree does not fit, neither the connectors nor the children are drawn. The paths
        // are drawn before super so the boxes paint over the line ends.
        if (!fitsSingleLine) return
        connectorPaths.forEach { canvas.drawPath(it, connectorPaint) }
        super.dispatchDraw(canvas)
    }

    /**
     * Replaces any earlier tree completely. onPronClick must be stored before any node view is
     * created, because createNodeView reads it to decide whether a box is clickable.
     */
    fun setRoot(root: CharacterDecompositionNode, onPronClick: ((String) -> Unit)? = null) {
        this.onPronClick = onPronClick
        removeAllViews()
        rows.clear()
        connectorPaths.clear()
        fitsSingleLine = false

        var depth = 0
        var currentGroups = listOf(
            NodeGroup(
                parent = null,
                children = listOf(createNodeView(root, highlighted = true))
            )
        )

        // Each pass lays out one depth. The groups are packed into rows in order, and a new row
        // starts whenever the next whole group would push it past five boxes, so a group is never
        // split across rows.
        while (currentGroups.isNotEmpty()) {
            var row = Row(depth)
            for (group in currentGroups) {
                // Throws if a node has more than five children, since such a group could never fit
                // in one row; child groups are never empty because childless parents are filtered
                // out below.
                require(group.children.size in 1..5)
                if (row.nodes.size + group.children.size > MAX_ITEMS_PER_ROW) {
                    rows.add(row)
                    row = Row(depth)
                }
                row.groups.add(group)
            }
            rows.add(row)
            depth++

            val parents = buildList {
                currentGroups.forEach { group -> addAll(group.children) }
            }
            // Only nodes with children make a group for the next depth, so the loop ends at the
            // depth where every node is a leaf.
            currentGroups = parents
                .filter { it.node.children.isNotEmpty() }
                .map { parent ->
                    NodeGroup(
                        parent = parent,
                        children = parent.node.children.map { child ->
                            createNodeView(child, highlighted = false)
                        }
                    )
                }
        }

        requestLayout()
        invalidate()
    }

    /**
     * Set by onMeasure and read by dispatchDraw; it is false until a measure pass finds enough
     * width.
     */
    private var fitsSingleLine = false
    /**
     * Builds a vertical card, skipping blank text lines, and adds it to this group in creation
     * order, which is breadth-first.
     */
    private fun createNodeView(
        node: CharacterDecompositionNode,
        highlighted: Boolean
    ): TreeNodeView {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            setPadding(getDp(5), getDp(10), getDp(5), getDp(10.5f))
            background = GradientDrawable().apply {
                cornerRadius = getDpf(5)
                setColor(
                    if (highlighted) {
                        ColorUtils.blendARGB(fillColor, strokeColor, 0.05f)
                    } else {
                        fillColor
                    }
                )
                // darkModeValue chooses between two alpha factors, each lower for the highlighted
                // box; for example 0.1 gives round(25.5) = 26.
                setStroke(
                    getDp(2),
                    ColorUtils.setAlphaComponent(
                        strokeColor,
                        (255 * darkModeValue(
                            if (highlighted) 0.05f else 0.1f,
                            if (highlighted) 0.15f else 0.2f
                        )).roundToInt()
                    )
                )
            }
        }

        addTextView(container, node.character, R.dimen.character_tree_character_size, characterColor, 0, true)
        addTextView(container, node.pinyin, R.dimen.character_tree_pinyin_size, pinyinColor, getDp(3))
        addTextView(container, node.meaning, R.dimen.character_tree_meaning_size, meaningColor, getDp(10))

        // A box is clickable only when it has a non-blank pron and a listener was passed to
        // setRoot.
        if (node.pron.isNotBlank() && onPronClick != null) {
            container.apply {
                isClickable = true
                isFocusable = true
                val outValue = TypedValue()
                context.theme.resolveAttribute(
                    android.R.attr.selectableItemBackground,
                    outValue,
                    true
                )
                // A ripple foreground is set only if the theme resolves selectableItemBackground
                // to a resource.
                if (outValue.resourceId != 0) {
                    foreground = context.getDrawable(outValue.resourceId)
                }
                // Reads as the visible non-blank texts joined by spaces.
                contentDescription = listOf(node.character, node.pinyin, node.meaning)
                    .filter { it.isNotBlank() }
                    .joinToString(" ")
                setOnClickListener { notifyPronClick(node, it) }
            }
        }

        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        return TreeNodeView(node, container)
    }

    /**
     * colorRes is passed straight to setTextColor, so callers give a resolved colour value, not a
     * resource id. A blank text adds no view at all, so its top margin is dropped as well.
     */
    private fun addTextView(
        container: LinearLayout,
        text: String,
        sizeRes: Int,
        colorRes: Int,
        topMargin: Int,
        useMaoFont: Boolean = false
    ) {
        if (text.isBlank()) return
        val size = resources.getDimension(sizeRes)
        // Line height is 1.2 times the text size, rounded up; for example 20 px text gives a 24 px
        // line.
        val lineHeight = ceil(size * 1.2f).toInt()
        container.addView(
            TextView(context).apply {
                this.text = SpannableString(text).apply {
                    setSpan(FixedHeightSpan(lineHeight), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                setTextColor(colorRes)
                gravity = Gravity.CENTER
                textDirection = View.TEXT_DIRECTION_FIRST_STRONG_LTR
                includeFontPadding = false
                // The character line gets the helper's typeface, and localeChina is called on its
                // text view.
                if (useMaoFont) {
                    PinyinTypefaceHelper.getInstance(context).setSpccTypeface(this)
                    localeChina()
                }
            },
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                this.topMargin = topMargin
            }
        )
    }

    /**
     * Forwards only the node's pron; the clicked view is not used.
     */
    private fun notifyPronClick(node: CharacterDecompositionNode, view: View) {
        onPronClick?.invoke(node.pron)
    }

    /**
     * For each group with a parent: a stem drops from the parent's bottom centre to a junction
     * half a row gap above the children, a bar spans from the leftmost to the rightmost of the
     * parent and child centres, and a drop runs from the bar to each child's top. One top serves
     * every child because a group always sits in a single row.
     */
    private fun buildConnectorPaths() {
        connectorPaths.clear()
        rows.forEach { row ->
            row.groups.forEach { group ->
                val parent = group.parent ?: return@forEach
                val parentX = parent.bounds.exactCenterX()
                val firstChild = group.children.first()
                val childTop = firstChild.bounds.top.toFloat()
                val junctionY = childTop - verticalGap / 2f
                // Including parentX keeps the bar reaching the stem even when the solver could not
                // centre the children under their parent.
                val leftX = minOf(parentX, group.children.first().bounds.exactCenterX())
                val rightX = maxOf(parentX, group.children.last().bounds.exactCenterX())
                connectorPaths.add(
                    Path().apply {
                        moveTo(parentX, parent.bounds.bottom.toFloat())
                        lineTo(parentX, junctionY)
                        moveTo(leftX, junctionY)
                        lineTo(rightX, junctionY)
                        firstChild.apply {
                            val childX = bounds.exactCenterX()
                            moveTo(childX, junctionY)
                            lineTo(childX, childTop)
                        }
                        for (index in 1 until group.children.size) {
                            val child = group.children[index]
                            val childX = child.bounds.exactCenterX()
                            moveTo(childX, junctionY)
                            lineTo(childX, childTop)
                        }
                    }
                )
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no width limit the view assumes at least 320 dp.
        val width = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.UNSPECIFIED -> suggestedMinimumWidth.coerceAtLeast(getDp(320))
            else -> MeasureSpec.getSize(widthMeasureSpec)
        }
        val contentLeft = paddingLeft
        val contentRight = width - paddingRight
        val contentWidth = contentRight - contentLeft
        val maxItemsPerRow = rows.maxOfOrNull { it.nodes.size } ?: 0
        // Needs at least one pixel per box plus the preferred gaps; for example five boxes with 8
        // px gaps need 5 + 32 = 37 px. With no rows the count is 0, so the tree never fits.
        val minContentWidth = maxItemsPerRow + (maxItemsPerRow - 1) * horizontalGap
        fitsSingleLine = maxItemsPerRow > 0 &&
            contentWidth >= minContentWidth
        // Too narrow: every box is measured to 0×0 with empty bounds, so onLayout collapses them,
        // and the view is only as tall as its padding.
        if (!fitsSingleLine) {
            connectorPaths.clear()
            rows.flatMap { it.nodes }.forEach { node ->
                node.bounds.setEmpty()
                node.view.measure(
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
                )
            }
            setMeasuredDimension(
                width,
                resolveSize(paddingTop + paddingBottom, heightMeasureSpec)
            )
            return
        }

        var currentTop = paddingTop
        rows.forEach { row ->
            val rowNodes = row.nodes
            // Only the root row has index 0; it is measured at most min(maxNodeWidth,
            // contentWidth) and kept within min(minNodeWidth, available) and available.
            val nodeWidth = if (row.index == 0) {
                minOf(maxNodeWidth, contentWidth).let { availableNodeWidth ->
                    rowNodes.first().view.measure(
                        MeasureSpec.makeMeasureSpec(availableNodeWidth, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    rowNodes.first().view.measuredWidth.coerceIn(
                        minOf(minNodeWidth, availableNodeWidth),
                        availableNodeWidth
                    )
                }
            } else {
                // Other rows share the width equally after the gaps; for example 300 px, five
                // boxes and 10 px gaps give (300 - 40) / 5 = 52, capped at maxNodeWidth.
                minOf(
                    maxNodeWidth,
                    (contentWidth - (rowNodes.size - 1) * horizontalGap) / rowNodes.size
                )
            }
            val widthSpec = MeasureSpec.makeMeasureSpec(nodeWidth, MeasureSpec.EXACTLY)
            rowNodes.forEach { node ->
                node.view.measure(
                    widthSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
            }
            // The second pass measures every box again at the tallest box's height, so all boxes
            // in a row end up equally tall.
            val rowHeight = rowNodes.maxOf { it.view.measuredHeight }
            rowNodes.forEach { node ->
                node.view.measure(
                    widthSpec,
                    MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY)
                )
            }

            // Turns each group into an inclusive index range over the row's boxes; for example
            // groups of 2 and 3 become 0..1 and 2..4. The parent's bounds are already set because
            // the parent sits in an earlier row.
            val solverGroups = mutableListOf<Group2>()
            var start = 0
            for (group in row.groups) {
                val end = start + group.children.size - 1
                solverGroups.add(
                    Group2(
                        start = start,
                        end = end,
                        targetCenter = group.parent?.bounds?.exactCenterX()?.toDouble()
                            ?: (contentLeft + contentRight) / 2.0
                    )
                )
                start = end + 1
            }

            val centers = CharacterTreeRowSolver.layoutRow(
                count = rowNodes.size,
                nodeWidth = nodeWidth,
                contentLeft = contentLeft,
                contentRight = contentRight,
                preferredGap = horizontalGap,
                minimumGap = minGap,
                groups = solverGroups
            )
            rowNodes.forEachIndexed { nodeIndex, node ->
                val left = (centers[nodeIndex] - nodeWidth / 2.0).roundToInt()
                node.bounds.set(left, currentTop, left + nodeWidth, currentTop + rowHeight)
            }
            // Rows at the same depth are stacked too; the gap after the last row is removed again
            // when the height is set.
            currentTop += rowHeight + verticalGap
        }

        buildConnectorPaths()
        setMeasuredDimension(
            width,
            resolveSize(currentTop - verticalGap + paddingBottom, heightMeasureSpec)
        )
    }

    /**
     * Only copies the rectangles computed in onMeasure; this relies on onMeasure having run for
     * the current tree and width.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        rows.forEach { row ->
            row.nodes.forEach { node ->
                node.view.layout(
                    node.bounds.left,
                    node.bounds.top,
                    node.bounds.right,
                    node.bounds.bottom
                )
            }
        }
    }

    companion object {
        private const val MAX_ITEMS_PER_ROW = 5
    }
}
