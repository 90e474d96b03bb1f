/*
 * Builds a level badge from a background image, a foreground image and a BadgeLevelTextView label.
 * A size attribute read at construction sets the container width, the label preset and the height
 * of a step view. updateBadge and setBadge then take images from a Badge and pass the same level
 * and lock state to the label.
 */
package com.teltatro.badge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.badge.Badge
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.BadgeLevelBinding
import com.zalsalix.ext.getDp

class LevelBadgeView : FrameLayout {
    private val binding: BadgeLevelBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_badge_view_2, this, true
        )
        // Index 0 holds the size and falls back to 0 when unset. Only the int is needed, so the
        // TypedArray is recycled at once.
        val a = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.LevelBadgeView)
        val size = a.getInt(0, 0)
        a.recycle()

        // The same number is passed to setSize, so sizes 0, 1 and 2 use label presets 0, 1 and 2;
        // other values keep the layout's sizes.
        when (size) {
            0 -> {
                binding.mainContainer.layoutParams.width = 95.getDp()
                binding.lvView.setSize(0)
                binding.step.layoutParams.height = 3.getDp()
            }
            1 -> {
                binding.mainContainer.layoutParams.width = 143.getDp()
                binding.lvView.setSize(1)
                binding.step.layoutParams.height = 5.getDp()
            }
            2 -> {
                binding.mainContainer.layoutParams.width = 285.getDp()
                binding.lvView.setSize(2)
                binding.step.layoutParams.height = 10.getDp()
            }
        }
    }

    /**
     * Exposes the inner label so callers can change it beyond updateBadge.
     */
    fun getLvView() = binding.lvView

    fun updateBadge(badge: Badge, isUnlocked: Boolean, level: Int) {
        // The background call gets the inverted flag, meaning locked, while the foreground
        // switches between the level image and the locked default.
        binding.badgeBottom.setImageResource(badge.getBadgeBg(level, isUnlocked.not()))
        if (isUnlocked) {
            binding.badgeTop.setImageResource(badge.getLevelResId(this.context, level))
        } else {
            binding.badgeTop.setImageResource(badge.getLockedDefault())
        }
        binding.lvView.updateLevel(isUnlocked, level)
    }

    /**
     * Shows the badge at currentLevel and always as unlocked.
     */
    fun setBadge(badge: Badge) {
        binding.badgeBottom.setImageResource(badge.getBadgeBg(badge.currentLevel, false))
        binding.badgeTop.setImageResource(badge.getLevelResId(this.context))
        binding.lvView.updateLevel(true, badge.currentLevel)
    }
}
