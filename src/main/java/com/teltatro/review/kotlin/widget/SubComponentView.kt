/*
 * Shows a name and its content in an inflated two-text layout. At construction the name gets the
 * typeface applied by setSpccTypeface and the Chinese locale. setNameAndContent replaces both
 * texts together.
 */
package com.teltatro.review.kotlin.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ContentNameBinding
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.localeChina

class SubComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val binding = DataBindingUtil.inflate<ContentNameBinding>(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_sub_component,
        this,
        true
    )

    init {
        // Applied once here, so later text changes keep this typeface and locale.
        PinyinTypefaceHelper.getInstance(context).setSpccTypeface(binding.name)
        binding.name.localeChina()
    }

    fun setNameAndContent(name: String, content: String) {
        binding.name.text = name
        binding.content.text = content
    }
}
