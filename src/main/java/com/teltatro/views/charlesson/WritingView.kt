/*
 * Wraps the character-writing layout and gives access to its writing view through
 * applyWrittenDelay.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.CharacterWritingBinding3

class WritingView : FrameLayout {

    private val binding: CharacterWritingBinding3

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.character_writing, this, true)
    }

    /**
     * Sets the written-stroke display delay, 500 ms unless given, and returns the inner view so
     * callers can keep configuring it.
     */
    fun applyWrittenDelay(ms: Long = 500L): CharacterWritingView {
        return binding.characterView.apply {
            showWrittenDelay = ms
        }
    }
}
