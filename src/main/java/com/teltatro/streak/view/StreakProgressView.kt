/*
 * A tappable count badge that shows goal progress as `progress/total` over a rounded background
 * tinted with the theme's primary color. It re-reads theme colors whenever the configuration
 * changes, and it tells accessibility services it is a button whose description includes the
 * count.
 */
package com.teltatro.streak.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Button
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.CountBinding
import com.zalsalix.ext.getDpf
import com.zalsalix.ext.requireAttrColor

class StreakProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
        DataBindingUtil.inflate<CountBinding>(LayoutInflater.from(context), R.layout.layout_streak_shield_button, this, true)

    init {
        isClickable = true
        isFocusable = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        contentDescription = context.getString(R.string.activity_streak_goal)
        updateColors()
    }

    /**
     * Builds a new drawable on each call, so theme colors resolved after a configuration change
     * take effect.
     */
    fun updateColors() {
        background = GradientDrawable().apply {
            cornerRadius = getDpf(10)
            setColor(context.requireAttrColor(R.attr.colorPrimary))
            // Drawable alpha runs 0–255, so 38 gives roughly 15% opacity over the primary color.
            alpha = 38
        }
        binding.count.setTextColor(context.requireAttrColor(R.attr.colorText1))
    }

    fun setProgress(progress: Int, total: Int) {
        binding.count.text = "$progress/$total"
        // Screen readers hear the goal label followed by the count, for example "… 3/7" after
        // `setProgress(3, 7)`.
        contentDescription = "${context.getString(R.string.activity_streak_goal)} ${binding.count.text}"
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateColors()
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Reporting the `Button` class name makes the view be announced as a button.
        info.className = Button::class.java.name
    }
}
