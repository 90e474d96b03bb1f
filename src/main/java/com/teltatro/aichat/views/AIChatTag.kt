/*
 * Custom frame layout that inflates the AI chat tag layout into itself. Callers use it to switch
 * between its beta and premium tags and to choose the text of the premium label.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.PremiumTagBinding
import com.zalsalix.ext.changVisible

class AIChatTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    
    private val binding: PremiumTagBinding
    
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_ai_chat_tag, this, true)
    }

    /**
     * The beta and premium tags receive opposite visibility flags, so one call switches both of
     * them together.
     */
    fun updateTagVisibility(isPremium: Boolean) {
        binding.betaTag.changVisible(isPremium)
        binding.premiumTag.changVisible(!isPremium)
    }

    fun setPremiumTag(isPro: Boolean) {
        // Pro users get the menu_gold string, and all other users get the after-trial string.
        val textResId = if (isPro) {
            R.string.menu_gold
        } else {
            R.string.menu_after_trial
        }
        binding.premiumLabel.setText(textResId)
    }
}
