/*
 * Builds a vertical list of rows, each pairing an image and a text that are looked up by resource
 * name and appended to baseContainer in call order.
 */
package com.teltatro.newgame.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.BaseContainerLayoutBinding
import com.teltatro.utils.common.ResourceUtils

class ImageDescriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding =
        DataBindingUtil.inflate<BaseContainerLayoutBinding>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_intro_page1, this, true
        )


    fun addImageDescription(imageKey:String,descriptionKey:String) {
         // Inflating with a null parent drops the layout_ attributes on the row's root, so addView
         // gives the row baseContainer's default layout params.
         val child = LayoutInflater.from(context).inflate(R.layout.sound_image_description,null)
        // The !! throws if the row layout lacks either id, and both lookups resolve by name under
        // the given resource type.
        child.findViewById<ImageView>(R.id.soundImage)!!.setImageResource(ResourceUtils.getResourceId(context,imageKey,"drawable"))
        child.findViewById<TextView>(R.id.descriptionText)!!.setText(ResourceUtils.getResourceId(context,descriptionKey,"string"))

        binding.baseContainer.addView(child)
    }
}
