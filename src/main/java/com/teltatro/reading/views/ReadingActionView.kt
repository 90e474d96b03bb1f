/*
 * A frame layout that inflates a data-bound layout holding two image buttons into itself and
 * exposes those buttons, so a screen can attach click handling without touching the binding.
 */
package com.teltatro.reading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.AiReportButtonsBinding

class ReadingActionView : FrameLayout {
    private val binding: AiReportButtonsBinding

    val aiButton: ImageButton
        get() = binding.aiBtn
    val reportButton: ImageButton
        get() = binding.reportBtn

    constructor(context: Context) : this(context, null)

    /**
     * The layout is inflated with attachToParent set to true, so the buttons become children of
     * this frame; the one-argument constructor routes here with null attributes.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            DataBindingUtil.inflate(inflater, R.layout.layout_reading_function_view, this, true)
    }
}
