/*
 * Shows one word's pinyin above a sound icon, inflated into a vertical, horizontally centered
 * stack that can be clicked. bindWord switches between a lite style and a full style. setPlaying
 * swaps the icon between an animated drawable and a static drawable, and the view stops playing
 * when it leaves the window.
 */
package com.teltatro.zalnevio.view

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Word
import com.zalsalix.ext.getDp

class Tone8WordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val pinyinText: TextView
    private val soundIcon: ImageView

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.view_tone8_word_content, this, true)
        pinyinText = findViewById(R.id.Pinyin)
        soundIcon = findViewById(R.id.SoundIcon)

        isClickable = true
        isFocusable = true
    }

    fun bindWord(word: Word, lite: Boolean = false) {
        // In lite mode the text is 48 and normal weight with whitespace removed; in full mode it
        // is 80 and bold. Both line heights are 1.2 times the text size: 57.6 and 96.
        pinyinText.text = if (lite) {
            word.Pinyin.filter { !it.isWhitespace() }
        } else {
            word.Pinyin
        }
        pinyinText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, if (lite) 48f else 80f)
        pinyinText.setTypeface(null, if (lite) Typeface.NORMAL else Typeface.BOLD)

        pinyinText.updateLayoutParams {
            height = if (lite) getDp(57.6f) else getDp(96)
        }
    }

    fun setPlaying(playing: Boolean) {
        (soundIcon.drawable as? AnimationDrawable)?.stop()
        soundIcon.setImageResource(if (playing) R.drawable.anim_play else R.drawable.ic_tone8_play_static)
        // The drawable is read again after setImageResource. If the new image is not an
        // AnimationDrawable, the method returns here.
        val animation = soundIcon.drawable as? AnimationDrawable ?: return
        if (playing) {
            animation.start()
        }
    }

    override fun onDetachedFromWindow() {
        // Stopping before super ensures no animation keeps running once the view is gone.
        setPlaying(false)
        super.onDetachedFromWindow()
    }
}
