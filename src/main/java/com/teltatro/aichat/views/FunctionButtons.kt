/*
 * Shows four image toggles (sentence, translation, slow play, hint) and sends their clicks to one
 * optional listener. A click only notifies the listener and changes nothing here. Each button's
 * look changes when a FunctionState arrives in bindState, which copies the flags into isSelected
 * and recomputes every tint. Hiding the hint also clears its selection and tint, so a later show
 * starts out unselected.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import app.exercise.FunctionState
import com.teltatro.R
import com.teltatro.databinding.SentenceControlsBinding
import com.zalsalix.ext.gone
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class FunctionButtons @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: SentenceControlsBinding
    /**
     * Both tints are lazy, so their colors are first resolved in init, when updateButtonTints
     * first runs.
     */
    private val selectedTint = lazy { context.requireColor(R.color.primary) }
    private val unselectedTint = lazy { context.requireAttrColor(2130969032) }

    /**
     * Stays null until setFunctionClickListener is called; the safe calls below drop any click
     * that comes before then.
     */
    private var listener: FunctionClickListener? = null

    init {
        val inflater = context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The inflated layout is attached to this view here (attachToRoot true), so no addView
        // call is needed.
        binding = SentenceControlsBinding.inflate(inflater, this, true)

        binding.showSentence.setImageResource(R.drawable.controls_show_sentence)
        binding.showTrans.setImageResource(R.drawable.controls_hide_trans)
        binding.slowPlay.setImageResource(R.drawable.controls_slow_play_sound)
        binding.hint.setImageResource(R.drawable.controls_hint)

        binding.showSentence.setOnClickListener { listener?.onSentenceClick() }
        binding.showTrans.setOnClickListener { listener?.onTransClick() }
        binding.hint.setOnClickListener { listener?.onHintClick() }
        // Only the slow-play callback receives its ImageView; the other callbacks take no
        // arguments.
        binding.slowPlay.setOnClickListener { listener?.onSlowPlayClick(binding.slowPlay) }
        // No button is selected yet, so this gives every button the unselected tint.
        updateButtonTints()
    }

    private fun updateButtonTints() {
        applyTint(binding.showSentence, binding.showSentence.isSelected)
        applyTint(binding.showTrans, binding.showTrans.isSelected)
        applyTint(binding.hint, binding.hint.isSelected)
        applyTint(binding.slowPlay, binding.slowPlay.isSelected)
    }

    private fun applyTint(view: ImageView, selected: Boolean) {
        // A single-color list uses one tint in every view state, so the choice between the two
        // colors is made here from the flag.
        view.imageTintList = ColorStateList.valueOf(if (selected) selectedTint.value else unselectedTint.value)
    }

    fun hideSlowPlayAndHint() {
        binding.slowPlay.gone()
        binding.hint.gone()
    }

    /**
     * Tints do not follow isSelected on their own, so without updateButtonTints the buttons would
     * keep their old colors.
     */
    fun bindState(data: FunctionState) {
        binding.showSentence.isSelected = data.showSentence
        binding.showTrans.isSelected = data.showTrans
        binding.hint.isSelected = data.showHint
        binding.slowPlay.isSelected = data.playSlow
        updateButtonTints()
    }

    fun setFunctionClickListener(listener: FunctionClickListener) {
        this.listener = listener
    }

    fun setHintVisible(visible: Boolean) {
        if (visible) {
            binding.hint.visible()
        } else {
            // Selection and tint are cleared before hiding, so setHintVisible(true) later shows an
            // unselected hint even if bindState had selected it; the visible branch leaves
            // selection and tint alone.
            binding.hint.isSelected = false
            applyTint(binding.hint, false)
            binding.hint.gone()
        }
    }

    interface FunctionClickListener {
        fun onSentenceClick()
        fun onTransClick()
        fun onHintClick()
        fun onSlowPlayClick(img: ImageView)
    }
}
