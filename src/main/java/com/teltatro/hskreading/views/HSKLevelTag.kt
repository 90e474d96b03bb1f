/*
 * Shows an HSK level as a text label over an image filled with that level's colour. setLevel
 * changes only the text and the colour. setCompactHeight and setDefaultBackground, which setup
 * runs together, change the card's height and background. So a caller chooses the look and the
 * level independently.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.teltatro.R
import com.teltatro.databinding.HskLevelCardBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.bussiness.ColorResources
import com.zalsalix.ext.dp

class HSKLevelTag : FrameLayout {

    private val binding : HskLevelCardBinding

    constructor(context: Context) : this(context, null) {

    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = DataBindingUtil.inflate(mInflater, R.layout.hsk_level_tag, this, true)
    }

    fun setLevel(level: Int) {
        binding.hskLevelTxt.text = HskReadingUtils.getLevelLabel(level)
        // Colour comes from the same level colour code and lookup the filter views use, so a level
        // gets the same colour in each of them.
        binding.hskImg.setImageDrawable(ColorDrawable(
            ColorResources.getColorForCode(context,
            HskReadingUtils.getLevelColorCode(level)))
        )
    }

    /** Puts the tag in its default look (compact height, level background) before a level is set. */
    fun setup() {
        setCompactHeight()
        setDefaultBackground()
    }

    /** Clears the label and colour left by a previous level, e.g. in a recycled row. */
    fun reset() {
        binding.hskLevelTxt.text = ""
        binding.hskImg.setImageDrawable(null)
    }

    fun setCompactHeight() {
        // Edits the card's existing layout params in place, so the card must already have params
        // from the inflated layout; the new height shows on the next layout pass.
        binding.cardMain.layoutParams.height = 22.dp
    }

    fun setDefaultBackground() {
        binding.cardMain.setBackgroundResource(R.drawable.corner_level)
    }
}
