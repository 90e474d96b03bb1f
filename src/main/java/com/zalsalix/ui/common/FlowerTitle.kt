/*
 * A title text view filled from an XML attribute. Its accessors return the view either unchanged
 * or after applying a bold or normal typeface.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.FlowerTitleBinding2
import com.teltatro.utils.common.PinyinTypefaceHelper

class FlowerTitle: FrameLayout {

    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            DataBindingUtil.inflate(inflater, R.layout.layout_flower_title, this, true)


        val typedArray =
            context.obtainStyledAttributes(
                    attrs,
                    AppResources.StyleableAttrs.FlowerTitle
            )
        // Null when the attribute is absent, which leaves the title empty.
        val text = typedArray.getString(0)
        binding.title.text = text
        typedArray.recycle()
    }

    private val binding: FlowerTitleBinding2

    /**
     * Returns the view without touching its typeface.
     */
    fun requireText(): TextView = binding.title

    /**
     * Applies the typeface again on every call, so the last call decides the style; needBold false
     * sets the normal style rather than keeping the current one.
     */
    fun requireText(needBold: Boolean): TextView {
        if (needBold) {
            PinyinTypefaceHelper.getInstance(context).setBoldTypeface(binding.title)
        } else {
            PinyinTypefaceHelper.getInstance(context).setNormalStyle(binding.title)
        }

        return binding.title
    }


}
