/*
 * A frame layout whose only content is a data-binding layout inflated during construction; both
 * constructors end in the two-argument one, so the binding is always set.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.StateLabelBinding

/**
 * Inflates reading_tag_view into itself. The binding is public so callers fill its views directly.
 */
class BoundFrameLayout : FrameLayout {
    val binding: StateLabelBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the inflated tree its child.
        this.binding = DataBindingUtil.inflate(inflater, R.layout.reading_tag_view, this, true)

    }


}
