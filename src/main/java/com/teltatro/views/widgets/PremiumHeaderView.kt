/*
 * Builds a membership header row from three children: an expiry text, a tag, and a
 * GradientPathView behind them. setExpireText shows or hides the expiry text and the background
 * together. onMeasure and onLayout both branch on that visibility, sizing hidden children to zero.
 * Horizontal gaps scale with height / BASE_HEIGHT, so the row keeps its proportions at any height.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.teltatro.R
import com.teltatro.utils.DateUtils
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireAttrColor

/**
 * This View is for membership pages header.
 */
class PremiumHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Stays hidden until expiry text is set, because it is shown only together with
     * expiresTextView.
     */
    val backgroundView = GradientPathView(context).apply {
        visibility = View.GONE
    }
    val expiresTextView = AppCompatTextView(context).apply {
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
        setIncludeFontPadding(false)
        maxLines = 1
        visibility = View.GONE
        setTextColor(context.requireAttrColor(R.attr.sc_title_text))
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.body))
    }
    val membershipTagView = TagView(context)

    init {
        minimumHeight = MIN_HEIGHT_DP.dp

        addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(expiresTextView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(membershipTagView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))

        // The attributes are read after the children are added, because both setters write into
        // those children.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MembershipHeaderView, defStyle, 0)
        a.getText(R.styleable.MembershipHeaderView_expireText)?.let {setExpireText(it)}
        a.getText(R.styleable.MembershipHeaderView_tagText)?.let {setMembershipText(it)}
        // The TypedArray must be recycled once it has been read.
        a.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val w = right - left
        val h = bottom - top

        val isExpireVisible = expiresTextView.visibility == View.VISIBLE

        if (isExpireVisible) {
            backgroundView.layout(0, 0, w, h)
        } else {
            backgroundView .layout(0, 0, 0, 0)
        }
        val scale = h.toFloat() / BASE_HEIGHT
        // At h = 48 the gaps are 40 and 20 px; at h = 24 they shrink to 20 and 10.
        val expiresGap = (EXPIRES_MARGIN_BASE * scale).toInt()
        val tagGap = (TAG_GAP_BASE * scale).toInt()

        val textLeft: Int
        if (isExpireVisible) {
            // The expiry text sits after a leading gap, and the tag starts one tag gap past the
            // text's right edge. Without expiry text, the tag starts at x = 0.
            val textRight = expiresGap + expiresTextView.measuredWidth
            expiresTextView.layout(expiresGap, 0, textRight, h)
            textLeft = textRight + tagGap
        } else {
            expiresTextView.layout(0, 0, 0, 0)
            textLeft = 0
        }
        val tagRight = textLeft + membershipTagView.measuredWidth
        membershipTagView.layout(textLeft, 0, tagRight, h)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val hSize = resolveSize(MIN_HEIGHT_DP.dp, heightMeasureSpec)
        // Height comes from MIN_HEIGHT_DP.dp resolved against the parent's spec. It is then forced
        // EXACTLY on every child, so the children match the row height.
        val hMeasureSpec = MeasureSpec.makeMeasureSpec(hSize, MeasureSpec.EXACTLY)

        val isExpireVisible = expiresTextView.visibility == View.VISIBLE
        if (isExpireVisible) {
            // Visible text is measured at its natural width, and hidden text gets an exact width
            // of zero.
            expiresTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), hMeasureSpec)
        } else{
            expiresTextView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), hMeasureSpec)
        }

        membershipTagView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), hMeasureSpec)

        val scale = hSize.toFloat() / BASE_HEIGHT
        // Example: hSize 96 gives scale 2, so the wanted width is 80 + text width + 40 + tag width
        // before the parent's spec limits it.
        val wSize = resolveSize(if (isExpireVisible) {
            (EXPIRES_MARGIN_BASE * scale).toInt() + expiresTextView.measuredWidth +
                    (TAG_GAP_BASE * scale).toInt() + membershipTagView.measuredWidth
        } else {
            membershipTagView.measuredWidth
        }, widthMeasureSpec)

        // The background spans the resolved width only while the expiry text is shown.
        backgroundView.measure(MeasureSpec.makeMeasureSpec(
                if (isExpireVisible) {wSize} else {0},
                MeasureSpec.EXACTLY), hMeasureSpec)

        setMeasuredDimension(wSize, hSize)
    }

    fun setExpireText(text: CharSequence?) {
        expiresTextView.text = text
        val visibility = if (text.isNullOrEmpty()) {View.GONE} else {View.VISIBLE}
        expiresTextView.visibility = visibility
        backgroundView.visibility = visibility
    }

    fun setExpireTime(time: Long?) {
        // The time is in seconds and is multiplied by 1000 before formatting. A null, zero or
        // negative value hides the expiry text and the background.
        setExpireText(time?.takeIf {it > 0}?.let {
            context.getString(R.string.membership_expires,
                    DateUtils.formatMillis(context.getString(R.string.date_format_year_month_day), it * 1000)
            )
        })
    }

    fun setMembershipPlus(isPlus: Boolean) {
        setMembershipText(context.getString(if (isPlus) {R.string.membership_plus} else {R.string.membership}))
    }

    fun setMembershipText(text: CharSequence?) {
        membershipTagView.text = text
    }

    private companion object {
        const val MIN_HEIGHT_DP = 24
        const val BASE_HEIGHT = 48f
        const val EXPIRES_MARGIN_BASE = 40f
        const val TAG_GAP_BASE = 20f
    }
}
