/*
 * Custom badge that inflates card_badge_view into itself and shows an image next to a styled text
 * label. The constructor's init step inflates the layout and binds mCardBadge and mBadgeMainText
 * with ButterKnife, so both fields stay null until that finishes. setBadgeText builds one
 * spannable with a large main part and an optional smaller second part, and setBadge swaps the
 * image.
 */
package com.teltatro.views

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import butterknife.BindView
import butterknife.ButterKnife

import com.teltatro.R
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireDimensionDp

class CardBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.card_badge)
    @JvmField
    var mCardBadge: AppCompatImageView? = null

    @BindView(R.id.badge_main_text)
    @JvmField
    var mBadgeMainText: AppCompatTextView? = null

    init {
        inflateLayout(context)
    }

    /**
     * Inflates with attachToRoot true so the layout's views become children of this FrameLayout,
     * then binds the annotated fields from that tree.
     */
    private fun inflateLayout(context: Context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.card_badge_view, this, true)
        ButterKnife.bind(this, view)
    }


    fun setBadgeText(formmer: String, s: String?) {
        val style1 = SpannableStringBuilder(formmer)
        if (s != null) {
            style1.append("\u00A0\u00A0")
            style1.append(s)
        }
        val ts1 = context.requireDimensionDp(R.dimen.sp25)
        // Passing true to AbsoluteSizeSpan makes the size count in dip rather than raw pixels.
        style1.setSpan(AbsoluteSizeSpan(ts1, true), 0, formmer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        style1.setSpan(StyleSpan(Typeface.BOLD), 0, formmer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val cl1 = context.requireAttrColor(R.attr.colorNormalText)
        style1.setSpan(ForegroundColorSpan(cl1), 0, formmer.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        if (s != null) {
            val ts2 = context.requireDimensionDp(R.dimen.sp19)
            // The +2 skips the two non-breaking spaces, so the gap between the parts stays
            // unstyled.
            style1.setSpan(AbsoluteSizeSpan(ts2, true), formmer.length + 2, style1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            style1.setSpan(StyleSpan(Typeface.BOLD), formmer.length + 2, style1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            val cl2 = context.requireAttrColor(R.attr.caseSecondText)
            style1.setSpan(ForegroundColorSpan(cl2), formmer.length + 2, style1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        mBadgeMainText?.text = style1
    }

    fun setBadge(resId: Int) {
        mCardBadge!!.setImageResource(resId)
    }

}
