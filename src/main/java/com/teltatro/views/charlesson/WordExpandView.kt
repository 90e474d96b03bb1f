package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.databinding.ComponentHanziBinding

class WordExpandView : FrameLayout {

    private val binding: ComponentHanziBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.mutiple_word_component_expand_view_unit, this, true)
    }

    /**
     * Each call adds another SingleWordComponentExpandView under the existing children without
     * removing any, so calling it twice shows two component blocks.
     */
    fun setExpandableContent(text: String, components: List<ComponentInfo>) {
        binding.hanzi.text = text
        binding.componentLayout.addView(SingleWordComponentExpandView(context).apply {
            setComponents(components)
        })
    }

}
