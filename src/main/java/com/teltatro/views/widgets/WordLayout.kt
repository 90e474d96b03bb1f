/*
 * Shows one Word as a hanzi line plus either a pinyin line or a tone line, using three TextViews
 * from HanziPinyinBinding inside an outer and a main container. A TextStyle reaches applyTextStyle
 * through styleObserver, which is registered on SystemDisplaySettings.textStyle in
 * onAttachedToWindow or observeTextStyle. applyTextStyle sets which lines are shown, their sizes
 * and their alpha, and the last style is kept so that setContent and refreshTextStyle can apply it
 * again. Display modes 0 to 3 pick the visible lines, and a display mode set explicitly overrides
 * the style's own value. In that mode, punctuation (wordType 1) makes its pinyin or tone line
 * invisible instead of visible. The centerAlignText attribute switches the views to full-width
 * single lines with auto-sizing, and dispatchDraw can draw a dashed underline beneath the
 * children.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.databinding.HanziPinyinBinding
import com.teltatro.utils.AppSettings
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.WordTextUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.utils.common.ThemeResources
import app.prefs.AppSettings as UserPreferences
import com.zalsalix.config.FontSettings
import com.zalsalix.config.SystemDisplaySettings
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.config.TextStyle
import com.zalsalix.ext.drawDash
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.visible
import com.zalsalix.utils.interfaces.WordSiblingRegister
import kotlin.math.max

/**
 * Acts as a WordSiblingRegister by returning w, and as a FlowPunctuation that reports true exactly
 * when wordType is 1.
 */
class WordLayout : FrameLayout, WordSiblingRegister, PowerFlowLayout.FlowPunctuation {
    companion object {
        const val DEFAULT_LAYOUT_TYPE = 0
        const val MODE_TWO = 2
        const val MODE_ONE = 1
    }

    /**
     * Centers all three lines. In centered mode, a later applyTextStyle with effective mode 2 or 3
     * sets the top and bottom gravities again.
     */
    fun resetTextGravity() {
        binding.hanzi.setGravity(Gravity.CENTER)
        binding.pinyin.setGravity(Gravity.CENTER)
        binding.tone.setGravity(Gravity.CENTER)
    }

    /**
     * This dash pattern feeds both the DashPathEffect in setUnderlineStyle and every drawDash call
     * in dispatchDraw.
     */
    private val dashOn = 8f
    private val dashOff = 2f
    /**
     * Holds the hanzi textSize, in pixels, for which the layout listener last computed the tone
     * letter spacing. Because -1 matches no real size, the first layout always computes it.
     */
    private var restoreHanziTextSize = -1f

    /**
     * A single instance, so the same observer can be removed and added again across attach,
     * detach, observeTextStyle and stopObservingStyle.
     */
    private val styleObserver = Observer<TextStyle> {
        applyTextStyle(it)
    }

    private lateinit var binding: HanziPinyinBinding

    /**
     * When true, the pinyin and tone alpha are pinned to 1 instead of being dimmed in modes 2 and
     * 3.
     */
    private var ignoreAlpha = false
    /**
     * Only stored here, and read and written through the accessors at the end of the class.
     */
    private var inForceVisibleState = false
    /**
     * Last style received or set. It stays null until then, so refreshTextStyle and the style step
     * of setContent do nothing.
     */
    private var currentStyle: TextStyle? = null
    private lateinit var outSideContainer: View
    private lateinit var mainContainer: View
    private lateinit var pinyinText: TextView
    private lateinit var hanziText: TextView
    private lateinit var toneText: TextView

    private var underlineEnabled = false

    /**
     * Copied from Word.Type by setContent and setSpannedText. Value 1 marks punctuation, whose
     * pinyin or tone line is made invisible instead of visible in modes 2 and 3.
     */
    private var wordType = 0

    /**
     * Sets the color of the word's underline from a color resource.
     */
    fun setUnderlineColor(colorRes: Int) {
        // No invalidate happens here, so the new color appears on the next draw.
        underlinePaint.color = context.resources.getColor(colorRes)
    }

    /**
     * When true, setContent capitalizes the first character of the separated pinyin.
     */
    private var spacedPinyin = false
    /**
     * Passed to getSepPinyin and getToneText in setContent. It has to be set before setContent to
     * have any effect.
     */
    private var hideTones = false
    /**
     * Read once from the centerAlignText attribute in initViews. It also switches applyTextStyle
     * to posted auto-sizing and to split gravities.
     */
    private var centered = false

    /**
     * Stroke paint for the underline. initViews sets its anti-aliasing, its width from
     * normal_underline_size and its theme color, and setUnderlineStyle sets its dash effect.
     */
    private val underlinePaint = Paint()

    /**
     * Set by stopObservingStyle and releaseStyleObserver. Nothing here clears it, so from then on
     * onAttachedToWindow no longer registers the observer.
     */
    private var observerDetached = false

    /**
     * Word currently shown. It starts as an empty Word and is returned by provideWordRegister.
     */
    var w: Word = Word()

    /**
     * Every constructor calls initViews, so binding and the cached views exist before any public
     * method runs.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    fun enableSpacedPinyin() {
        spacedPinyin = true
    }

    fun enableHideTones() {
        hideTones = true
    }

    /**
     * The arguments are inverted into the two apply flags. For example, (true, true, true) with
     * displayMode -1 makes the next applyTextStyle only reset the alphas and return. The current
     * style is then applied again at once.
     */
    fun setDisplayFlags(ignoreDisplaySetting: Boolean, ignoreCustomSize: Boolean, ignoreAlpha: Boolean) {
        this.ignoreAlpha = ignoreAlpha
        this.applyDisplaySetting = !ignoreDisplaySetting
        this.enableCustomTextSize = !ignoreCustomSize
        this.binding.hanzi.localeChina()
        this.refreshTextStyle()
    }

    /**
     * These default to true, so a plain instance follows the style for both visibility and size
     * until a setter clears them.
     */
    private var applyDisplaySetting = true
    private var enableCustomTextSize = true

    // -1 follows the text style; 0 pinyin only, 1 hanzi only, 2 hanzi with pinyin, 3 hanzi with tones
    private var displayMode = -1

    /**
     * Clears applyDisplaySetting, so later style updates leave this visibility alone while still
     * using this mode for sizes and alpha. Values outside 0 to 3 only store the mode and clear the
     * flag.
     */
    fun setDisplayMode(value: Int) {
        displayMode = value
        this.applyDisplaySetting = false
        when (value) {
            1 -> {
                binding.pinyinLayout.gone()
                toneText.gone()
                hanziText.visible()
                pinyinText.gone()
            }

            0 -> {
                // Pinyin-only mode is never dimmed, so any alpha left from mode 2 is reset here.
                pinyinText.alpha = 1f
                binding.pinyinLayout.visible()
                hanziText.gone()
                toneText.gone()
                pinyinText.visible()
            }

            2 -> {
                hanziText.visible()
                binding.pinyinLayout.visible()
                toneText.gone()
                // In this path the alpha comes from UserPreferences.displayAlpha, not from a
                // TextStyle.
                updatePinyinAlpha(2)
                if (wordType == 1) pinyinText.invisible() else pinyinText.visible()
            }

            3 -> {
                hanziText.visible()
                binding.pinyinLayout.visible()
                pinyinText.gone()
                updateToneAlpha(3)
                if (wordType == 1) toneText.invisible() else toneText.visible()
            }
        }
    }

    /**
     * Central routine. It stores the style, then sets visibility, gravity, sizes and alpha for the
     * effective mode, and each step is gated by its own flag.
     */
    private fun applyTextStyle(style: TextStyle) {
        currentStyle = style

        // Taken only when every override is active and no explicit mode is set. In that case only
        // the alphas are reset.
        if (ignoreAlpha && !enableCustomTextSize && !applyDisplaySetting && displayMode == -1) {
            pinyinText.alpha = 1f
            toneText.alpha = 1f
            return
        }

        // An explicit displayMode wins. For example, displayMode -1 with style.display 3 gives 3,
        // while displayMode 1 with style.display 3 gives 1.
        var displaySet = displayMode
        if (displaySet == -1) {
            displaySet = style.display
        }

        // Skipped after setDisplayMode or hideAllText clear the flag, so the visibility they chose
        // stays.
        if (applyDisplaySetting) {
            when (displaySet) {
                0 -> {
                    pinyinText.visible()
                    hanziText.gone()
                    binding.pinyinLayout.visible()
                    toneText.gone()
                }
                2 -> {
                    binding.pinyinLayout.visible()
                    hanziText.visible()
                    toneText.gone()

                    if (wordType == 1) {
                        pinyinText.invisible()
                    } else {
                        pinyinText.visible()
                    }
                }
                3 -> {
                    binding.pinyinLayout.visible()
                    hanziText.visible()
                    pinyinText.gone()
                    if (wordType == 1) {
                        toneText.invisible()
                    } else {
                        toneText.visible()
                    }
                }
                1 -> {
                    hanziText.visible()
                    binding.pinyinLayout.gone()
                    pinyinText.gone()
                    toneText.gone()
                }
            }
        }

        // When hanzi and a second line share the view, hanzi keeps to the top and pinyin and tone
        // keep to the bottom. A single line is centered.
        if (centered) {
            if (displaySet in listOf(3, 2)) {
                hanziText.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                pinyinText.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                toneText.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            } else {
                hanziText.gravity = Gravity.CENTER
                pinyinText.gravity = Gravity.CENTER
                toneText.gravity = Gravity.CENTER
            }
        }

        // Base sizes are in dp from FontSettings for style.font and currentTextSizeConfig. In
        // centered mode, auto-sizing then bounds them in pixels: the minimum is the attribute
        // value or 12dp, and the maximum is the attribute value or the base size.
        if (enableCustomTextSize) {
            var size = FontSettings.getTextSize(style.font, currentTextSizeConfig)
            if (centered) {
                hanziText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
                postAutoSize(
                    hanziText,
                    if (hanziMinSize == -1) 12.dp else hanziMinSize,
                    if (hanziMaxSize == -1) size.dp else hanziMaxSize,
                )
            } else {
                hanziText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
            }

            if (displaySet == 0) {
                // Pinyin-only mode uses its own size table instead of getPinyinSize.
                size = FontSettings.getOnlyPinyinSize(style.font, currentTextSizeConfig)
                if (centered) {
                    pinyinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
                    postAutoSize(
                        pinyinText,
                        if (pinyinMinSize == -1) 12.dp else pinyinMinSize,
                        if (pinyinMaxSize == -1) size.dp else pinyinMaxSize,
                    )
                } else {
                    pinyinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
                }
            } else {
                size = FontSettings.getPinyinSize(style.font, currentTextSizeConfig)
                // Only pinyin is auto-sized here, and the tone line keeps the fixed base size.
                if (centered) {
                    pinyinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
                    toneText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
                    postAutoSize(
                        pinyinText,
                        if (pinyinMinSize == -1) 12.dp else pinyinMinSize,
                        if (pinyinMaxSize == -1) size.dp else pinyinMaxSize,
                    )
                } else {
                    toneText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
                    pinyinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
                }
            }

            // Letter spacing is in ems of the tone size, so each tone mark gets (hanzi size minus
            // tone size) of extra space. For example, hanzi 48px and tone 24px gives 48/24 - 1 =
            // 1em, which is 24px added after each mark.
            toneText.letterSpacing = hanziText.textSize / toneText.textSize - 1
        }

        // Alpha is a percentage with a floor of 10. A stored 0 becomes 0.1 and 60 becomes 0.6, and
        // only pinyin in mode 2 or tone in mode 3 is dimmed.
        if (!ignoreAlpha) {
            if (displaySet == 2) {
                pinyinText.alpha = max(style.alpha, 10) * 1f / 100
            } else {
                pinyinText.alpha = 1f
            }

            if (displaySet == 3) {
                toneText.alpha = max(style.toneAlpha, 10) * 1f / 100
            } else {
                toneText.alpha = 1f
            }
        } else {
            pinyinText.alpha = 1f
            toneText.alpha = 1f
        }
    }


    /**
     * Same rule as in applyTextStyle, but the percentage comes from UserPreferences. Used by
     * setDisplayMode and refreshDisplaySetting.
     */
    private fun updatePinyinAlpha(displaySet: Int) {
        if (!ignoreAlpha) {
            if (displaySet == 2) {
                pinyinText.alpha = max(UserPreferences.getInstance().displayAlpha, 10) * 1f / 100
            } else {
                pinyinText.alpha = 1f
            }
        } else {
            pinyinText.alpha = 1f
        }
    }

    /**
     * Tone counterpart of updatePinyinAlpha, reading displayToneAlpha with the same floor of 10.
     */
    private fun updateToneAlpha(displaySet: Int) {
        if (!ignoreAlpha) {
            if (displaySet == 3) {
                toneText.alpha = max(UserPreferences.getInstance().displayToneAlpha, 10) * 1f / 100
            } else {
                toneText.alpha = 1f
            }
        } else {
            toneText.alpha = 1f
        }
    }

    /**
     * Pixel bounds read from attributes. A value of -1 means the attribute is absent and the
     * defaults in applyTextStyle apply.
     */
    private var pinyinMinSize = -1
    private var pinyinMaxSize = -1
    private var hanziMinSize = -1
    private var hanziMaxSize = -1

    /**
     * Runs after the current message, once the view has its bounds. max keeps the range valid: min
     * 36px and max 24px both become 36px. The step size is 1px.
     */
    private fun postAutoSize(textView: TextView, minSize: Int, maxSize: Int) {
        textView.post {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)

            val trueMax = max(minSize, maxSize)

            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                textView,
                minSize,
                trueMax,
                1,
                TypedValue.COMPLEX_UNIT_PX,
            )

            // Gives the view room for the largest allowed size plus 7dp, then asks this view and
            // pinyinLayout to lay out again.
            textView.layoutParams.height = trueMax + 7.dp
            requestLayout()
            binding.pinyinLayout.requestLayout()
        }
    }

    /**
     * Inflates into this view, caches the child views, sets up the underline paint, reads the
     * WordLayout attributes and recycles the TypedArray after the last read. Centered setup comes
     * last.
     */
    private fun initViews(context: Context, attrs: AttributeSet?) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = HanziPinyinBinding.inflate(layoutInflater, this, true)

        binding.tone.typeface = PinyinTypefaceHelper.getInstance(context).toneTypeface

        outSideContainer = binding.outsideContainer
        mainContainer = binding.mainContainer
        pinyinText = binding.pinyin
        hanziText = binding.hanzi
        toneText = binding.tone

        PinyinTypefaceHelper.getInstance(getContext()).setNormalStyle(pinyinText)

        underlinePaint.isAntiAlias = true
        underlinePaint.style = Paint.Style.STROKE
        underlinePaint.strokeWidth = getContext().resources.getDimensionPixelSize(R.dimen.normal_underline_size).toFloat()
        underlinePaint.color = ThemeResources.getThemeAttrColor(getContext(), R.attr.positiveTextColor)

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WordLayout, 0, 0)
        centered = typedArray.getBoolean(R.styleable.WordLayout_centerAlignText, false)

        pinyinMinSize = typedArray.getDimensionPixelSize(R.styleable.WordLayout_cls_pySize, -1)
        pinyinMaxSize = typedArray.getDimensionPixelSize(R.styleable.WordLayout_cls_pyMaxSize, -1)

        hanziMinSize = typedArray.getDimensionPixelSize(R.styleable.WordLayout_cls_zySize, -1)
        hanziMaxSize = typedArray.getDimensionPixelSize(R.styleable.WordLayout_cls_zyMaxSize, -1)

        // Zeroes the outer padding and the main container margins in one step.
        if (typedArray.getBoolean(R.styleable.WordLayout_removeOutsidePadding, false)) {
            setOutSideContainerPadding(0, 0, 0, 0)
            setMainContainerMargins(0, 0, 0, 0)
        }

        // The -1 defaults are never applied, because each color is used only when hasValue
        // confirms the attribute. The tone line shares the pinyin color.
        val pinyinColor = typedArray.getColor(R.styleable.WordLayout_pinyinTextColor, -1)
        val hanziColor = typedArray.getColor(R.styleable.WordLayout_hanziTextColor, -1)
        if (typedArray.hasValue(R.styleable.WordLayout_pinyinTextColor)) {
            pinyinText.setTextColor(pinyinColor)
            toneText.setTextColor(pinyinColor)
        }
        if (typedArray.hasValue(R.styleable.WordLayout_hanziTextColor)) {
            hanziText.setTextColor(hanziColor)
        }
        typedArray.recycle()

        // Makes every line full width, a single line, and ellipsized at the end, then keeps the
        // tone spacing in step with auto-sized hanzi.
        if (centered) {
            outSideContainer.layoutParams.width = LayoutParams.MATCH_PARENT
            mainContainer.layoutParams.width = LayoutParams.MATCH_PARENT
            hanziText.layoutParams.width = LayoutParams.MATCH_PARENT
            hanziText.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            pinyinText.layoutParams.width = LayoutParams.MATCH_PARENT
            pinyinText.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            toneText.layoutParams.width = LayoutParams.MATCH_PARENT
            toneText.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            binding.pinyinLayout.layoutParams.width = LayoutParams.MATCH_PARENT
            hanziText.maxLines = 1
            toneText.maxLines = 1
            pinyinText.maxLines = 1
            hanziText.ellipsize = TextUtils.TruncateAt.END
            toneText.ellipsize = TextUtils.TruncateAt.END
            pinyinText.ellipsize = TextUtils.TruncateAt.END

            attachLayoutListener()
        }
    }

    private fun attachLayoutListener() {
        // Auto-sizing can change hanzi textSize after applyTextStyle ran. The check against
        // restoreHanziTextSize limits the recompute to layouts where the size actually changed.
        hanziText.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            if (centered) {
                if (hanziText.textSize == restoreHanziTextSize) {
                    // Hanzi size unchanged since the last update
                    return@addOnLayoutChangeListener
                }
                toneText.letterSpacing = hanziText.textSize / toneText.textSize - 1
                restoreHanziTextSize = hanziText.textSize
            }
        }
    }

    fun observeTextStyle(lifecycleOwner: LifecycleOwner) {
        // Uses the same observer instance that onAttachedToWindow registers. LiveData ties one
        // observer to one owner, so any earlier registration is dropped first.
        SystemDisplaySettings.textStyle.removeObserver(styleObserver)
        SystemDisplaySettings.textStyle.observe(lifecycleOwner, styleObserver)
    }

    /**
     * Same effect as releaseStyleObserver. It blocks registration on reattach, but
     * observeTextStyle does not check the flag and can still register.
     */
    fun stopObservingStyle() {
        observerDetached = true
        SystemDisplaySettings.textStyle.removeObserver(styleObserver)
    }

    fun releaseStyleObserver() {
        observerDetached = true
        SystemDisplaySettings.textStyle.removeObserver(styleObserver)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!observerDetached) {
            // The context must be a LifecycleOwner or this cast throws. If the LiveData holds a
            // value, it is delivered once the owner is at least started, which runs
            // applyTextStyle.
            SystemDisplaySettings.textStyle.observe(context as LifecycleOwner, styleObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Leaves observerDetached unchanged, so a later attach registers again.
        SystemDisplaySettings.textStyle.removeObserver(styleObserver)
    }

    /**
     * Feeds the FontSettings size lookups in applyTextStyle. applyTextSizeConfig replaces it and
     * reapplies the current style.
     */
    var currentTextSizeConfig: TextFontSizeConfig = TextFontSizeConfig.StrandardSize()

    fun applyTextSizeConfig(config: TextFontSizeConfig) {
        currentTextSizeConfig = config
        refreshTextStyle()
    }

    /**
     * Sets texts and wordType without applying the style again, so punctuation visibility changes
     * only at the next applyTextStyle.
     */
    fun setSpannedText(pinyin: SpannableString?, hanzi: SpannableString?, tone: SpannableString?, word: Word) {
        pinyinText.text = pinyin
        hanziText.text = hanzi
        toneText.text = tone
        this.w = word
        this.wordType = word.Type
    }

    /**
     * Sizes are in pixels and bypass FontSettings. A later applyTextStyle with custom sizing
     * enabled overwrites them. Tone spacing uses the same ratio as in applyTextStyle.
     */
    fun setTextSizes(hanziSize: Float, pinyinSize: Float) {
        pinyinText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pinyinSize)
        toneText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pinyinSize)
        hanziText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hanziSize)
        toneText.letterSpacing = hanziSize / pinyinSize - 1
    }

    fun setUnderline(enable: Boolean) {
        setUnderlineStyle(enable, true)
    }

    /**
     * Invalidates so that dispatchDraw repaints with the new state.
     */
    fun setUnderlineStyle(enable: Boolean, dash: Boolean) {
        underlineEnabled = enable
        if (dash) {
            underlinePaint.pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), 0f)
        } else {
            underlinePaint.pathEffect = null
        }
        invalidate()
    }

    /**
     * Draws on the bottom pixel row before the children, so text paints over the line.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (underlineEnabled) {
            if (underlineWidth == -1) {
                // isVisible is true only for VISIBLE, so gone or invisible lines count as 0.
                // Example: width 100, hanzi 60, pinyin 40 draws from 20 to 80. On a tie, pinyin is
                // used.
                val pinyinWidth = if (pinyinText.isVisible) pinyinText.measuredWidth else 0
                val hanziWidth = if (hanziText.isVisible) hanziText.measuredWidth else 0

                if (pinyinWidth < hanziWidth) {
                    val leftMargin = (width - hanziText.measuredWidth) / 2
                    canvas.drawDash(dashOn, dashOff, leftMargin.toFloat(), leftMargin.toFloat() + hanziText.measuredWidth, (height - 1).toFloat(), (height - 1).toFloat(), underlinePaint)
                } else {
                    val leftMargin = (width - pinyinText.measuredWidth) / 2
                    canvas.drawDash(dashOn, dashOff, leftMargin.toFloat(), leftMargin.toFloat() + pinyinText.measuredWidth, (height - 1).toFloat(), (height - 1).toFloat(), underlinePaint)
                }
            } else {
                // A fixed width is centered when narrower than the view. Otherwise it starts at 0.
                val leftMargin = if (underlineWidth < width) {
                    (width - underlineWidth) / 2
                } else {
                    0
                }
                canvas.drawDash(dashOn, dashOff, leftMargin.toFloat(), leftMargin.toFloat() + underlineWidth, (height - 1).toFloat(), (height - 1).toFloat(), underlinePaint)
            }
        }

        super.dispatchDraw(canvas)
    }

    /**
     * Stores the user preference as displayMode, so later applyTextStyle calls use it over
     * style.display. Unlike setDisplayMode, it leaves applyDisplaySetting unchanged.
     */
    fun refreshDisplaySetting() {
        displayMode = UserPreferences.getInstanceFromContext(context).displaySetting
        when (displayMode) {
            0 -> {
                binding.pinyinLayout.visible()
                toneText.gone()
                pinyinText.alpha = 1f
                hanziText.gone()
                pinyinText.visible()
            }

            1 -> {
                binding.pinyinLayout.gone()
                toneText.gone()
                hanziText.visible()
                pinyinText.gone()
            }

            2 -> {
                hanziText.visible()
                binding.pinyinLayout.visible()
                toneText.gone()
                updatePinyinAlpha(2)
                if (wordType == 1) {
                    pinyinText.invisible()
                } else {
                    pinyinText.visible()
                }
            }

            3 -> {
                binding.pinyinLayout.visible()
                hanziText.visible()
                pinyinText.gone()
                updateToneAlpha(3)
                if (wordType == 1) {
                    toneText.invisible()
                } else {
                    toneText.visible()
                }
            }
        }
    }

    fun setTextColor(color: Int) {
        setTextColors(color, color)
    }

    /**
     * Tone text always takes the pinyin color.
     */
    fun setTextColors(hanziColor: Int, pinyinColor: Int) {
        pinyinText.setTextColor(pinyinColor)
        toneText.setTextColor(pinyinColor)

        hanziText.setTextColor(hanziColor)
    }

    fun setBoldText() {
        // Tone text is not made bold.
        pinyinText.paint.isFakeBoldText = true
        hanziText.paint.isFakeBoldText = true
    }

    override fun isFlowPunc(): Boolean {
        return wordType == 1
    }

    /**
     * A null word changes nothing. For punctuation, the pinyin line shows the converted hanzi text
     * aligned to the start and the tone line is cleared. The cast needs pinyinLayout to sit in a
     * LinearLayout.
     */
    fun setContent(word: Word?) {
        if (word != null) {
            this.w = word
            this.wordType = word.Type

            val p = if (spacedPinyin) {
                ChineseTextUtils.capitalizeFirstChar(word.getSepPinyin(hideTones))
            } else {
                word.getSepPinyin(hideTones)
            }

            val z = WordTextUtils.getHanziText(word)

            hanziText.text = z

            if (wordType == 1) {
                pinyinText.text = PinyinUtils2.convertPunctuation(z)
                (binding.pinyinLayout.layoutParams as LinearLayout.LayoutParams).gravity = Gravity.START
                toneText.text = ""
            } else {
                pinyinText.text = p
                toneText.text = AppSettings.SyncCallbacks.getToneText(word, hideTones)
            }

            // Reapplies the last style so that visibility and alpha match the new wordType.
            val textStyle = currentStyle
            if (textStyle != null) {
                applyTextStyle(textStyle)
            }
        }
    }

    /**
     * Clears every style gate as well, so later style updates leave all three lines hidden.
     */
    fun hideAllText() {
        ignoreAlpha = true
        this.applyDisplaySetting = false
        this.enableCustomTextSize = false

        binding.tone.isVisible = false
        binding.pinyin.isVisible = false
        binding.hanzi.isVisible = false
    }

    fun refreshTextStyle() {
        currentStyle?.let {
            applyTextStyle(it)
        }
    }

    /**
     * Applied only when the container has MarginLayoutParams. Assigning the params back makes the
     * change take effect.
     */
    fun setMainContainerMargins(l: Int, t: Int, r: Int, b: Int) {
        val layoutParams = mainContainer.layoutParams
        if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = t
            layoutParams.leftMargin = l
            layoutParams.rightMargin = r
            layoutParams.bottomMargin = b
            mainContainer.layoutParams = layoutParams
        }
    }

    fun setMainContainerPadding(l: Int, t: Int, r: Int, b: Int) {
        var left = l
        var top = t
        var right = r
        var bottom = b

        // -1 keeps the current padding on that side, so (-1, -1, -1, 16) changes only the bottom.
        if (l == -1) {
            left = mainContainer.paddingLeft
        }
        if (t == -1) {
            top = mainContainer.paddingTop
        }
        if (r == -1) {
            right = mainContainer.paddingRight
        }
        if (b == -1) {
            bottom = mainContainer.paddingBottom
        }
        mainContainer.setPadding(left, top, right, bottom)
    }

    /**
     * Same rule as setMainContainerMargins, but for the outer container.
     */
    fun setOutSideContainerMargins(l: Int, t: Int, r: Int, b: Int) {
        val layoutParams = outSideContainer.layoutParams
        if (layoutParams != null && layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.topMargin = t
            layoutParams.leftMargin = l
            layoutParams.rightMargin = r
            layoutParams.bottomMargin = b
            outSideContainer.layoutParams = layoutParams
        }
    }

    /**
     * Same -1 rule as setMainContainerPadding, applied to the outer container.
     */
    fun setOutSideContainerPadding(l: Int, t: Int, r: Int, b: Int) {
        var left = l
        var top = t
        var right = r
        var bottom = b

        if (l == -1) {
            left = outSideContainer.paddingLeft
        }
        if (t == -1) {
            top = outSideContainer.paddingTop
        }
        if (r == -1) {
            right = outSideContainer.paddingRight
        }
        if (b == -1) {
            bottom = outSideContainer.paddingBottom
        }
        outSideContainer.setPadding(left, top, right, bottom)
    }

    /**
     * Redirected to mainContainer, while setWordBackgroundColor colors this view itself.
     */
    override fun setBackgroundResource(resid: Int) {
        mainContainer.setBackgroundResource(resid)
    }

    fun setWordBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    fun setOutSideContainerBottomPadding(padding: Int) {
        // The bottom padding is given in dp and converted to pixels, and the other sides are kept.
        setOutSideContainerPadding(-1, -1, -1, ScreenUtils.dpToPx(padding.toFloat()))
    }

    override fun provideWordRegister(): Word? {
        return w
    }

    private var underlineWidth = -1

    /**
     * The width is in pixels and turns the underline on. Setting -1 goes back to the automatic
     * width in dispatchDraw.
     */
    fun setUnderlineWithWidth(w: Int) {
        underlineWidth = w
        underlineEnabled = true
        invalidate()
    }

    fun getCurrentTextStyle(): TextStyle? {
        return currentStyle
    }

    /**
     * Stores the style without applying it, so it takes effect at the next setContent or
     * refreshTextStyle.
     */
    fun setCurrentTextStyle(style: TextStyle?) {
        currentStyle = style
    }

    fun setTextStyle(style: TextStyle) {
        currentStyle = style
        applyTextStyle(style)
    }
    private var layoutType = DEFAULT_LAYOUT_TYPE

    fun getLayoutType() = this.layoutType
    fun setLayoutType(value: Int) {
        layoutType = value
    }

    fun setIsReadSettingPreference(isReadSettingPreference: Boolean) {
    }

    /**
     * Gives callers the same observer instance, so they can add or remove it themselves.
     */
    fun getOb(): Observer<TextStyle> {
        return this.styleObserver
    }

    fun getDashOn(): Float {
        return dashOn
    }

    fun getDashOFF(): Float {
        return dashOff
    }

    fun getIgnoreAlpha(): Boolean {
        return ignoreAlpha
    }

    fun setIgnoreAlpha(ignoreAlpha: Boolean) {
        this.ignoreAlpha = ignoreAlpha
    }

    fun getInForceVisibleState(): Boolean {
        return inForceVisibleState
    }

    fun setInForceVisibleState(inForceVisibleState: Boolean) {
        this.inForceVisibleState = inForceVisibleState
    }

    fun getWordType(): Int {
        return wordType
    }

    /**
     * Changes the type without applying the style again, so the effect shows only at the next
     * display or style update.
     */
    fun setWordType(wordType: Int) {
        this.wordType = wordType
    }

    fun getRestoreHanziTextSize(): Float {
        return restoreHanziTextSize
    }

    /**
     * Setting this to the current hanzi size makes the layout listener skip its next recompute.
     */
    fun setRestoreHanziTextSize(restoreHanziTextSize: Float) {
        this.restoreHanziTextSize = restoreHanziTextSize
    }
}
