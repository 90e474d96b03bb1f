/*
 * Shows a sentence with fill-in blanks. Each blank stays in the text as a transparent run of
 * zero-width marks, a per-slot index char and the slot's content, so the text layout reserves its
 * width. A BottomLineView holding a LabelButton is then placed over that run at coordinates read
 * from the TextView's Layout. init turns the ranges into %s marks, and initSlot fills them with
 * placeholder runs and adds one overlay per blank once layout exists. inputLabelToSlot rebuilds
 * the whole text, because new content shifts later offsets, and after a post moves every overlay.
 */
package com.zalsalix.ui

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.TextItem2
import com.teltatro.databinding.FrameTextBinding
import com.teltatro.ui.BottomLineView
import com.teltatro.utils.LanguageUtils
import com.teltatro.views.widgets.LabelButton
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.getDp
import com.zalsalix.ext.splitLength
import com.dorsara.cn.bean.unproguard.question.Range
import kotlin.math.max
import kotlin.math.min

/*
 * 填空句子：每个空位在文本里是一段透明的序号字符，
 * 再按文本排版算出的位置把 LabelButton 叠放在上面
 * */
class PlainTextWithInputLabelView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    companion object {
        private const val TAG = "PlainTextInputLabel"

        // Both cases align to the view's start. Only RTL forces the text direction; in LTR the
        // first strong character decides it.
        fun directionConfigForLocale(isRtl: Boolean): DirectionConfig {
            return if (isRtl) {
                DirectionConfig(
                    layoutDirection = View.LAYOUT_DIRECTION_RTL,
                    textDirection = View.TEXT_DIRECTION_RTL,
                    textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                )
            } else {
                DirectionConfig(
                    layoutDirection = View.LAYOUT_DIRECTION_LTR,
                    textDirection = View.TEXT_DIRECTION_FIRST_STRONG,
                    textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                )
            }
        }
        // Label states passed to LabelButton.setLabelState; BLANK_TYPE is the state used for empty
        // slots.
        val NORMAL_TYPE = 1
        val BLANK_TYPE = 18
    }

    /**
     * Reads the locale on each call and caches it in isRtl, which transToCustomUnderline and the
     * overlay x math both read. It applies the same direction to this view, the overlay container
     * and the text.
     */
    private fun applyDirectionConfig() {
        isRtl = LanguageUtils.isRTL()
        directionConfigForLocale(isRtl).let { config ->
            layoutDirection = config.layoutDirection
            binding.frameContainer.layoutDirection = config.layoutDirection
            binding.text.layoutDirection = config.layoutDirection
            binding.text.textDirection = config.textDirection
            binding.text.textAlignment = config.textAlignment
        }
    }

    /**
     * Ties one blank's overlay frame to its Range. range.start and length are offsets in the
     * currently displayed text and are rewritten whenever the text is rebuilt. isPlaced is true
     * only while the slot holds an item given with a non-null textItem2.
     */
    class SlotHolder(val frameLayout: FrameLayout, val range: Range) {
        var isPlaced = false
    }

    data class DirectionConfig(
        val layoutDirection: Int,
        val textDirection: Int,
        val textAlignment: Int
    )

    private var isRtl = false

    /**
     * Looked up by slot index in LTR, so at most 23 slots are supported and a higher index throws.
     * All entries differ, which lets indexOf find each slot's run on its own.
     */
    val index2C = listOf(
        "零",
        "一",
        "二",
        "三",
        "四",
        "五",
        "六",
        "七",
        "八",
        "九",
        "食",
        "你",
        "好",
        "我",
        "喜",
        "欢",
        "吃",
        "屁",
        "然",
        "后",
        "仔",
        "天",
        "地",
    )
    /**
     * RTL counterpart of index2C with the same 23 entries, each two chars long, so every use makes
     * the prefix and suffix one char longer.
     */
    val index2C2 = listOf(
        "طط", "صص", "قق", "فف", "شش", "ظظ", "مم", "تت",
        "ضض", "ثث", "خخ", "غغ", "ذذ", "زز", "سس", "عع",
        "حح", "جج", "كك", "نن", "هه", "يي", "لل",
    )
    /**
     * Filled in slot order by initSlot's layout callback, so it stays empty until that callback
     * has run. Indexes given to inputLabelToSlot and blankSlot refer to this list.
     */
    val slotHolders = mutableListOf<SlotHolder>()

    private val placeHolderString = "\u00A0"
    /**
     * Format string from replaceContentInRangeWithReplaceMark: the sentence with one %s per blank
     * and every other % doubled.
     */
    private var baseTransSentence = ""

    private fun transToCustomUnderline(str: String, index: Int, isFilled: Boolean): String {
        // 空位两端用零宽字符包住序号字符，序号字符之后会被设为透明
        val preFixCompensation1 = "\u200B"
        val postFixCompensation2 = "\u2060"
        val zeroWidthChar = if (isRtl) index2C2[index] else index2C[index]
        val prefix = "$preFixCompensation1$zeroWidthChar$postFixCompensation2"
        val suffix =
            "$postFixCompensation2$zeroWidthChar$postFixCompensation2$zeroWidthChar$preFixCompensation1"

        return buildString {
            append(prefix)
            // U+2060 is a word joiner, so no line break falls between parts of the content.
            val parts = str.splitLength()
            parts.forEachIndexed { index, c ->
                if (index != parts.lastIndex)
                    append("$c$postFixCompensation2")
                else
                    append(c)
            }
            append(suffix)
        }
    }


    /**
     * Builds placeholder runs for every range, formats the sentence, hides the runs, then waits
     * for layout to place one overlay per blank.
     */
    private fun initSlot(rangeList: List<Range>) {
//        通过范围获取每个空格子对应的格式化文本，一开始是占位符
        val formatArr =
            rangeList.mapIndexed { index, _ -> transToCustomUnderline(placeHolderString, index, false) to placeHolderString }
//        重新计算
        val newList = mutableListOf<Range>()
        val sentence = String.format(baseTransSentence, *formatArr.map { it.first }.toTypedArray())
        // indexOf finds each run because its index char makes it unique, and the offset it returns
        // already includes the expansion of earlier blanks.
        formatArr.forEach {
            // 转化后
            val td = sentence.indexOf(it.first)
            newList.add(Range().apply {
                this.start = td
                this.length = it.first.length
                parsedContent = it.first
                standContent = it.second
            })
        }
        // The whole run, content included, is transparent: it only reserves space in the layout,
        // and the overlay shows the visible label.
        val str = SpannableString(sentence).apply {
            newList.forEach {
                setSpan(
                    ForegroundColorSpan(Color.TRANSPARENT), it.start, it.start + it.length,

                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Direction is set before setText so the text is laid out with it.
        applyDirectionConfig()
        binding.text.setText(str)

        // Layout offsets exist only after a layout pass. If layout is still null the callback
        // returns and no slot holders are created.
        binding.text.addAndRemoveGlobalLayout {
//                layout 可能还没生成
            val layout = binding.text.layout ?: return@addAndRemoveGlobalLayout

            newList.forEachIndexed { index, i ->

//                坐标是支持浮点数的
                val rect = Rect()


                // ln is read near the run's start and ln2 at its last char. If they differ the run
                // wraps, and the overlay covers only the part on the last line.
                val ln = layout.getLineForOffset(i.start + 2)

//            如果一行完不了，就做折断处理
                val ln2 = layout.getLineForOffset(i.start + i.length - 1)
                val paint = Paint()
                paint.textSize = 18.getDp().toFloat()
                val ttt = paint.fontMetricsInt.bottom - paint.fontMetricsInt.top
                // The x span runs from the first index char to the final char. min/max normalize
                // it so it also works in RTL, where the end lies left of the start.
                val (xStart, xEnd) = if (ln == ln2) {
                    layout.getLineBounds(ln, rect)
                    layout.getPrimaryHorizontal(i.start + 1) to
                            layout.getPrimaryHorizontal(i.start + i.length - 1)
                } else {
                    // For a wrapped run, bounds come from the last line, and the visible part
                    // there starts at that line's edge: left in LTR, right in RTL.
                    layout.getLineBounds(ln2, rect)
                    val res = layout.getPrimaryHorizontal(i.start + i.length - 1)
                    val keep = if (isRtl) rect.right.toFloat() else rect.left.toFloat()
                    keep to res
                }
                val min = min(xStart, xEnd)
                val max = max(xStart, xEnd)
                // Becomes the overlay's minimum width, so an empty slot's underline is at least as
                // wide as its hidden run.
                val fixedMinWidth = (max - min).toInt()
                val xValue = min
                // Centers the 48dp overlay on an 18dp text line. Example in px: rect.top 100,
                // topMargin 0, ttt 24 and itemFixedHeight 144 give y = 100 + 0 + 12 - 72 = 40.
                val yValue =
                    rect.top + ((binding.text.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ttt * .5f - itemFixedHeight.toFloat() * .5f


                val lineLabelView = BottomLineView(context).apply {
                    clipChildren = false
                    minimumWidth = fixedMinWidth

                    layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, itemFixedHeight).apply {
                        // LEFT rather than START, so the margin stays on the physical left in RTL
                        // too, matching the x values from the Layout.
                        gravity = Gravity.TOP or Gravity.LEFT
                        topMargin = yValue.toInt()
                        leftMargin = xValue.toInt()
                        rightMargin = 0
                    }
                }
                binding.frameContainer.addView(
                    lineLabelView
                )

                // Initial blank button showing the placeholder; inputLabelToSlot replaces it
                // later.
                val newItem1 = LabelButton(context).apply {
                    setLabelState(BLANK_TYPE)
                    setType(0)
                    setNativeString(TextItem2().apply {
                        Txt = i.standContent
                    })
                    // The button is always laid out LTR, and its text direction follows the first
                    // strong character of its content.
                    setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
                    nativeTextView.apply {
                        textDirection = View.TEXT_DIRECTION_FIRST_STRONG
                        textAlignment = View.TEXT_ALIGNMENT_CENTER
                    }
                    layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, 42.getDp()).apply {
                        gravity = Gravity.CENTER
                    }
                    setGravity(Gravity.CENTER)
                }
                lineLabelView.addView(newItem1)
                // Added inside the same loop as the overlays, so the slotHolders index matches the
                // newList index and the text order.
                slotHolders.add(SlotHolder(lineLabelView, i))
            }
        }
    }

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this FrameLayout
     * during construction, before any init call.
     */
    private val binding: FrameTextBinding =
        DataBindingUtil.inflate(
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater,
            R.layout.layout_plain_text_view_with_input_label_view,
            this, true
        )


    /**
     * Ranges are replaced from the last start backwards, so earlier starts stay valid. For example
     * "ab cd" with (0,2) and (3,2) gives "%s %s". Ranges must not overlap, and any other '%' in
     * the sentence is written as "%%" so String.format keeps it as text.
     */
    private fun replaceContentInRangeWithReplaceMark(str: String, ranges: List<Range>) =
        ranges.sortedByDescending { it.start }.fold(str to "") { (rest, tail), it ->
            rest.substring(0, it.start) to
                    "%s" + rest.substring(it.start + it.length).replace("%", "%%") + tail
        }.let { (head, tail) -> head.replace("%", "%%") + tail }

    /**
     * Fixed height of every overlay frame, also used to center it vertically on its line.
     */
    val itemFixedHeight = 48.getDp()


    /**
     * Overlay parts outside this view's bounds, such as one with a negative top margin, are still
     * drawn.
     */
    init {
        clipChildren = false
    }



    /**
     * Shows content in slot index, then re-places every overlay. index must be within slotHolders,
     * which fills only after initSlot's layout callback. textItem2 becomes the button's tag and
     * decides isPlaced; null marks the slot empty, as blankSlot does.
     */
    fun inputLabelToSlot(
        index: Int,
        textItem2: TextItem2?,
        content: String,
        type: Int,
        stateUpdatedCallback: (LabelButton) -> Unit
    ) {
        val holdItem = slotHolders[index]

        holdItem?.apply {
            isPlaced = textItem2 != null
        }
        holdItem?.frameLayout?.apply {
            // The old button is removed first so the frame holds one button at a time.
            removeAllViews()
            val newItem = LabelButton(context).apply {
                setCardViewElevation(2)
                setLabelState(type)
                setType(0)

                tag = textItem2
                mContainer.tag = textItem2
                setNativeString(TextItem2().apply {
                    Txt = content
                })
                setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
                nativeTextView.apply {
                    textDirection = View.TEXT_DIRECTION_FIRST_STRONG
                    textAlignment = View.TEXT_ALIGNMENT_CENTER
                }
                layoutParams = FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }
                setGravity(Gravity.CENTER)
            }
            addView(newItem)

            // The run now carries the content, so the layout widens the hidden run to fit it.
            // transToCustomUnderline uses the isRtl cached by the last applyDirectionConfig.
            holdItem?.range?.apply {
                standContent = content
                parsedContent = transToCustomUnderline(content, index, true)
            }

            /*
            * 重新格式化句子，并更新每个空位的起点和长度
            * */
            val formatArr = slotHolders.map { it.range.parsedContent }.toTypedArray()
            // Every slot is re-formatted and every offset recomputed, because a change in one run
            // shifts all later runs. Example: if slot 0's run grows by 4 chars, slot 1's start
            // moves 4 later.
            val sentence = String.format(baseTransSentence, *formatArr)
            SpannableString(sentence).apply {
                slotHolders.forEach { i ->
                    val td = sentence.indexOf(i.range.parsedContent)
                    i.range.start = td
                    i.range.length = i.range.parsedContent.length
                    setSpan(
                        ForegroundColorSpan(Color.TRANSPARENT), i.range.start, i.range.start + i.range.length,

                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }.also {
                applyDirectionConfig()
                binding.text.setText(it)
            }


            binding.text.run {
                // Posted so the measuring runs after the new text is laid out. If layout is still
                // null, positions stay as they were and the callback is not called.
                post {
                    /*
                    * 计算由于插入内容影响 下划线的坐标位置
                    * */
                    val layout = binding.text.layout ?: return@post
                    // Same geometry as in initSlot, applied here to the existing frames by editing
                    // their layout params.
                    slotHolders.forEachIndexed { slotIndex, slot ->

                        val i = slot.range
                        val rect = Rect()


                        val ln = layout.getLineForOffset(i.start + 2)


                        val ln2 = layout.getLineForOffset(i.start + i.length - 1)
                        val paint = Paint()
                        paint.textSize = 18.getDp().toFloat()
                        val ttt = paint.fontMetricsInt.bottom - paint.fontMetricsInt.top
                        val (xStart, xEnd) = if (ln == ln2) {
                            layout.getLineBounds(ln, rect)
                            layout.getPrimaryHorizontal(i.start + 1) to
                                    layout.getPrimaryHorizontal(i.start + i.length - 1)
                        } else {
                            layout.getLineBounds(ln2, rect)
                            val res = layout.getPrimaryHorizontal(i.start + i.length - 1)
                            val keep =
                                if (isRtl) rect.right.toFloat() else rect.left.toFloat()
                            keep to res
                        }
                        val min = min(xStart, xEnd)
                        val max = max(xStart, xEnd)
                        val fixedMinWidth = (max - min).toInt()
                        val xValue = min


                        val yValue =
                            rect.top + ((binding.text.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) + ttt * .5f - itemFixedHeight.toFloat() * .5f

                        // The frame already has FrameLayout.LayoutParams from initSlot, so they
                        // are edited in place and requestLayout applies them.
                        val layoutParams = slot.frameLayout.layoutParams as FrameLayout.LayoutParams
                        layoutParams.apply {
                            gravity = Gravity.TOP or Gravity.LEFT
                            topMargin = yValue.toInt()
                            leftMargin = xValue.toInt()
                            rightMargin = 0
                        }
                        slot.frameLayout.apply {
                            minimumWidth = fixedMinWidth
                        }.requestLayout()

                        // The callback gets the new button after its own slot has moved, but
                        // before later slots in this loop have.
                        if (index == slotIndex) {
                            stateUpdatedCallback(newItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * With no slots this returns -1, so isAllFilled is true before layout has created any holders.
     */
    fun getNextEmptySlotIndex(): Int {
        // 返回第一个未放置内容的空位，全部放置时为 -1
        var goalIndex = -1
        slotHolders
            .forEachIndexed { index, it ->
                if (goalIndex == -1) {
                    if (!it.isPlaced)goalIndex = index
                }
            }
        return goalIndex
    }

    fun isAllFilled(): Boolean {
        return getNextEmptySlotIndex() == -1
    }

    /**
     * Empty slots contribute the placeholder. Doubled % in the format string come back as a single
     * %.
     */
    fun getAnserString(): String {
        return String.format(baseTransSentence, *slotHolders.map { it.range.standContent }.toTypedArray())
    }
    fun getUploadAnswerString(): String {
        // Like getAnserString, but each slot's content is wrapped in brackets: base "I %s it" with
        // "like" gives "I [like] it".
        return String.format(baseTransSentence, *slotHolders.map { "[${it.range.standContent}]" }.toTypedArray())
    }

    /**
     * Order matters: applyDirectionConfig sets isRtl before initSlot builds runs with the RTL or
     * LTR index chars.
     */
    fun init(sentence: String, ranges: List<Range>) {
        applyDirectionConfig()
        baseTransSentence = replaceContentInRangeWithReplaceMark(sentence, ranges)

        initSlot(ranges)
    }

    fun blankSlot(index: Int) {
        slotHolders[index].let {
            if (it!=null) {
                // Resets the slot to the placeholder and BLANK_TYPE. The null item clears
                // isPlaced, so getNextEmptySlotIndex can return this slot again.
                inputLabelToSlot(index = index, textItem2 = null, content = placeHolderString, type = BLANK_TYPE){}
            }
        }
    }
    /**
     * Debug helper that logs each char's line from the TextView's Layout. It logs and returns
     * early if the text is empty or not yet laid out.
     */
    fun printEachCharLineNumber(textView: TextView) {
        val content = textView.text
        if (content.isEmpty()) {
            Log.d("CharLines", "TextView 文本为空")
            return
        }

        // 获取 TextView 的 Layout（需 measure 后才有）
        val layout = textView.layout
        if (layout == null) {
            Log.d("CharLines", "Layout 尚未生成")
            return
        }

        // 遍历每个字符
        for (i in content.indices) {
            val char = content[i]
            // 字符所在的行号：直接用 getLineForOffset(i)
            val lineNumber = layout.getLineForOffset(i)
            Log.d("CharLines", "字符 '$char' (偏移量 $i) 在第 $lineNumber 行")
        }
    }
}
