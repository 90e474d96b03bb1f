/*
 * Card for the premium revive option, with two looks. setPremiumStyle gives it the Free premium
 * styling and makes taps open the premium page. setAvailable switches between a dimmed owned look
 * whose taps do nothing and an active look whose taps run useClick. setPremiumStyle and
 * setAvailable(true) both go through setOnClickListener, so whichever runs later replaces the
 * other's handler.
 */
package com.teltatro.streak.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.StatusItemBinding
import com.teltatro.kotlin.utils.PremiumNavigator
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ui.common.BaseCardView

class PremiumReviveButton : BaseCardView {
    private val binding: StatusItemBinding
    /**
     * Runs on a tap only after setAvailable(false); while it is null, the tap does nothing.
     */
    var useClick: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.status_item, this, true)
    }

    fun setPremiumStyle() {
        binding.icon.setImageResource(R.drawable.streak_free)
        binding.icon.alpha = 1f
        // Raised by 2 dp through getDp, the same elevation as the active look in setAvailable.
        this.elevation = getDp(2).toFloat()
        setCardBackgroundColor(requireAttrColor(context, R.attr.color_tip_status_premium))
        val textColor = requireAttrColor(context, R.attr.color_tip_status_premium_text)
        binding.stateText.setTextColor(textColor)
        binding.title.setTextColor(textColor)
        binding.subTitle.setTextColor(textColor)
        binding.stateText.setText(R.string.free)
        this.setOnClickListener { trackRelatedClick(it) }
    }

    fun setAvailable(available: Boolean) {
        // Both branches use this same icon and differ only in its alpha: 0.2 when available and 1
        // otherwise.
        binding.icon.setImageResource(R.drawable.ic_connect_fail)
        if (available) {
            // A true flag gives the owned look: the card is flattened, its background is the
            // inner-content color and all three texts turn lighter.
            this.setOnClickListener { ignoreClick(it) }
            binding.icon.alpha = 0.2f
            this.elevation = 0f
            binding.stateText.setText(R.string.item_owned)
            binding.stateText.setTextColor(requireAttrColor(context, R.attr.color_text_lighter))
            binding.title.setTextColor(requireAttrColor(context, R.attr.color_text_lighter))
            binding.subTitle.setTextColor(requireAttrColor(context, R.attr.color_text_lighter))
            setCardBackgroundColor(requireAttrColor(context, R.attr.color_background_inner_content))
        } else {
            setOnSingleClickCallback(this) { useClick?.invoke() }
            this.elevation = getDp(2).toFloat()
            setCardBackgroundColor(requireAttrColor(context, R.attr.color_getting_status_not_ready))
            binding.icon.alpha = 1f
            binding.stateText.setText(R.string.item_available)
            binding.stateText.setTextColor(requireColor(context, R.color.quizFont))
            binding.title.setTextColor(requireAttrColor(context, R.attr.color_text_normal))
            binding.subTitle.setTextColor(requireColor(context, R.color.themeForegroundDarker))
        }
    }

    private fun trackRelatedClick(it: View) {
        // The source tag "item_related" and false are passed as given; the View argument is not
        // used.
        PremiumNavigator.openPremiumFrom(
            "item_related",
            false
        )
    }

    /**
     * Registering this empty handler replaces trackRelatedClick, so taps on an owned card do
     * nothing.
     */
    private fun ignoreClick(it: View) {
    }
}
