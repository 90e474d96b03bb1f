/*
 * Inflates a container layout and fills it with one SentenceView per string passed to setUp, kept
 * in list order.
 */
package com.teltatro.grammarcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ContainerBinding

class SentenceListView : FrameLayout {
    private val binding: ContainerBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_g_mother_slot_view, this, true)

    }

    fun setUp(date: List<String>) {
        // Earlier rows are cleared first, so each setUp call replaces the list instead of
        // appending; an empty list leaves the container empty.
        binding.container.removeAllViews()
        date.forEach {
            val v = SentenceView(context)
            v.setSentence(it)
            binding.container.addView(v)
        }
    }
}
