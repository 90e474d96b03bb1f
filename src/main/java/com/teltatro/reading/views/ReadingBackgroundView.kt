/*
 * Inflates the intro layout into this frame and sets its background once, at construction, from
 * one of the light and dark intro mipmaps chosen through darkModeValue.
 */
package com.teltatro.reading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.IntroBookBinding
import com.zalsalix.ext.darkModeValue

class ReadingBackgroundView : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<IntroBookBinding>(inflater, R.layout.new_release_reading_intro_view, this, true)
        // This is the only place the background is picked, so a theme change after the view is
        // built is not applied to it.
        binding.introLayout.setBackgroundResource(darkModeValue(R.mipmap.intro_background, R.mipmap.intro_background_dark))
    }

    private val binding: IntroBookBinding
}
