/*
 * Selectable pill that shows one Int in a rounded-corner text layout. It plugs into
 * BaseSelectableView through setupView, bindData, reset and getContent. Setting valueInternal
 * rewrites the text through reset. The corner radius is set from the measured height once layout
 * has run.
 */
package com.teltatro.charlesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.CornerTextBinding
import com.teltatro.views.BaseSelectableView
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import kotlin.math.roundToInt

class SelectableNumberView : BaseSelectableView<Int> {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_round_corner_select_view,
            this,
            true
        )

        // The radius needs measuredHeight, which is still 0 inside the constructor, so the update
        // is put off to the layout callback.
        binding.root.addAndRemoveGlobalLayout {
            updateCornerRadius(this)
        }
    }

    /**
     * Half the height gives fully round ends, e.g. a 41-pixel-high view gets 20.5, rounded to a
     * radius of 21.
     */
    private fun updateCornerRadius(layout: SelectableNumberView) {
        val r = layout.measuredHeight.toFloat() * 0.5f
        layout.binding.cornerLayout.setRadius(r.roundToInt())
    }

    val binding: CornerTextBinding

    /**
     * Every assignment also refreshes the text through reset, so the shown number always follows
     * this field.
     */
    var valueInternal: Int = 0
        set(value) {
            field = value
            reset()
        }

    /**
     * Paints the selected look: primary-colour background with white text.
     */
    override fun setupView() {
        setViewSelected(true)
        binding.text.setBackgroundColor(context.requireColor(R.color.primary_color))
        binding.text.setTextColor(context.requireColor(R.color.white_color))
    }

    /**
     * Paints the unselected look: secondary background with the base text colour, both from theme
     * attributes.
     */
    override fun bindData() {
        setViewSelected(false)
        binding.text.setBackgroundColor(context.requireAttrColor(R.attr.baseBackgroundSecondary))
        binding.text.setTextColor(context.requireAttrColor(R.attr.baseTextColor))
    }

    override fun reset() {
        binding.text.text = valueInternal.toString()
    }

    override fun getContent(): Int {
        return valueInternal
    }
}
