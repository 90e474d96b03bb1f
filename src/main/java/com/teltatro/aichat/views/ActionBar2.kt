/*
 * Inflates a form prompt layout into this frame and resets the go-to-form control once at
 * construction; callers then wire both of its buttons through bindActions.
 */
package com.teltatro.aichat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.FeedBinding
import com.zalsalix.ext.setOnSingleClickCallback

open class ActionBar2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = DataBindingUtil.inflate<FeedBinding>(
        LayoutInflater.from(context), R.layout.layout_google_form_view, this, true)
    
    init {
        binding.goToForm.resetState()
    }
    
    /**
     * The later listener replaces any earlier one, while the go action is routed through
     * setOnSingleClickCallback rather than a plain click listener.
     */
    fun bindActions(go: () -> Unit, later: () -> Unit) {
        binding.goToForm.setOnSingleClickCallback { go.invoke() }
        binding.later.setOnClickListener { later.invoke() }
    }
}
