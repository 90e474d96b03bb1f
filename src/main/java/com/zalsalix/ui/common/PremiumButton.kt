/*
 * A rounded, elevated card that shows an upsell label and opens PremiumIntroActivity when tapped.
 * The constructor inflates the content into the card, applies fixed card styling, then reads three
 * styleable attributes (type, label text, large flag). These adjust the label, sizing and colors
 * once, and nothing changes them afterwards.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.PremiumBannerBinding
import com.teltatro.premium.PremiumIntroActivity
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireColor

class PremiumButton : CardView {

    private lateinit var binding: PremiumBannerBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_premium_button, this, true)
        // The wavy selectable foreground plus isClickable give touch feedback on the card;
        // elevation and corner radius come from getDp values.
        foreground = context.getDrawable(R.drawable.selectable_foreground_wavy)
        clipChildren = false
        isClickable = true
        isEnabled = true
        cardElevation = getDp(2).toFloat()
        radius = getDp(27).toFloat()

        val attributes = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.PremiumButton)
        // Indexes 0 to 2 are type (default 1), text (falls back to the go_premium string when
        // unset) and the large flag (default false).
        val type = attributes.getInt(0, 1)
        val content = attributes.getString(1) ?: context.getString(R.string.go_premium)
        val isLarge = attributes.getBoolean(2, false)
        binding.premiumContent.text = content
        // When large, the container stops filling the width and wraps its content with getDp(20)
        // padding on each side; the layout params object is changed in place.
        if (isLarge) {
            val layoutParams = binding.premiumContainer.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = LayoutParams.WRAP_CONTENT
            binding.premiumContainer.setPadding(getDp(20), 0, getDp(20), 0)
        }
        // Only type 2 changes colors: text and icon get one gray from darkModeValue and the
        // container gets the opposite gray of the same pair. Any other type keeps the layout's
        // colors.
        if (type == 2) {
            val darkColor = requireColor(context, darkModeValue(R.color.material_gray_900, R.color.material_gray_100))
            binding.premiumContent.setTextColor(
                darkColor
            )
            binding.premiumIcon.imageTintList = ColorStateList.valueOf(darkColor)
            binding.premiumContainer.setBackgroundColor(
                requireColor(context, darkModeValue(R.color.material_gray_100, R.color.material_gray_900))
            )
        }

        attributes.recycle()

        // Every tap launches the intro screen with this view's context and the flag true.
        this.setOnClickListener {
            PremiumIntroActivity.launch(context, true)
        }
    }
}
