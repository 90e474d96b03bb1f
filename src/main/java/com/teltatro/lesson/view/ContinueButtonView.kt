/*
 * A frame view wrapping a single continue button. A tap calls gone() on this view and then runs
 * extarCallback, if one is set.
 */
package com.teltatro.lesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ContinueButtonBinding
import com.zalsalix.ext.gone
import com.zalsalix.ext.setOnSingleClickCallback

class ContinueButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding: ContinueButtonBinding =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_listening_panel,
            this,
            true,
        )

    /**
     * Optional hook that runs after gone() has been called on the view. It must be assigned before
     * the button is tapped, because a null value is skipped.
     */
    var extarCallback: (() -> Unit)? = null

    init {
        binding.continueBtn.setOnSingleClickCallback {
            onContinueClick()
        }
    }

    private fun onContinueClick() {
        this.gone()
        extarCallback?.invoke()
    }
}
