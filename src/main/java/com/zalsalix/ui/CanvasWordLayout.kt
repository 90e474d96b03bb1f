/*
 * Draws one word directly on a Canvas as an optional upper line (pinyin or tone marks) stacked
 * over a hanzi line, centered inside layered spacing, with an optional solid or dashed underline.
 * Text arrives through the setContent overloads. Styling arrives as a TextStyle, either from the
 * SystemDisplaySettings observer or pushed in through applyStyle. update turns that style into
 * paint sizes and top-line alpha and then requests layout. onMeasure calls computeRenderState to
 * pick which lines are reserved and drawn and with which strings, and stores the content origin
 * and size. onDraw and drawUnderline reuse that stored state, so they reflect only what the last
 * measure pass computed.
 */
package com.zalsalix.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.SpannableString
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.utils.AppSettings
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.utils.common.ThemeResources
import com.teltatro.views.widgets.PowerFlowLayout
import com.zalsalix.config.FontSettings
import com.zalsalix.config.SystemDisplaySettings
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.config.TextStyle
import com.zalsalix.ext.drawDash
import com.zalsalix.utils.interfaces.WordSiblingRegister
import app.prefs.AppSettings as UserSettings
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max

/**
 * Serves WordSiblingRegister by handing out the current Word. Serves
 * PowerFlowLayout.FlowPunctuation through isFlowPunc, which is true only for question-type words.
 */
class CanvasWordLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr), WordSiblingRegister, PowerFlowLayout.FlowPunctuation {

    /**
     * Values compared against mWordType. TYPE_QUESTION is the one that changes behavior here: it
     * makes isFlowPunc true, and it makes setContent(Word) build the upper text from converted
     * punctuation.
     */
    companion object {
        @JvmField
        val TYPE_NORMAL = 0
        @JvmField
        val TYPE_QUESTION = 1
        @JvmField
        val TYPE_PUNC = 2
    }

    /**
     * Backing field for wordType. setContent writes it directly because both overloads already end
     * in update or requestLayout.
     */
    private var mWordType: Int = TYPE_NORMAL
    var layoutType: Int = TYPE_NORMAL
    var currentTextStyle: TextStyle? = null
    /**
     * Passed to FontSettings in update to pick sizes. updateTextSizeConfig reapplies the current
     * style so a new config takes effect.
     */
    var currentTextSizeConfig: TextFontSizeConfig = TextFontSizeConfig.StrandardSize()
    var w: Word = Word()

    /**
     * Hanzi paint draws the bottom line, and the pinyin or tone paint draws the top line.
     * syncPaintStyle copies colors and sizes from the fields below into these paints, so change
     * the fields and then sync rather than editing paints directly.
     */
    private val hanziPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val pinyinPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tonePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val underlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Dash on and off lengths in pixels. They feed both the DashPathEffect set in setUnderline and
     * the drawDash call in drawUnderline.
     */
    val dashOn = 8f
    val dashOFF = 2f
    /**
     * -1 makes drawUnderline use the widest measured line. Any value of 0 or more is a fixed width
     * capped at the view width.
     */
    private var underlineWidth = -1
    private var isDashUnderline = true
    private var hasUnderline: Boolean = false

    /**
     * When true, resolveDisplayType follows the style or user setting. When false, it returns the
     * pinned displayOption or fixedDisplayType.
     */
    private var isCheckDisplay: Boolean = true
    /**
     * When false, update keeps the current sizes, so sizes from setContentTextSize survive later
     * style changes.
     */
    private var isFontSizeChangeFollowingThemeConfig: Boolean = true
    /**
     * -1 means not set. Any other value overrides the style's display in both branches of
     * resolveDisplayType.
     */
    private var displayOption: Int = -1
    var ignoreAlpha: Boolean = false

    /**
     * Defaults used until a style with theme-following font sizes arrives.
     */
    private var hanziSizePx = spToPx(18f)
    private var pinyinSizePx = spToPx(16f)
    private var toneSizePx = spToPx(16f)

    private var hanziColor = 0
    private var pinyinColor = 0

    /**
     * Written by onMeasure and read by onDraw. contentLeft and contentTop are the top-left corner
     * of the centered text block.
     */
    private var contentLeft = 0f
    private var contentTop = 0f
    private var contentWidth = 0f
    private var contentHeight = 0f

    /**
     * Only setContent clears forceHidden. When it is set, computeRenderState empties every line.
     */
    private var forceHidden = false
    /**
     * Render flags are rewritten by computeRenderState on every measure pass. reserveTop keeps
     * height for the upper line, while drawTop decides whether it is actually painted.
     */
    private var reserveTop = false
    private var drawTop = false
    private var drawBottom = true
    private var topIsTone = false

    private var pinyinText = ""
    private var hanziText = ""
    private var toneText = ""

    /**
     * lastMeasureTopText can differ from lastDrawTopText. In tone mode for punctuation it is
     * empty, so the tone text does not add width.
     */
    private var lastDrawTopText = ""
    private var lastDrawBottomText = ""
    private var lastMeasureTopText = ""

    /**
     * Fraction from 0 to 1, applied only to the upper line in onDraw.
     */
    private var pinyinAlpha = 1f

    /**
     * Outside padding, inner padding and inner margin all add up around the content. None of them
     * uses the View's own padding.
     */
    private var outsidePaddingLeft = dpToPx(2f)
    private var outsidePaddingRight = dpToPx(2f)
    private var outsidePaddingTop = 0
    private var outsidePaddingBottom = 0

    private var innerPaddingLeft = 0
    private var innerPaddingRight = 0
    private var innerPaddingTop = 0
    private var innerPaddingBottom = 0

    private var innerMarginLeft = 0
    private var innerMarginRight = 0
    private var innerMarginTop = dpToPx(4f)
    private var innerMarginBottom = dpToPx(4f)

    /**
     * Both flags are read only by setContent(Word), so they affect later content, not the text
     * already set.
     */
    private var upperPinyinFirstLetter = false
    private var usingChangedTone = false
    /**
     * Display type returned when display checking is off and no displayOption is pinned.
     * resolveDisplayType also caches each resolved value here.
     */
    private var fixedDisplayType = 2
    var inForceVisibleState: Boolean = false
    /**
     * Set by disableObserver to stop onAttachedToWindow from subscribing. startObserve does not
     * check it.
     */
    private var banObserver = false
    private var observingOwner: LifecycleOwner? = null

    /**
     * The setter relayouts because isFlowPunc, which depends on the type, changes the top text
     * that is measured and drawn.
     */
    var wordType: Int
        get() = mWordType
        set(value) {
            mWordType = value
            requestLayout()
            invalidate()
        }
    /**
     * Kept as a single instance so removeObserver can detach exactly the observer that was
     * registered.
     */
    private val textStyleObserver = Observer<TextStyle> { style ->
        update(style)
    }


    /**
     * Order matters: theme colors first, then XML color overrides, then syncPaintStyle to push
     * colors and sizes into the paints, and finally the current global style if one exists.
     */
    init {
        hanziColor = ThemeResources.getThemeAttrColor(context, R.attr.common_text_color1)

        pinyinColor = ThemeResources.getThemeAttrColor(context, R.attr.common_text_color1)

        setupPaint()

        val ta = context.obtainStyledAttributes(attrs, R.styleable.WordLayout, 0, 0)
        // When the boolean attribute at index 6 is true, outside padding and inner margins are
        // zeroed. Inner padding already defaults to 0.
        if (ta.getBoolean(6, false)) {
            setOutSideContainerPadding(0, 0, 0, 0)
            setInnerContainerMargin(0, 0, 0, 0)
        }
        // -1 marks a missing attribute, which leaves the theme color in place.
        val pinyinColorRes = ta.getColor(7, -1)
        val hanziColorRes = ta.getColor(5, -1)
        if (pinyinColorRes != -1) {
            pinyinColor = pinyinColorRes
        }
        if (hanziColorRes != -1) {
            hanziColor = hanziColorRes
        }
        ta.recycle()

        syncPaintStyle()

        val initialStyle = SystemDisplaySettings.textStyle.value
        if (initialStyle != null) {
            update(initialStyle)
        } else {
            invalidate()
        }
    }

    /**
     * Subscribes only when not banned, not already observing, and when the context itself is a
     * LifecycleOwner. LiveData then delivers the current value once the owner is active.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!banObserver && observingOwner == null) {
            val owner = context as? LifecycleOwner
            if (owner != null) {
                observingOwner = owner
                SystemDisplaySettings.textStyle.observe(owner, textStyleObserver)
            }
        }
    }

    /**
     * Always removes the observer and clears the owner, so a later attach can subscribe again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SystemDisplaySettings.textStyle.removeObserver(textStyleObserver)
        observingOwner = null
    }

    override fun provideWordRegister(): Word {
        return w
    }

    override fun isFlowPunc(): Boolean {
        return mWordType == TYPE_QUESTION;
    }

    fun applyStyle(style: TextStyle) {
        update(style)
    }

    /**
     * Hides the text but also pins display and font size and ignores alpha. setContent clears only
     * forceHidden, so the pins remain afterwards. The underline is still drawn.
     */
    fun forceHide() {
        ignoreAlpha = true
        isCheckDisplay = false
        isFontSizeChangeFollowingThemeConfig = false
        forceHidden = true
        requestLayout()
        invalidate()
    }

    /**
     * Pins the display type to the user setting read at call time, and stops following style
     * changes.
     */
    fun forceResetDisplay() {
        displayOption = UserSettings.getInstanceFromContext(context).displaySetting
        isCheckDisplay = false
        fixedDisplayType = displayOption
        requestLayout()
        invalidate()
    }

    fun updateTextSizeConfig(config: TextFontSizeConfig) {
        currentTextSizeConfig = config
        currentTextStyle?.let { update(it) }
    }

    /**
     * A null Word is ignored and the previous content stays. Question-type words show converted
     * punctuation on top and have no tone text. Re-running update with the current style refreshes
     * sizes and requests layout.
     */
    fun setContent(other: Word?) {
        if (other == null) return
        w = other
        mWordType = other.Type
        forceHidden = false
        val pinyin =
            if (upperPinyinFirstLetter) ChineseTextUtils.capitalizeFirstChar(other.getSepPinyin(
                usingChangedTone)) else other.getSepPinyin(usingChangedTone)
        pinyinText = pinyin ?: ""
        hanziText = WordTextUtils.getHanziText(other) ?: ""

        if (mWordType == TYPE_QUESTION) {
            val convertText = PinyinUtils2.convertPunctuation(hanziText)
            pinyinText = convertText ?: ""
            toneText = ""
        } else {
            toneText = AppSettings.SyncCallbacks.getToneText(other, usingChangedTone) ?: ""
        }

        val currentStyle = currentTextStyle
        if (currentStyle != null) {
            update(currentStyle)
        } else {
            requestLayout()
            invalidate()
        }
    }

    fun setIsReadSettingPreference(isReadSettingPreference: Boolean) {
        // Intentionally a no-op.
    }

    /**
     * Tone size follows pinyin size. A later update overwrites all three sizes unless
     * theme-following font sizes were turned off.
     */
    fun setContentTextSize(hanziPx: Float, pinyinPx: Float) {
        hanziSizePx = hanziPx
        pinyinSizePx = pinyinPx
        toneSizePx = pinyinPx
        syncPaintStyle()
        requestLayout()
        invalidate()
    }

    /**
     * toString drops any spans. Unlike the Word overload, this one skips the question conversion
     * and ignores the capitalization and changed-tone flags.
     */
    fun setContent(
        pinyin: SpannableString?,
        hanzi: SpannableString?,
        tone: SpannableString?,
        w: Word,
    ) {
        this.w = w
        mWordType = w.Type
        pinyinText = pinyin?.toString() ?: ""
        hanziText = hanzi?.toString() ?: ""
        toneText = tone?.toString() ?: ""
        forceHidden = false
        val currentStyle = currentTextStyle
        if (currentStyle != null) {
            update(currentStyle)
        } else {
            requestLayout()
            invalidate()
        }
    }

    /**
     * The pin lasts until setInitTextStyle turns display checking back on. Even then,
     * displayOption stays set and keeps overriding the style.
     */
    fun forceDisplay(display: Int) {
        displayOption = display
        isCheckDisplay = false
        fixedDisplayType = display
        requestLayout()
        invalidate()
    }

    fun setInnerContainerMargin(left: Int, top: Int, right: Int, bottom: Int) {
        innerMarginLeft = left
        innerMarginTop = top
        innerMarginRight = right
        innerMarginBottom = bottom
        requestLayout()
        invalidate()
    }

    fun setWordBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    /**
     * Does nothing unless layoutParams are MarginLayoutParams, which includes the case where none
     * are assigned yet.
     */
    fun setOutSideContainerMargin(leftMargin: Int, topMargin: Int, rightMargin: Int, bottomMargin: Int) {
        val params = layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            params.leftMargin = leftMargin
            params.topMargin = topMargin
            params.rightMargin = rightMargin
            params.bottomMargin = bottomMargin
            layoutParams = params
        }
    }

    /**
     * A side passed as -1 keeps its current value, so -1 itself cannot be stored. Values are in
     * pixels.
     */
    fun setOutSideContainerPadding(left: Int, top: Int, right: Int, bottom: Int) {
        outsidePaddingLeft = if (left == -1) outsidePaddingLeft else left
        outsidePaddingTop = if (top == -1) outsidePaddingTop else top
        outsidePaddingRight = if (right == -1) outsidePaddingRight else right
        outsidePaddingBottom = if (bottom == -1) outsidePaddingBottom else bottom

        requestLayout()
        invalidate()
    }

    fun setInnerSideContainerPadding(left: Int, top: Int, right: Int, bottom: Int) {
        innerPaddingLeft = if (left == -1) innerPaddingLeft else left
        innerPaddingTop = if (top == -1) innerPaddingTop else top
        innerPaddingRight = if (right == -1) innerPaddingRight else right
        innerPaddingBottom = if (bottom == -1) innerPaddingBottom else bottom

        requestLayout()
        invalidate()
    }

    /**
     * Takes dp and converts to pixels, unlike the other padding setters, which take pixels.
     */
    fun setOutSideContainerBottomPadding(bottom: Int) {
        setOutSideContainerPadding(-1, -1, -1, ScreenUtils.dpToPx(bottom.toFloat()))
    }

    /**
     * Reapplies the current style, or the global style if none has been applied yet. If neither
     * exists, the new flags wait for the next update.
     */
    fun setInitTextStyle(fixedDisplay: Boolean, fixedFontSize: Boolean, ignoreAlpha: Boolean) {
        isCheckDisplay = !fixedDisplay
        isFontSizeChangeFollowingThemeConfig = !fixedFontSize
        this.ignoreAlpha = ignoreAlpha
        currentTextStyle?.let { update(it) }
            ?: SystemDisplaySettings.textStyle.value?.let { update(it) }
    }

    fun useExternalStyle() {
        disableObserver()
    }

    fun disableObserver() {
        banObserver = true
        SystemDisplaySettings.textStyle.removeObserver(textStyleObserver)
        observingOwner = null
    }

    /**
     * Replaces any previous subscription with one bound to the given owner, even after
     * disableObserver.
     */
    fun startObserve(owner: LifecycleOwner) {
        if (observingOwner != null) {
            SystemDisplaySettings.textStyle.removeObserver(textStyleObserver)
        }
        observingOwner = owner
        SystemDisplaySettings.textStyle.observe(owner, textStyleObserver)
    }

    /**
     * Only invalidates, so the width measured before the change is kept.
     */
    fun setTextViewBold() {
        hanziPaint.isFakeBoldText = true
        pinyinPaint.isFakeBoldText = true
        tonePaint.isFakeBoldText = true
        invalidate()
    }

    fun invalidateStyle() {
        currentTextStyle?.let { update(it) }
    }

    fun upperPinyinLetter() {
        upperPinyinFirstLetter = true
    }

    fun usingChangedTone() {
        usingChangedTone = true
    }

    /**
     * Keeps the current dash or solid choice. isDashUnderline starts true, so drawUnderline uses
     * drawDash by default.
     */
    fun setUnderlineWithWidth(width: Int) {
        underlineWidth = width
        hasUnderline = true
        invalidate()
    }

    fun setUnderline(has: Boolean) {
        setUnderline(has, true)
    }

    /**
     * Expects a color resource id, not a color int.
     */
    fun setUnderlineColor(colorResId: Int) {
        underlinePaint.color = ContextCompat.getColor(context, colorResId)
        invalidate()
    }

    fun setTextColor(color: Int) {
        setTextColor(color, color)
    }

    fun setTextColor(hanzi: Int, pinyin: Int) {
        hanziColor = hanzi
        pinyinColor = pinyin
        syncPaintStyle()
        invalidate()
    }

    /**
     * The path effect matters only for paths drawn with underlinePaint itself. drawUnderline
     * chooses between drawDash and drawLine using isDashUnderline.
     */
    fun setUnderline(has: Boolean, isDash: Boolean) {
        hasUnderline = has
        isDashUnderline = isDash

        if (isDashUnderline) {
            underlinePaint.pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOFF), 0f)
        } else {
            underlinePaint.pathEffect = null
        }
        invalidate()
    }

    /**
     * Example at density 2 with default spacing: outside padding is 4 px per side and inner
     * margins are 8 px top and bottom. With pinyin and hanzi widths of 30 and 40 and heights of 20
     * and 30, the desired size is 48 by 66. If an exact width of 60 is given, the available width
     * is 52, so contentLeft = 4 + (52 - 40) / 2 = 10.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs before any measuring so the flags and texts match the current display type and
        // content.
        computeRenderState()
        val topIsToneForMeasure = reserveTop && topIsTone
        val topPaint = if (topIsToneForMeasure) tonePaint else pinyinPaint
        val topHeight = if (reserveTop) textHeight(topPaint) else 0f
        val bottomHeight = if (drawBottom) textHeight(hanziPaint) else 0f

        // Uses the measure text, so punctuation in tone mode is sized by its hanzi only.
        val topWidth = if (reserveTop) topPaint.measureText(lastMeasureTopText) else 0f
        val bottomWidth = if (drawBottom) hanziPaint.measureText(lastDrawBottomText) else 0f
        contentWidth = max(topWidth, bottomWidth)
        contentHeight = topHeight + bottomHeight

        val horizontalExtra =
            outsidePaddingLeft + outsidePaddingRight + innerPaddingLeft + innerPaddingRight + innerMarginLeft + innerMarginRight
        val verticalExtra =
            outsidePaddingTop + outsidePaddingBottom + innerPaddingTop + innerPaddingBottom + innerMarginTop + innerMarginBottom

        val desiredW = ceil(contentWidth).toInt() + horizontalExtra
        val desiredH = ceil(contentHeight).toInt() + verticalExtra

        val minW = max(suggestedMinimumWidth, minimumWidth)
        val minH = max(suggestedMinimumHeight, minimumHeight)

        // resolveSize applies the parent's AT_MOST or EXACTLY limits to the larger of the desired
        // and minimum sizes.
        val finalW = resolveSize(max(desiredW, minW), widthMeasureSpec)
        val finalH = resolveSize(max(desiredH, minH), heightMeasureSpec)

        val left = (outsidePaddingLeft + innerMarginLeft + innerPaddingLeft).toFloat()
        val top = (outsidePaddingTop + innerMarginTop + innerPaddingTop).toFloat()
        val right = finalW - (outsidePaddingRight + innerMarginRight + innerPaddingRight).toFloat()
        val bottom = finalH - (outsidePaddingBottom + innerMarginBottom + innerPaddingBottom).toFloat()
        val availableW = max(0f, right - left)
        val availableH = max(0f, bottom - top)
        // When the content is wider than the space, the max clamps the offset to 0, so text starts
        // at the left edge and overflows to the right.
        contentLeft = left + max(0f, (availableW - contentWidth) * 0.5f)
        contentTop = top + max(0f, (availableH - contentHeight) * 0.5f)

        setMeasuredDimension(finalW, finalH)
    }

    /**
     * Draws from state computed in the last onMeasure. Changes that only invalidate, without a
     * relayout, reuse the old content position and texts.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!forceHidden) {
            var y = contentTop
            if (reserveTop) {
                val topPaint = if (topIsTone) tonePaint else pinyinPaint
                val topHeight = textHeight(topPaint)

                if (drawTop && lastDrawTopText.isNotEmpty()) {
                    val topWidth = topPaint.measureText(lastDrawTopText)
                    val topX = contentLeft + max(0f, (contentWidth - topWidth) * 0.5f)
                    val oldTopAlpha = topPaint.alpha
                    // Overrides the paint's alpha for this one call and restores it afterwards.
                    // For example, 0.5 gives 127. The color's own alpha is replaced, not combined.
                    topPaint.alpha = (255 * pinyinAlpha).toInt().coerceIn(0, 255)
                    canvas.drawText(
                        lastDrawTopText,
                        topX,
                        y - topPaint.fontMetrics.ascent,
                        topPaint
                    )
                    topPaint.alpha = oldTopAlpha
                }
                // Advances by the top height even when the top line is not drawn, keeping the
                // hanzi at the same height as its neighbors.
                y += topHeight
            }

            if (drawBottom && lastDrawBottomText.isNotEmpty()) {
                val bottomWidth = hanziPaint.measureText(lastDrawBottomText)
                val bottomX = contentLeft + max(0f, (contentWidth - bottomWidth) * 0.5f)
                // Subtracting the negative ascent puts the glyph tops at y.
                canvas.drawText(lastDrawBottomText, bottomX, y - hanziPaint.fontMetrics.ascent, hanziPaint)
            }
        }

        // Outside the forceHidden check, so an underline still appears on a hidden word.
        drawUnderline(canvas)
    }

    /**
     * For display 0, pinyin size comes from the pinyin-only table. Alpha values are percentages
     * floored at 10: style alpha 5 gives 0.1 and 60 gives 0.6. Display 2 uses style.alpha, display
     * 3 uses toneAlpha, and any other display is fully opaque.
     */
    private fun update(style: TextStyle) {
        currentTextStyle = style
        val displayOnDraw = resolveDisplayType(style)
        if (isFontSizeChangeFollowingThemeConfig) {
            hanziSizePx = dipToPx(FontSettings.getTextSize(style.font, currentTextSizeConfig))
            pinyinSizePx = dipToPx(
                if (displayOnDraw == 0) FontSettings.getOnlyPinyinSize(
                    style.font,
                    currentTextSizeConfig
                )
                else FontSettings.getPinyinSize(style.font, currentTextSizeConfig)
            )
            toneSizePx = pinyinSizePx
        }
        syncPaintStyle()
        pinyinAlpha = if (!ignoreAlpha) {
            when (displayOnDraw) {
                2 -> (max(style.alpha, 10)) / 100f
                3 -> (max(style.toneAlpha, 10)) / 100f
                else -> 1f
            }
        } else {
            1f
        }

        requestLayout()
        invalidate()
    }

    /**
     * Called from onMeasure. Its flags and texts stay in effect until the next measure pass.
     */
    private fun computeRenderState() {
        val displayOnDraw = resolveDisplayType(currentTextStyle)
        val flowPunc = isFlowPunc()
        if (forceHidden) {
            drawBottom = false
            reserveTop = false
            drawTop = reserveTop
            topIsTone = false
            lastMeasureTopText = ""
            lastDrawTopText = ""
            lastDrawBottomText = ""
            return
        }
        when (displayOnDraw) {
            0 -> {
                // only pinyin
                reserveTop = true
                drawTop = true
                drawBottom = false
                topIsTone = false
                lastMeasureTopText = pinyinText
                lastDrawTopText = pinyinText
                lastDrawBottomText = ""
            }
            1 -> {
                // only hanzi
                reserveTop = false
                drawTop = reserveTop
                drawBottom = true
                topIsTone = false
                lastMeasureTopText = ""
                lastDrawTopText = ""
                lastDrawBottomText = hanziText
            }
            2 -> {
                reserveTop = true
                // Question punctuation keeps the reserved top height, so it lines up with the
                // words beside it, but nothing is painted above it.
                drawTop = !flowPunc
                drawBottom = true
                topIsTone = false
                lastMeasureTopText = pinyinText
                lastDrawTopText = pinyinText
                lastDrawBottomText = hanziText
            }
            3 -> {
                // tone marks above hanzi
                reserveTop = true
                drawTop = !flowPunc
                drawBottom = true
                topIsTone = true
                // Punctuation in tone mode measures an empty top line. Its tone text is kept for
                // drawing, but drawTop is false.
                lastMeasureTopText = if (flowPunc) "" else toneText
                lastDrawTopText = toneText
                lastDrawBottomText = hanziText
            }
            else -> {
                reserveTop = true
                drawTop = !flowPunc
                drawBottom = true
                topIsTone = false
                lastMeasureTopText = pinyinText
                lastDrawTopText = pinyinText
                lastDrawBottomText = hanziText
            }
        }
    }

    /**
     * With checking on, the order is the pinned displayOption, then style.display, then the user
     * setting. The result is cached in fixedDisplayType, so turning checking off later keeps the
     * last resolved type.
     */
    private fun resolveDisplayType(style: TextStyle?): Int {
        if (!isCheckDisplay) {
            return if (displayOption != -1) displayOption else fixedDisplayType
        }
        val result = if (displayOption != -1) displayOption
            else style?.display ?: UserSettings.getInstanceFromContext(context).displaySetting
        fixedDisplayType = result
        return result
    }

    /**
     * Tone marks use the pinyin color. Letter spacing is recomputed because it depends on both
     * sizes.
     */
    private fun syncPaintStyle() {
        hanziPaint.color = hanziColor
        pinyinPaint.color = pinyinColor
        tonePaint.color = pinyinColor
        hanziPaint.textSize = hanziSizePx
        pinyinPaint.textSize = pinyinSizePx
        tonePaint.textSize = toneSizePx
        tonePaint.letterSpacing = safeToneLetterSpacing(hanziSizePx, toneSizePx)
    }

    /**
     * Letter spacing is in ems of the tone text size. With hanzi 36 and tone 24 it is 0.5 em,
     * which adds 12 px per character, the 36 - 24 gap. A floor of -0.9 bounds shrinking, and a
     * size of 0 or less returns 0 to avoid dividing by zero.
     */
    private fun safeToneLetterSpacing(hanziSize: Float, toneSize: Float): Float {
        if (toneSize <= 0f) {
            return 0f
        }
        return (hanziSize / toneSize - 1f).coerceAtLeast(-0.9f)
    }

    private fun textHeight(paint: Paint): Float {
        val metrics = paint.fontMetrics
        // Ascent is negative, so this is the full glyph height without extra leading.
        return metrics.descent - metrics.ascent
    }

    /**
     * Centered in the whole view, not in the content area. It is drawn one pixel above the bottom
     * so it stays inside the bounds.
     */
    private fun drawUnderline(canvas: Canvas) {
        if (!hasUnderline) return

        val width = if (underlineWidth >= 0) {
            underlineWidth.coerceAtMost(getWidth()).toFloat()
        } else {
            // Mirrors the width logic in onMeasure, so an automatic underline spans the wider of
            // the two measured lines.
            val topWidth =
                if (reserveTop) (if (topIsTone) tonePaint else pinyinPaint).measureText(
                    lastMeasureTopText) else 0f
            val bottomWidth = if (drawBottom) hanziPaint.measureText(lastDrawBottomText) else 0f
            max(topWidth, bottomWidth).coerceAtMost(getWidth().toFloat())
        }

        val startX = ((getWidth() - width) * 0.5f).coerceAtLeast(0f)
        val endX = startX + width
        val y = getHeight() - 1f
        if (isDashUnderline) {
            canvas.drawDash(dashOn, dashOFF, startX, endX, y, y, underlinePaint)
        } else {
            canvas.drawLine(startX, y, endX, y, underlinePaint)
        }
    }

    /**
     * The Chinese locale steers glyph selection for text shared between scripts. The stroke width
     * and color come from resources and the theme.
     */
    private fun setupPaint() {
        hanziPaint.textLocale = Locale.CHINESE
        pinyinPaint.textLocale = Locale.CHINESE
        tonePaint.textLocale = Locale.CHINESE

        underlinePaint.style = Paint.Style.STROKE
        underlinePaint.strokeWidth = resources.getDimensionPixelSize(R.dimen.underline_stroke_width).toFloat()
        underlinePaint.color = ThemeResources.getThemeAttrColor(context, R.attr.common_secondary_color)
        tonePaint.typeface = PinyinTypefaceHelper.getInstance(context).getToneTypeface()
    }

    private fun spToPx(sp: Float): Float = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

    private fun dipToPx(dp: Int): Float = dipToPx(dp.toFloat())

    private fun dipToPx(dp: Float): Float = TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

    /**
     * Truncates toward zero, so fractional pixels are dropped.
     */
    private fun dpToPx(dp: Float): Int = dipToPx(dp).toInt()
}
