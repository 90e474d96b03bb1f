/*
 * A stage header button with a title and an optional select-all area whose check state is set from
 * outside. The layout is inflated once in init. The caller pushes the check state through
 * setTopicChecked and handles taps through the callback.
 */
package com.teltatro.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.TopicSelectBinding
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.intoCheckBox

class StageSelectButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding: TopicSelectBinding

    init {
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_staged_button, this, true)
    }

    fun setTopicChecked(isChecked: Boolean) {
        // This only sets the box's look; the class keeps no checked state of its own.
        binding.topicSelect.intoCheckBox(isChecked)
    }

    fun setSelectAllVisible(isVisible: Boolean) {
        binding.selectAllLayout.changVisible(isVisible)
    }

    /**
     * Both the select-all button and the checkbox run the same callback, so the caller decides the
     * new state and sends it back through setTopicChecked. A later call replaces both listeners.
     */
    fun setSelectAllCallback(call: () -> Unit) {
        binding.selectAllButton.setOnClickListener { call.invoke() }
        binding.topicSelect.setOnClickListener { call.invoke() }
    }

    fun setStageName(title: String) {
        binding.buttonTitle.text = title
    }
}
