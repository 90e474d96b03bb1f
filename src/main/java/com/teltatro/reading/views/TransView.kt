/*
 * A frame view that inflates one data-binding layout into itself and shows a given string in that
 * layout's content view.
 */
package com.teltatro.reading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.databinding.DataBindingUtil
import com.teltatro.databinding.TextContentBinding3

class TransView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    @AttrRes defStyleRes: Int = 0,
) : FrameLayout(context, attr, defStyleRes, 0) {
    private val binding: TextContentBinding3 =
        DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            2131559638,
            this,
            true)

    /**
     * Replaces the content text directly. The binding already exists after construction, so this
     * can be called right away.
     */
    fun setTrans(w: String) {
        binding.content.text = w
    }
}
