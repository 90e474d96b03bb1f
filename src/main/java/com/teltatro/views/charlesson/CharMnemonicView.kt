/*
 * Shows one character card: bindChar fills the hanzi, pinyin, translation, mnemonic text and
 * mnemonic image from a CharacterInfo2, hides each part whose source is blank, and wires the
 * speaker to audio resolved through CharLessonModel. Because bindChar resets the image, both
 * speaker listeners and the icon, it can be called again on the same view. Playback itself is left
 * to the caller, which receives this view in onPlay and drives the icon through setPlaying.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import com.teltatro.R
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.CharacterInfo2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.databinding.WordItemBinding9
import com.teltatro.utils.PinyinUtils2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.getRealText
import com.zalsalix.ext.localeChina
import kotlin.jvm.JvmOverloads

class CharMnemonicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * attachToParent is true, so the inflated layout becomes this FrameLayout's child and its
     * views can be used as soon as the view is constructed.
     */
    private val binding = WordItemBinding9.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.hanzi.localeChina()
    }

    fun bindChar(
        char: CharacterInfo2,
        cid: String,
        onLongPlayAudio: ((MediaSource) -> Unit)? = null,
        onPlay: (CharMnemonicView, MediaSource) -> Unit
    ) {
        binding.hanzi.text = char.getRealText()
        binding.pinyin.text = PinyinUtils2.joinPinyinSyllables(char.pinyin)
        binding.translation.text = char.trans
        binding.mnemonic.text = char.mnemonic.text.orEmpty()

        binding.pinyin.visibility = if (char.pinyin.isNotBlank()) VISIBLE else GONE
        binding.translation.visibility = if (char.trans.isNotBlank()) VISIBLE else GONE
        binding.mnemonic.visibility = if (!char.mnemonic.text.isNullOrBlank()) VISIBLE else GONE

        // Cleared first so that a rebind never leaves the previous character's image showing while
        // the new one loads, or when the new character has no image.
        binding.mnemonicImage.setImageDrawable(null)
        val hasImage = !char.mnemonic.image.isNullOrBlank()
        binding.mnemonicImage.visibility = if (hasImage) VISIBLE else GONE
        if (hasImage) {
            val resource = CharLessonModel.getMnemonicResource(char.mnemonic, cid)
            ImageUtils.loadImage(binding.mnemonicImage.context, binding.mnemonicImage, resource.path, resource.url)
        }

        val hasAudio = char.pron.isNotBlank()
        binding.speaker.visibility = if (hasAudio) VISIBLE else GONE
        // Replaced on every bind, with null when there is no pronunciation, so a reused view keeps
        // no closure over an earlier character.
        binding.speaker.setOnClickListener(
            if (hasAudio) {
                View.OnClickListener {
                    onPlay(this@CharMnemonicView, CharLessonModel.getCharResource(char, cid))
                }
            } else {
                null
            }
        )
        binding.speaker.setOnLongClickListener(
            if (hasAudio && onLongPlayAudio != null) {
                View.OnLongClickListener {
                    onLongPlayAudio.invoke(CharLessonModel.getCharResource(char, cid))
                    // Returning true consumes the long press, so the plain click handler does not
                    // also fire.
                    true
                }
            } else {
                null
            }
        )

        setPlaying(false)
    }

    fun applyTextSizes() {
        listOf(
            binding.pinyin to 28.8f,
            binding.hanzi to 57.6f,
            binding.translation to 28.8f,
            binding.mnemonic to 25.2f
        ).forEach { (textView, size) ->
            val lineHeight = ScreenUtils.dpToPx(size)
            // Line height and minimum height both get the dp size in pixels, so hanzi, for
            // example, keeps a 57.6 dp row even when its text is empty.
            TextViewCompat.setLineHeight(textView, lineHeight)
            textView.minHeight = lineHeight
            textView.gravity = Gravity.CENTER
        }
        binding.speaker.apply {
            val iconSize = ScreenUtils.dpToPx(24f)
            val marginStart = ScreenUtils.dpToPx(5f)
            (layoutParams as ViewGroup.MarginLayoutParams).also {
                it.width = iconSize
                it.height = iconSize
                it.marginStart = marginStart
                it.marginEnd = 0
                layoutParams = it
            }
            val basePadding = ScreenUtils.dpToPx(1f)
            setPadding(basePadding, basePadding, basePadding, basePadding)
        }
    }

    fun playIfVisible(): Boolean {
        return if (binding.speaker.visibility == VISIBLE) {
            // After bindChar, the speaker is visible only when a click listener was set, so the
            // result reports whether playback was requested.
            binding.speaker.performClick()
        } else {
            false
        }
    }

    /**
     * The safe casts make start and stop no-ops for a drawable that is not animated. Stopping
     * happens before the swap back to the static icon, because after the swap the speaker no
     * longer holds the animation.
     */
    fun setPlaying(playing: Boolean) {
        if (playing) {
            binding.speaker.setImageResource(R.drawable.sound_animation)
            (binding.speaker.drawable as? AnimationDrawable)?.start()
        } else {
            (binding.speaker.drawable as? AnimationDrawable)?.stop()
            binding.speaker.setImageResource(R.drawable.audio_icon)
        }
    }
}
