/*
 * Card view that sizes a square-ish card to half the usable screen width and, on its first
 * showOptions call, adds two bold centred option labels to it. The constructor inflates the layout
 * and fixes the card width and the minimum height of its empty area to the same side length.
 * showOptions builds the labels only once; later calls only ask for a new layout.
 */
package com.teltatro.charlesson.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.CardTextLayoutBinding
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.screenSize
import kotlin.math.roundToInt

class EntryCardView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.layout_entry_card2,
            this,
            true
        )
        val screenWidth = screenSize(context).x
        // Half of the screen width less a 50dp margin, e.g. a 1080-pixel screen with getDp(50)
        // giving 150 yields 465, used as both card width and minimum empty-area height.
        val sideLen = (screenWidth - getDp(50)) * 0.5f

        binding.mainCard.layoutParams.width = sideLen.roundToInt()

        val constraintSet = ConstraintSet()
        // The constraint set is cloned from the current layout, changed, and applied back, so the
        // other constraints stay as inflated.
        constraintSet.clone(binding.cardLayout)
        constraintSet.constrainMinHeight(R.id.empty_view, sideLen.roundToInt())
        constraintSet.applyTo(binding.cardLayout)
        clipChildren = false
    }

    private val binding: CardTextLayoutBinding
    /**
     * Guards showOptions so the labels are added only once; nothing here sets it back to false.
     */
    var everInited = false

    fun showOptions(known: Boolean) {
        if (!everInited) {
            everInited = true

            // known decides the order: true puts mean_repeat first, false puts show_answer first,
            // and the first entry is the only one shown.
            val texts = mutableListOf<Int>()
            if (known) {
                texts.add(R.string.mean_repeat)
                texts.add(R.string.show_answer)
            } else {
                texts.add(R.string.show_answer)
                texts.add(R.string.mean_repeat)
            }

            texts.forEachIndexed { index, resId ->
                TextView(context).apply {
                    layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }
                    this.gravity = Gravity.CENTER
                    minHeight = getDp(44)
                    setText(resId)
                    setTextColor(requireAttrColor(context, R.attr.baseTextColor))
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    PinyinTypefaceHelper.getInstance(context).setBoldTypeface(this)

                    // only the first option starts out visible
                    if (index != 0) {
                        invisible(this)
                    }
                    binding.textLayout.addView(this)
                }
            }
        } else {
            // Labels already exist, so only a new layout pass is requested; a different known
            // value on this call does not change their order.
            requestLayout()
        }
    }
}
