/*
 * A pair of buttons set up from XML attributes: the main button gets a text and one of two states,
 * and the side button gets an icon. After construction, callers reach both buttons through the two
 * accessors.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.DualButtonBinding
import com.teltatro.views.widgets.CustomButton

class ExclamationView : FrameLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding =
            DataBindingUtil.inflate(inflater, R.layout.layout_exclamation_view, this, true)



        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                AppResources.StyleableAttrs.ExclamationView
            )
        // Styleable index 2 holds the side icon, falling back to exclamation_icon.
        val icon = typedArray.getResourceId(
            2,
            R.drawable.exclamation_icon
        )
        // A missing text attribute gives an empty label rather than null.
        val text = typedArray.getString(1) ?: ""
        val isSceneA = typedArray.getBoolean(0, true)
        typedArray.recycle()

        binding.run {
            // Scene A, the default when the attribute is absent, maps to state 1; otherwise the
            // state is 2.
            mainButton.updateState(if (isSceneA) 1 else 2)
            mainButton.setText(text)
            sideButton.setImgDrawable(icon)
        }


    }

    private val binding: DualButtonBinding

    /**
     * Exposes the inflated button so callers can change its text, state or listeners.
     */
    public fun requireMainButton(): HCButton {
        return binding.mainButton
    }

    public fun requireSideButton(): CustomButton {
        return binding.sideButton
    }
}
