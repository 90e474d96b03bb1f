/*
 * Inflates the grammar title layout into this FrameLayout and exposes setText to fill its single
 * title view.
 */
package com.teltatro.grammarcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.TitleTextBinding

class GTextView : FrameLayout {
    private val binding= DataBindingUtil.inflate<TitleTextBinding>(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.layout_grammar_title, this, true
    )
    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    /**
     * Replaces the title text each call, with no formatting or highlighting applied.
     */
    fun setText(str: String){
        binding.titleText.text= str
    }

}
