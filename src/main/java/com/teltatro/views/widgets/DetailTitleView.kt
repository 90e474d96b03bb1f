package com.teltatro.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.teltatro.databinding.SideBarBinding

/** A section title of the word and lesson detail pages: a coloured side bar before the text. */
class DetailTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val binding: SideBarBinding = SideBarBinding.inflateView(LayoutInflater.from(context), this, true)

    var text: CharSequence?
        get() = binding.title.text
        set(value) {
            binding.title.text = value
        }
}
