/*
 * Shows either the Chinese text or the pinyin of a Word, and restyles itself whenever the shared
 * SystemDisplaySettings.textStyle LiveData emits a TextStyle. The constructor reads XML attributes
 * and then calls initConfig. The observer is registered in onAttachedToWindow unless banned, and
 * removed in onDetachedFromWindow. Each emission runs update, which sets visibility, then text
 * size, then alpha. The last style is cached in currentTextStyle, so setters such as
 * setTextSizeConfig or showForceDisplayType can reapply it at once.
 */
package com.zalsalix.ui

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.teltatro.AppResources
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.utils.ChineseTextUtils
import com.zalsalix.config.FontSettings
import com.zalsalix.config.SystemDisplaySettings
import com.zalsalix.config.TextFontSizeConfig
import com.zalsalix.config.TextStyle
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible
import java.util.Locale
import kotlin.math.max

class WgrTextView @JvmOverloads constructor(@NonNull context: Context, @Nullable attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        const val TEXT_PART = 0
        const val PINYIN_PART = 1
    }

    /**
     * Only display state 2 in update reads this: a value of 1 makes the pinyin part call
     * invisible() instead of visible(). setWordType does not restyle, so a change shows on the
     * next update.
     */
    var wT = 0

    var ignoreDisplay : Boolean = false
    var ignoreAlpha : Boolean  = false
    var ignoreFont : Boolean = false
    /**
     * A value of -1 means follow textStyle.display; any other value replaces it as the display
     * state in update.
     */
    var forceDisplayType = -1
    var currentTextStyle: TextStyle? = null
    private var displayPart: Int = TEXT_PART
    var currentTextSizeConfig: TextFontSizeConfig = TextFontSizeConfig.StrandardSize()
    var inForceVisibleState = false
    /**
     * Kept as one instance so that removeObserver in onDetachedFromWindow, disableObserver and
     * startObserve find the same observer that was registered.
     */
    val textStyleOb = Observer<TextStyle> { textStyle ->
        this.update(textStyle)
    }
    private var banObserver = false
    private var adjustHeight = false

    /**
     * Values are read by index from the WgrTextView styleable: 5 is the part; 1, 2 and 0 are the
     * display, font and alpha ignore flags; 3 is the forced type; 4 is the observer ban; 6 is the
     * height mode. A 1 at index 7 selects MiniSize. No style has arrived yet, so initConfig only
     * stores the flags.
     */
    init {
        context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.WgrTextView).apply {
            val part = getInt(5, 0)
            val display = getBoolean(1, false)
            val font = getBoolean(2, false)
            val alpha = getBoolean(0, false)
            forceDisplayType = getInt(3, -1)
            banObserver = getBoolean(4, false)
            adjustHeight = getBoolean(6, false)

            val conf = getInt(7, 0)
            if (conf == 1) {
                currentTextSizeConfig = TextFontSizeConfig.MiniSize()
            }

            recycle()
            initConfig(part, display, font, alpha)
        }
    }

    /**
     * Lets the text shrink uniformly from size down to 12 dp in 1 dp steps, and fixes the height
     * at size plus 7 dp, so size 20 gives 27 dp. The view must already have layout params.
     */
    private fun adapter(size: Int) {
        TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 12, size, 1, TypedValue.COMPLEX_UNIT_DIP)

        layoutParams.height = size.getDp() + 7.getDp()
        requestLayout()
    }

    private fun update(textStyle: TextStyle) {
        currentTextStyle = textStyle

        // With every part of the style ignored and no forced type, only full opacity is applied.
        if (ignoreAlpha && ignoreDisplay && ignoreFont && forceDisplayType == -1) {
            alpha = 1f
            return
        }

        var state= if (forceDisplayType == -1) {
            textStyle.display
        } else {
            forceDisplayType
        }

        // Display state 0 shows only the pinyin part, 1 only the text part, and 2 both; other
        // values leave visibility unchanged.
        if (!ignoreDisplay) {
            if (inForceVisibleState) {
                // Do nothing
            } else {
                when (state) {
                    0 -> visibility = if (displayPart == TEXT_PART) View.GONE else View.VISIBLE
                    1 -> visibility = if (displayPart == TEXT_PART) View.VISIBLE else View.GONE
                    2 -> {
                        if (wT == 1 && displayPart == PINYIN_PART) {
                            invisible()
                        } else {
                            visible()
                        }
                    }
                    else -> {
                        // Do nothing...
                    }
                }
            }

        }
        if (!ignoreFont) {
            when(displayPart) {
                TEXT_PART -> {
                    val size = FontSettings.getTextSize(textStyle.font, currentTextSizeConfig)
                    if (adjustHeight) {
                        adapter(size)
                    } else {
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
                    }
                }
                PINYIN_PART -> {
                    // Pinyin shown alone (state 0 with display handling active) takes
                    // getOnlyPinyinSize; every other case takes getPinyinSize.
                    if (!ignoreDisplay && state == 0) {
                        val size = FontSettings.getOnlyPinyinSize(textStyle.font, currentTextSizeConfig)
                        if (adjustHeight) {
                            adapter(size)
                        } else {
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
                        }

                    } else {
                        val size = FontSettings.getPinyinSize(textStyle.font, currentTextSizeConfig)
                        if (adjustHeight) {
                            adapter(size)
                        } else {
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.toFloat())
                        }
                    }
                }
            }
        }

        // Only the pinyin part fades: state 2 uses textStyle.alpha, state 3 uses toneAlpha, and
        // anything else uses 100. The percentage is floored at 10, so 5 gives 0.1f and 60 gives
        // 0.6f.
        if (!ignoreAlpha) {
            alpha = if (displayPart == PINYIN_PART) {
                val innerAlpha = when(state) {
                    2 -> {
                        textStyle.alpha
                    }
                    3 -> {
                        textStyle.toneAlpha
                    }
                    else -> 100
                }
                max(innerAlpha, 10) * 1f / 100
            } else {
                1f
            }
        } else {
            alpha = 1f
        }
    }

    /**
     * Stops observing the shared text style, also on later attaches.
     */
    fun disableObserver() {
        banObserver = true
        SystemDisplaySettings.textStyle.removeObserver(textStyleOb)
    }

    /**
     * Forces the visibility, overriding the display state until released.
     */
    fun forceVisiblity(shouldForce: Boolean, visible: Boolean) {
        inForceVisibleState = shouldForce
        if (shouldForce) {
            visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            // Releasing the force reapplies the last style, so visibility goes back to what the
            // display state dictates.
            invalidateStyle()
        }
    }

    /**
     * Init configuration.
     */
    fun initConfig(part: Int = TEXT_PART, ignoreDisplay: Boolean = false,
                   ignoreFont: Boolean = false, ignoreAlpha: Boolean = false) {
        displayPart = part
        this.ignoreDisplay = ignoreDisplay
        this.ignoreAlpha = ignoreAlpha
        this.ignoreFont = ignoreFont

        // Only the text part gets the Chinese text locale; the pinyin part's locale is left as it
        // is.
        if (part == TEXT_PART) {
            textLocale = Locale.CHINESE
        }
        currentTextStyle?.let {
            update(it)
        }
    }

    fun invalidateStyle() {
        currentTextStyle?.let {
            update(it)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!banObserver) {
            // The context is cast to LifecycleOwner, so the view needs such a context; LiveData
            // then delivers the current style once the owner is active.
            SystemDisplaySettings.textStyle.observe(this.context as LifecycleOwner, textStyleOb)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        SystemDisplaySettings.textStyle.removeObserver(textStyleOb)
    }

    fun setTextSizeConfig(config: TextFontSizeConfig) {
        currentTextSizeConfig = config
        invalidateStyle()
    }

    /**
     * The text part picks simplified or traditional text through ChineseTextUtils, and the pinyin
     * part uses sepPinyin; the style is not reapplied.
     */
    fun setWord(word: Word) {
        when(displayPart) {
            TEXT_PART -> {
                text = ChineseTextUtils.chooseChineseText(word.Txt, word.Txt_Trad)
            }
            PINYIN_PART -> {
                text = word.sepPinyin
            }
        }
    }

    fun setWordType(type: Int) {
        wT = type
    }

    /**
     * Unlike onAttachedToWindow, this registers even when banObserver is set.
     */
    fun startObserve(owner: LifecycleOwner) {
        // LiveData ties one observer to one owner, so any earlier registration is dropped first.
        SystemDisplaySettings.textStyle.removeObserver(textStyleOb)
        SystemDisplaySettings.textStyle.observe(owner, textStyleOb)
    }

    fun showForceDisplayType(display: Int){
        forceDisplayType = display
        invalidateStyle()
    }
}
