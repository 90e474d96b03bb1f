/*
 * Inflates a layout through data binding into itself and keeps the binding private; it has no
 * other members or behaviour.
 */
package com.teltatro.lesson.view.t45

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.databinding.DividerBinding

class RightDialogView : FrameLayout {
    private val binding: DividerBinding
    /**
     * Delegates to the two-argument constructor, which does the inflation.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate<DividerBinding>(inflater, 2131559401, this, true)

    }

}
