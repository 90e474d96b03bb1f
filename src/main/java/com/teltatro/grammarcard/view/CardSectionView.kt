/*
 * Inflates a header layout into this frame and lets callers set its text and widen its vertical
 * spacing. The two-argument constructor does the inflation and attaches the binding to this view.
 * Because the one-argument constructor delegates to it, the header is ready whichever constructor
 * is used.
 */
package com.teltatro.grammarcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.HeaderBinding2
import com.zalsalix.ext.getDp

class CardSectionView : FrameLayout {

    private val binding: HeaderBinding2

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_g_card_header, this, true)
    }

    fun setHeader(string: String) {
        binding.header.text = string
    }

    /**
     * Changes the header's existing layout params in place to 30 top and bottom. GrammarCardDialog
     * calls this before adding the view, so the first layout picks up the margins.
     */
    fun applyMargins() {
        val params = binding.header.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = getDp(30)
        params.bottomMargin = getDp(30)
    }

}
