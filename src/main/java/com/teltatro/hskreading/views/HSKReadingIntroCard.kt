/*
 * Displays a card with a name, an intro text and an avatar image. The layout is inflated once into
 * this frame, and bind fills it.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.StuffCardBinding
import com.teltatro.utils.common.ImageUtils

class HSKReadingIntroCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * attachToParent is true, so the inflated layout becomes a child of this FrameLayout during
     * construction and the binding is ready before any bind call.
     */
    private val binding = DataBindingUtil.inflate<StuffCardBinding>(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_staff_view,
        this,
        true
    )

    fun bind(name:String,intro:String,path:String,url:String){
        binding.stuffName.text = name
        binding.stuffIntro.text = intro
        // Both path and url go to ImageUtils, which decides how to use them, and page_head_default
        // is the placeholder image.
        ImageUtils.loadImageWithPlaceholder(context,binding.stuffAvatar,path,url,R.drawable.page_head_default)

    }
}
