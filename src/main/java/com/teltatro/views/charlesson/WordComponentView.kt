/*
 * Shows a whole word beside a list of its components: setContent writes the word and passes the
 * list on to the inner component view. The binding is inflated once, in the two-argument
 * constructor that both constructors run.
 */
package com.teltatro.views.charlesson

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.ComponentInfo
import com.teltatro.databinding.SingleWordItemBinding

class WordComponentView : FrameLayout {

    private val binding: SingleWordItemBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.mutiple_word_component_view, this, true)
    }

    fun setContent(word: String, components: List<ComponentInfo>) {
        binding.hanzi.text = word
        binding.componentView.setComponents(components)
    }
}
