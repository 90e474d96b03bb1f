/*
 * Builds a record badge from a foreground image and a BadgeLevelTextView in record mode. The size
 * attribute read at construction sets the container width, a negative label preset and the label's
 * bottom margin. setRecordBadge then fills the label and the image from a RecordBadge.
 */
package com.teltatro.badge.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.badge.RecordBadge
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.databinding.BadgeLevelBinding2
import com.zalsalix.ext.getDp

class RecordBadgeView : FrameLayout {
    private val binding: BadgeLevelBinding2

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_record_badge, this, true
        )
        val a = context.obtainStyledAttributes(attrs, AppResources.StyleableAttrs.RecordBadgeView)
        val size = a.getInt(0, 0)
        a.recycle()

        // Sizes 0, 1 and 2 map to label presets -1, -2 and -3; for example, 2 gives a 285 dp
        // width, 80 dip text and a 28 dp bottom margin. The ConstraintLayout cast needs levelView
        // to sit directly in a ConstraintLayout.
        when (size) {
            0 -> {
                binding.mainContainer.layoutParams.width = 105.getDp()
                binding.levelView.setSize(-1)
                (binding.levelView.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 10.getDp()
            }
            1 -> {
                binding.mainContainer.layoutParams.width = 143.getDp()
                binding.levelView.setSize(-2)
                (binding.levelView.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 12.getDp()
            }
            2 -> {
                binding.mainContainer.layoutParams.width = 285.getDp()
                binding.levelView.setSize(-3)
                (binding.levelView.layoutParams as ConstraintLayout.LayoutParams).bottomMargin = 28.getDp()
            }
        }
    }

    fun setRecordBadge(badge: RecordBadge) {
        // Treated as unlocked unless isNeverGet is true, and the label shows the processed
        // progress as text; the image call gets the never-got flag itself, not its inverse.
        binding.levelView.setRecord(badge.type, !badge.isNeverGet(), badge.requireProcessedProgress(context).toString())
        binding.badgeTop.setImageResource(badge.getBadgeForgroundDefault(badge.isNeverGet()))
    }
}
