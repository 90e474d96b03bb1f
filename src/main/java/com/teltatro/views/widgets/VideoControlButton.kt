/*
 * Wraps an icon button layout inflated into this frame and forwards click, long-click, icon and
 * enabled-state setters to its iconContainer child; each setter replaces whatever the previous
 * call of the same setter installed.
 */
package com.teltatro.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.IconButtonBinding
import itemstate.ItemState

class VideoControlButton(context: Context,
                         attrs: AttributeSet?,
                         defStyleAttr: Int
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding : IconButtonBinding;

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        // Inflates the layout and attaches it to this view as a child in the same call.
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_video_control_button, this, true)

    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun setFunction(cb: () -> Unit) {
        binding.iconContainer.setOnCustomButtonClickListener {
            cb.invoke()
        }
    }

    fun setLong(cb : () -> Unit) {
        binding.iconContainer.setOnCustomButtonLongClickListener {
            cb.invoke()
            // Returning true marks the long click as consumed.
            true
        }
    }

    fun setIcon(icon : Int) {
        binding.iconContainer.setImgDrawable(icon)
    }

    /**
     * Only ItemState.STATE_DISABLE and ItemState.STATE_ENABLE change the button; any other value
     * is ignored.
     */
    fun setState(state : Int) {
        when(state) {
            ItemState .STATE_DISABLE -> {
                binding.iconContainer.disable()
            }
            ItemState.STATE_ENABLE -> {
                binding.iconContainer.enable()
            }
        }
    }
}
