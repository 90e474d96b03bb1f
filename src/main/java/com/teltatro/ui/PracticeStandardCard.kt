/*
 * A rounded card that shows an icon, a title and either a count or a VIP badge for a practice
 * module. Icon and title come from XML attributes read once at construction. applyEnterAuthStyle
 * swaps between normal and muted colours, and the count and VIP badge are kept from showing
 * together: showing either one hides the other.
 */
package com.teltatro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.VideoCardBinding
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor

class PracticeStandardCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    private val binding: VideoCardBinding

    /**
     * Records the last value passed to applyEnterAuthStyle; nothing in this class reads it back.
     */
    var hasEnterAuth: Boolean = false

    /**
     * Records the last value passed to showVipIcon.
     */
    var displayVip: Boolean = false

    init {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_practice_standard_card, this, true)
        this.setCardBackgroundColor(requireAttrColor(context, R.attr.cardBackground))
        this.setRadius(getDp(15).toFloat())
        val styledAttrs = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.PracticeStandardCard)
        // Index 0 is the icon and index 1 the title in the PracticeStandardCard attribute set. A
        // result of -1 means the attribute was not set, and the layout default is then kept.
        val iconResId = styledAttrs.getResourceId(0, -1)
        val titleResId = styledAttrs.getResourceId(1, -1)
        if (iconResId != -1) {
            binding.cardIcon.setImageResource(iconResId)
        }
        if (titleResId != -1) {
            binding.cardTitle.setText(titleResId)
        }
        // The typed array must be released once both ids have been read.
        styledAttrs.recycle()
    }

    fun applyEnterAuthStyle(enterAuth: Boolean) {
        hasEnterAuth = enterAuth
        // When access is granted the icon is fully opaque with normal colours; when it is not, the
        // icon drops to half alpha and the count and title share the disabled colour on a
        // surface-variant background.
        if (enterAuth) {
            binding.cardIcon.setAlpha(1.0f)
            val primary = requireAttrColor(context, R.attr.colorModuleTitle)
            binding.countAbout.setTextColor(requireAttrColor(context, R.attr.colorModuleCount))
            binding.cardTitle.setTextColor(primary)
            this.setCardBackgroundColor(requireAttrColor(context, R.attr.cardBackground))
        } else {
            binding.cardIcon.setAlpha(0.5f)
            val muted = requireAttrColor(context, R.attr.colorModuleDisabledTitle)
            binding.countAbout.setTextColor(muted)
            binding.cardTitle.setTextColor(muted)
            this.setCardBackgroundColor(requireAttrColor(context, R.attr.colorSurfaceVariant))
        }
    }

    fun setCountVisible(isVisible: Boolean) {
        binding.countAbout.changVisible(isVisible)
        // Showing the count hides the VIP badge, so the two never appear at once.
        if (isVisible && binding.videoVip.visibility == View.VISIBLE) {
            binding.videoVip.gone()
        }
    }

    fun showVipIcon(vip: Boolean) {
        displayVip = vip
        binding.videoVip.vip()
        binding.videoVip.changVisible(vip)
        // In the same way, showing the badge hides the count; hiding either one does not bring the
        // other back.
        if (vip && binding.countAbout.visibility == View.VISIBLE) {
            binding.countAbout.gone()
        }
    }

    fun setCardNum(num: String) {
        binding.countAbout.text = num
    }
}
