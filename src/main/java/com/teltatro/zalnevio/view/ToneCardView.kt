package com.teltatro.zalnevio.view

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.teltatro.R
import com.zalsalix.ext.dp
import com.zalsalix.ext.requireAttrColor

/**
 * One tone card in the overview grid, inflated from the `view_tone_card` layout:
 * pinyin, caption, a tone picture and a speaker icon.
 */
class ToneCardView(context: Context) : CardView(context) {

    private val icon: ImageView

    init {
        radius = 15.dp.toFloat()
        cardElevation = 2.dp.toFloat()
        preventCornerOverlap = false
        setCardBackgroundColor(context.requireAttrColor(R.attr.view_background))
        LayoutInflater.from(context).inflate(R.layout.view_tone_card, this, true)
        icon = findViewById(R.id.icon)
        isClickable = true
        isFocusable = true
    }

    /** Applies one tone example; the picture's height and top offset depend on the tone. */
    fun setContent(tone: Int, caption: String, pinyin: String) {
        findViewById<TextView>(R.id.pinyin)!!.text = pinyin
        findViewById<TextView>(R.id.caption)!!.text = caption
        val image = findViewById<ImageView>(R.id.image)!!
        // tone must be 1–4; it indexes this list as tone − 1.
        image.setImageResource(
            listOf(
                R.drawable.tone_example_1_meili,
                R.drawable.tone_example_2_difang,
                R.drawable.tone_example_3_jiejie,
                R.drawable.tone_example_4_xiexie
            )[tone - 1]
        )
        val lp = image.layoutParams as FrameLayout.LayoutParams
        // Tone 1's picture is shorter and lower, ending 88dp from the top (30 + 58). Tones 2–4 all
        // end at 113dp (80 + 33, 79.5 + 33.5).
        lp.height = when (tone) {
            1 -> 30.dp
            3 -> 79.5f.dp
            else -> 80.dp
        }
        lp.topMargin = when (tone) {
            1 -> 58.dp
            3 -> 33.5f.dp
            else -> 33.dp
        }
        // The params are reassigned so that the changed size and margin are laid out again.
        image.layoutParams = lp
    }

    /** Switches the speaker icon between its animated and idle images. */
    fun setPlaying(playing: Boolean) {
        (icon.drawable as? AnimationDrawable)?.stop()
        // The previous animation is stopped before the image is swapped. The new one is started
        // only after it is set.
        icon.setImageResource(if (playing) R.drawable.voice_lap else R.drawable.voice)
        if (playing) {
            (icon.drawable as? AnimationDrawable)?.start()
        }
    }
}
