/*
 * A list-choice row showing a speaker icon and the word's pinyin. bindData picks one colour from
 * the item's state and applies it to both the text and the icon. The pinyin collapses while the
 * word is unrevealed. updatePlaying compares this row's index with the currently playing index and
 * swaps between the animated and idle icon. The playing flag keeps repeated updates from
 * restarting the animation, and detaching resets both the flag and the icon.
 */
package com.teltatro.zalnevio.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.model3.ChooseItem
import app.model3.ItemState
import com.teltatro.R
import com.teltatro.databinding.PinyinSpeakerBinding2
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import app.view.BaseItemView

/**
 * A choice item with a speaker icon followed by the word's pinyin, which stays hidden
 * until the word is revealed. The icon animates while the item's audio plays.
 */
class WordToneItemView(context: Context) : BaseItemView<ChooseItem<RevealableWord>>(context) {

    private val binding = PinyinSpeakerBinding2.inflate(LayoutInflater.from(context), this, true)
    /**
     * Caches whether the icon currently shows the animation, so updatePlaying can skip calls that
     * change nothing.
     */
    private var playing = false

    override fun setupLayout() {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
    }

    override fun updatePlaying(index: Int, currentIndex: Int) {
        // With index 2, a currentIndex of 2 starts the animation, and a later currentIndex of -1
        // or 3 returns the icon to idle.
        val shouldPlay = (index == currentIndex)
        if (playing == shouldPlay) return
        playing = shouldPlay
        (binding.speaker.drawable as? AnimationDrawable)?.stop()
        binding.speaker.setImageResource(
            if (playing) R.drawable.voice_lap else R.drawable.voice
        )
        if (playing) {
            (binding.speaker.drawable as? AnimationDrawable)?.start()
        }
    }

    override fun bindData(item: ChooseItem<RevealableWord>) {
        binding.pinyin.text = item.data.word.Pinyin
        // GONE rather than INVISIBLE, so an unrevealed row leaves only the speaker's space.
        binding.pinyin.visibility = if (item.data.revealed) View.VISIBLE else View.GONE
        // A selected item gets the same colour as a wrong one; any state not listed uses the theme
        // text colour.
        val color = when (item.state) {
            is ItemState.SelectedState, is ItemState.WrongState ->
                context.requireColor(R.color.incorrectColor)
            is ItemState.CorrectState ->
                context.requireColor(R.color.success_text)
            is ItemState.HintState ->
                context.requireColor(R.color.hint_color)
            else -> context.requireAttrColor(R.attr.textColor)
        }
        binding.pinyin.setTextColor(color)
        // Tint the speaker icon to match the pinyin colour.
        binding.speaker.imageTintList = ColorStateList.valueOf(color)
    }

    override fun onDetachedFromWindow() {
        (binding.speaker.drawable as? AnimationDrawable)?.stop()
        // Clearing the flag lets the next updatePlaying after reattachment apply the animation
        // again instead of returning early.
        playing = false
        binding.speaker.setImageResource(R.drawable.voice)
        super.onDetachedFromWindow()
    }
}
