/*
 * Stacks a TagBackgroundView that fills the whole frame under a bold, centered, single-line text
 * label that ends in an ellipsis. Text, color, size and style can come from XML attributes in the
 * constructor or, later, from the setters, which forward straight to the inner text view. On each
 * measure the height is resolved against a 24 dp floor, the label's start and end padding are
 * scaled from that height, and the height is then passed down as an exact spec. That way the
 * background's height-based shape and the padding are derived from the same number.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.teltatro.R
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireColor
import kotlin.math.roundToInt

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val tagBackgroundView: TagBackgroundView
    val textView: AppCompatTextView
    /**
     * No copy is kept; reads and writes go straight to textView.
     */
    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    init {
        // 背景
        tagBackgroundView = TagBackgroundView(context)

        // 文本
        textView = AppCompatTextView(context).apply {
            gravity = (Gravity.CENTER)
            includeFontPadding = (false)
            maxLines = (1)
            ellipsize = (TextUtils.TruncateAt.END)
            setTypeface(null, Typeface.BOLD)
            setTextColor(requireColor(context, R.color.primary_bg))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tag_label_size))
            // The label takes its pressed, selected and other drawable states from the TagView, so
            // a color state list used as the text color follows the tag as a whole.
            isDuplicateParentStateEnabled = (true)
        }

        minimumHeight = MIN_HEIGHT_DP.getDp()
        // The background is added first so it draws beneath the text, and MATCH_PARENT gives it
        // the frame's size, so its onSizeChanged rebuilds the shape whenever the tag resizes.
        addView(tagBackgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The label wraps its width but fills the height, and it is centered within the frame.
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))

        // Attributes are read after both children exist so they can be applied to textView; when
        // an attribute is absent, the defaults set above stay in place.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagView, defStyleAttr, 0)
        // Text is assigned even when the attribute is absent, in which case getText yields null.
        text = typedArray.getText(R.styleable.TagView_android_text)
        if (typedArray.hasValue(R.styleable.TagView_android_textColor)) {
            textView.setTextColor(
                typedArray.getColor(
                    R.styleable.TagView_android_textColor,
                    requireColor(context, R.color.primary_bg)
                )
            )
        }

        if (typedArray.hasValue(R.styleable.TagView_android_textSize)) {
            textView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                typedArray.getDimension(R.styleable.TagView_android_textSize, resources.getDimension(R.dimen.tag_label_size))
            )
        }

        if (typedArray.hasValue(R.styleable.TagView_android_textStyle)) {
            val style = typedArray.getInt(R.styleable.TagView_android_textStyle, Typeface.NORMAL)
            // The style is both baked into a derived typeface and passed to setTypeface, which
            // lets TextView fake bold or italic when the typeface lacks that style.
            textView.setTypeface(Typeface.create(textView.typeface, style), style)
        }

        // Recycle only after the last read, because the TypedArray cannot be used afterward.
        typedArray.recycle()
    }


    fun setTextSize(unit: Int, size: Float) {
        textView.setTextSize(unit, size)
    }

    fun setText(@StringRes resId: Int) {
        textView.setText(resId)
    }

    fun setTextColor(@ColorInt color: Int) {
        textView.setTextColor(color)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 根据高度按比例计算文字的左右内边距
        val h = View.resolveSize(MIN_HEIGHT_DP.getDp(), heightMeasureSpec)
        // Example: h = 72 px gives factor 1.5, so the padding becomes 60 px at the start and 45 px
        // at the end; at 48 px the design values 40 and 30 apply unchanged.
        val factor = h / BASE_SIZE
        val startPadding = (START_PADDING * factor).roundToInt()
        val endPadding = (END_PADDING * factor).roundToInt()

        // The guard leaves the label alone on repeated measure passes at the same height.
        if (textView.paddingStart != startPadding || textView.paddingEnd != endPadding) {
            textView.setPaddingRelative(startPadding, 0, endPadding, 0)
        }


        // Because the desired height is the 24 dp floor, an AT_MOST parent spec larger than that
        // still yields 24 dp; the label's own height never enlarges the tag, and only an EXACTLY
        // spec or a smaller limit changes h.
        val measuredHeightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY)

        // 只锁定高度，宽度交给父容器决定
        super.onMeasure(widthMeasureSpec, measuredHeightSpec)
    }

    companion object {
        private const val MIN_HEIGHT_DP = 24
        private const val BASE_SIZE = 48f
        /**
         * These are the start and end padding in design units for a 48-unit height, scaled by h /
         * BASE_SIZE in onMeasure.
         */
        private const val START_PADDING = 40f
        private const val END_PADDING = 30f
    }

}
