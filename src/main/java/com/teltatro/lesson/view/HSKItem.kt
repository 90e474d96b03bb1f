/*
 * Shows a card with a title, a progress bar and one of three states. setItemColorType stores the
 * colour type, tints the state image, colours the upper container and rebuilds the progress
 * drawable. setCurrentState switches icons, clickability and text and icon colours. Call order
 * matters: STATE_LOCKED replaces the upper container background that setItemColorType sets, but
 * STATE_DEFAULT and STATE_UNLOCKED do not restore it. Moving from locked back to default therefore
 * keeps the locked background until setItemColorType runs again.
 */
package com.teltatro.lesson.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.HskCardBinding2
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class HSKItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, 0) {

    /**
     * Values for setCurrentState; any other value matches no branch and leaves the card unchanged.
     */
    companion object {
        const val STATE_DEFAULT = 0
        const val STATE_UNLOCKED = 1
        const val STATE_LOCKED = 2
    }

    private var colorType = 0
    private val binding: HskCardBinding2

    /**
     * Builds a two-layer drawable: a transparent background and a border-coloured layer clipped
     * horizontally from the left. The bar fills from left to right in proportion to progress over
     * max; for example, 3 of 12 reveals the left quarter.
     */
    private fun setBarProgress(colorType: Int) {
        val background2 = GradientDrawable()
        background2.cornerRadius = 0f
        background2.setColor(Color.TRANSPARENT)

        val progress = GradientDrawable()
        progress.cornerRadius = 0f
        progress.setColor(ColorResources.getBorderColor(context, colorType))
        binding.cardUpperContainer.setBackgroundColor(
            ThemeResources.getAdjustedColor(
                context,
                colorType
            )
        )
        val layerDrawable = LayerDrawable(
            arrayOf(
                background2,
                ClipDrawable(progress, Gravity.LEFT, ClipDrawable.HORIZONTAL)
            )
        )
        // ProgressBar finds its layers by these ids and sets the clip level on the progress layer;
        // without them the fill would not follow the progress.
        layerDrawable.setId(0, android.R.id.background)
        layerDrawable.setId(1, android.R.id.progress)
        binding.barProgress.progressDrawable = layerDrawable
    }

    /**
     * Sets max before progress because ProgressBar clamps progress to the current max; progress 8
     * set under an old max of 5 would stay at 5. Makes the bar visible and never hides it again.
     */
    fun showProgress(progress: Int, maxProgress: Int) {
        binding.barProgress.setVisibility(View.VISIBLE)
        binding.barProgress.setMax(maxProgress)
        binding.barProgress.setProgress(progress)
    }

    /**
     * Replaces any earlier click listener on the card; in STATE_LOCKED the card is disabled, so
     * the callback does not fire.
     */
    fun setCardAnswer(cb: () -> Unit) {
        binding.card.setOnClickListener { cb.invoke() }
    }

    fun setCurrentState(state: Int) {
        when (state) {
            STATE_DEFAULT -> {
                binding.cardState.visible()
                binding.stateLockIcon.gone()
                binding.stateUnlockIcon.gone()
                binding.card.isEnabled = true
                binding.card.isClickable = true
                binding.cardTitle.setTextColor(context.requireColor(R.color.black))
                binding.playIcon.imageTintList =
                    ColorStateList.valueOf(context.requireColor(R.color.black))
            }
            STATE_UNLOCKED -> {
                binding.cardState.gone()
                binding.stateLockIcon.gone()
                binding.stateUnlockIcon.visible()
                binding.card.isEnabled = true
                binding.card.isClickable = true
                binding.cardTitle.setTextColor(context.requireColor(R.color.black))
                binding.playIcon.imageTintList =
                    ColorStateList.valueOf(context.requireColor(R.color.black))
            }
            // Disabling the card blocks the setCardAnswer callback, and the title and play icon
            // turn deep gray.
            STATE_LOCKED -> {
                binding.cardState.gone()
                binding.stateLockIcon.visible()
                binding.stateUnlockIcon.gone()
                binding.card.apply {
                    isEnabled = false
                    isClickable = false
                }
                binding.cardTitle.setTextColor(context.requireColor(R.color.deep_gray))
                binding.playIcon.imageTintList =
                    ColorStateList.valueOf(context.requireColor(R.color.deep_gray))
                binding.cardUpperContainer.setBackgroundColor(context.requireAttrColor(R.attr.requireColorBG))
            }
        }
    }

    fun setItemColorType(colorType: Int) {
        this.colorType = colorType
        binding.cardStateImg.imageTintList =
            ColorStateList.valueOf(ThemeResources.getOutlineColor(context, colorType))
        binding.cardStateImg.setBackgroundColor(
            ThemeResources.getInvertedColor(
                context,
                colorType
            )
        )
        setBarProgress(colorType)
    }

    fun setTitle(title: String) {
        binding.cardTitle.text = title
    }

    /**
     * Inflates hsk_item and attaches it to this view during construction, before any public method
     * can use binding.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.hsk_item, this, true)
    }

}
