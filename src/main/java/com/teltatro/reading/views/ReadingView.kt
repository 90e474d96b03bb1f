package com.teltatro.reading.views

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ui.CanvasWordLayout
import java.io.Serializable
import kotlin.math.max

/**
 * Lays a reading text out as a flow of blocks: words (with pinyin), punctuation, speaker roles,
 * translations, images, report buttons and chapter headers. Each block keeps the rect it was
 * laid out at, and the blocks of one segment are joined in segmentToBlockAera, so a reading
 * screen can scroll to, highlight or remember a segment.
 */
class ReadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * One laid-out unit. innerWordCount is the block type: 0 word, 1 punctuation, 2 mother-tongue
     * text, 3 title word, 4 subtitle word, 5 translation, 6 image path, 7 button, 8 chapter number.
     * content is the block's own id, padding the id of the sentence (segment) it belongs to.
     */
    class ReadingBlock(
        val innerWordCount: Int,
        val content: String,
        val padding: String
    ) : Serializable {
        val type: Int get() = innerWordCount
        val uid: String get() = content
        val sid: String get() = padding
        var payload: Any? = null
        var forceStartNewLine = false
        var blockIndex = -1
        var blockIndexStandforSegmentId: String = ""
        var lineStyle = 0
        var needDrawLine = false
        var lineCode = 0
        var indentation = 0
        @Transient
        var rect: Rect = Rect()
            get() {
                if (field == null) field = Rect()
                return field
            }
    }

    /**
     * processPinyin shows pinyin above the hanzi, offsetInterceptor lets the view take the taps on
     * its blocks. textSizeLevel picks a row of textFontSizeConfig (0 largest .. 3 smallest);
     * textSize is the display mode forced on the words (as the callers pass it); minLineHeight is
     * the lowest line height in dp.
     */
    class ReadingViewConfig(
        val processPinyin: Boolean = true,
        val offsetInterceptor: Boolean = true,
        var textSizeLevel: Int? = null,
        var textSize: Int? = null,
        var minLineHeight: Int? = null,
        var disableAddSentencLeading: Boolean = false
    ) {
        var usingCheckPanelDisplayConfig = false
        var textFontSizeConfig: TextFontSizeConfig = TextFontSizeConfig.StrandardSize()
        var followingTextStyle = true
        var answerToneDisplay = false
    }

    var config = ReadingViewConfig()
    private var blocks: List<ReadingBlock> = emptyList()
    private val blockViews = ArrayList<View>()
    private var simpleMode = false
    private var alignCenter = false
    private var customColor: Int? = null

    /** Line styles (lineStyle values) that get a line drawn under their words. */
    var canDrawLineStyle: Set<Int> = setOf(1)

    /** Segment id to the union of its blocks' rects, filled after each layout. */
    val segmentToBlockAera = LinkedHashMap<String, Rect>()

    var onBlockClick: ((ReadingBlock, View) -> Unit)? = null
    var onLayoutFinished: ((List<ReadingBlock>) -> Unit)? = null

    fun setConfigAndBlocks(config: ReadingViewConfig, blocks: List<ReadingBlock>) {
        this.config = config
        setBlocks(blocks)
    }

    fun setSimpleModeData(simple: Boolean, blocks: List<ReadingBlock>) {
        simpleMode = simple
        setBlocks(blocks)
    }

    fun isSimpleMode() = simpleMode

    fun getBlocks(): List<ReadingBlock> = blocks

    /** Re-applies the config (text style, sizes, display) to the built blocks. */
    fun applyDisplaySettings() {
        setBlocks(blocks)
    }

    fun setAlignCenter(center: Boolean) {
        alignCenter = center
        requestLayout()
    }

    fun applyCustomColor(color: Int) {
        customColor = color
        blockViews.forEach { tint(it, color) }
        invalidate()
    }

    fun setContentColor(color: Int) = applyCustomColor(color)

    /** Top of the first block of the segment, or null when the segment is not shown. */
    fun getSegmentTopY(segmentId: String): Int? = segmentToBlockAera[segmentId]?.top

    /** The first segment whose area starts within [startY, endY]. */
    fun findSegmentIdInRange(startY: Int, endY: Int): String? =
        segmentToBlockAera.entries.firstOrNull { it.value.top in startY..endY }?.key

    fun findBlockView(uid: String): View? {
        val index = blocks.indexOfFirst { it.uid == uid }
        return blockViews.getOrNull(index)
    }

    private fun setBlocks(blocks: List<ReadingBlock>) {
        this.blocks = blocks
        removeAllViews()
        blockViews.clear()
        var leading = !config.disableAddSentencLeading
        blocks.forEach { block ->
            val word = block.payload as? Word
            if (word != null && leading && word.Type != 1 && block.type != 1) {
                word.isSentenceLeading = true
                leading = false
            }
            val view = createBlockView(block)
            if (config.offsetInterceptor) {
                view.setOnClickListener { onBlockClick?.invoke(block, it) }
            }
            blockViews.add(view)
            addView(view)
        }
        customColor?.let { c -> blockViews.forEach { tint(it, c) } }
        requestLayout()
        invalidate()
    }

    private fun createBlockView(block: ReadingBlock): View {
        val textColor = context.requireAttrColor(R.attr.readingTextColor)
        return when (block.type) {
            0, 1, 3, 4 -> CanvasWordLayout(context).apply {
                val word = block.payload as? Word ?: Word()
                updateTextSizeConfig(config.textFontSizeConfig)
                if (!config.followingTextStyle) setInitTextStyle(true, false, true)
                config.textSize?.let { forceDisplay(it) }
                if (!config.processPinyin) forceDisplay(1)
                if (config.answerToneDisplay) usingChangedTone()
                setContent(word)
                if (word.selfColor != -1) setTextColor(word.selfColor) else setTextColor(textColor)
                if (block.type == 3 || block.type == 4) setTextViewBold()
                setUnderline(block.needDrawLine && canDrawLineStyle.contains(block.lineStyle))
            }
            6 -> ImageView(context).apply {
                adjustViewBounds = true
                scaleType = ImageView.ScaleType.FIT_CENTER
                (block.payload as? String)?.let { path ->
                    BitmapFactory.decodeFile(path)?.let { setImageBitmap(it) }
                }
            }
            7 -> TextView(context).apply {
                text = block.payload?.toString() ?: ""
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(context.requireAttrColor(R.attr.color_gray_6))
                setPadding(getDp(8), getDp(4), getDp(8), getDp(4))
            }
            8 -> TextView(context).apply {
                text = block.payload?.toString() ?: ""
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                setTextColor(textColor)
            }
            else -> TextView(context).apply {
                text = block.payload?.toString() ?: ""
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(if (block.type == 5) context.requireAttrColor(R.attr.color_gray_6) else textColor)
                setPadding(0, getDp(4), 0, getDp(8))
            }
        }
    }

    private fun tint(view: View, color: Int) {
        when (view) {
            is CanvasWordLayout -> view.setTextColor(color)
            is TextView -> view.setTextColor(color)
        }
    }

    /** Whether a block takes a whole row. */
    private fun isFullRow(block: ReadingBlock) = block.type in setOf(2, 5, 6, 7, 8)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // With no width limit everything flows on as few lines as the forced breaks allow.
        val contentWidth = if (unbounded) Int.MAX_VALUE / 2 else max(0, width - paddingLeft - paddingRight)
        var widest = 0
        val minLine = config.minLineHeight?.let { getDp(it) } ?: 0
        var x = 0
        var y = 0
        var lineHeight = 0
        var lineStart = 0
        val rowWidths = ArrayList<Pair<Int, Int>>()
        blocks.forEachIndexed { i, block ->
            val child = blockViews[i]
            if (isFullRow(block)) {
                child.measure(
                    MeasureSpec.makeMeasureSpec(if (unbounded) 0 else contentWidth, if (unbounded) MeasureSpec.UNSPECIFIED else MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
            } else {
                child.measure(
                    MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
            }
            val w = child.measuredWidth
            val h = child.measuredHeight
            val newLine = i > 0 && (block.forceStartNewLine || isFullRow(block) || isFullRow(blocks[i - 1]) ||
                x + block.indentation + w > contentWidth)
            if (newLine) {
                rowWidths.add(lineStart to x)
                y += max(lineHeight, minLine)
                x = 0
                lineHeight = 0
                lineStart = i
            }
            x += block.indentation
            block.rect.set(paddingLeft + x, paddingTop + y, paddingLeft + x + w, paddingTop + y + h)
            x += w
            widest = max(widest, x)
            lineHeight = max(lineHeight, h)
        }
        if (blocks.isNotEmpty()) {
            rowWidths.add(lineStart to x)
            y += max(lineHeight, minLine)
        }
        if (alignCenter && !unbounded) {
            rowWidths.forEachIndexed { r, (start, used) ->
                val end = rowWidths.getOrNull(r + 1)?.first ?: blocks.size
                val shift = (contentWidth - used) / 2
                for (k in start until end) blocks[k].rect.offset(shift, 0)
            }
        }
        segmentToBlockAera.clear()
        blocks.forEach { block ->
            val key = block.blockIndexStandforSegmentId.ifEmpty { block.sid }
            val area = segmentToBlockAera[key]
            if (area == null) segmentToBlockAera[key] = Rect(block.rect) else area.union(block.rect)
        }
        val height = y + paddingTop + paddingBottom
        setMeasuredDimension(
            if (unbounded) widest + paddingLeft + paddingRight else width,
            resolveSize(height, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        blocks.forEachIndexed { i, block ->
            val rect = block.rect
            blockViews[i].layout(rect.left, rect.top, rect.right, rect.bottom)
        }
        onLayoutFinished?.invoke(blocks)
    }
}
