/*
 * A rounded block that shows one level's label in that level's colors and, once bound, opens the
 * level list screen for that level when tapped.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.HskLevelBinding2
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.activity.HSKLevelListActivity
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.views.widgets.RCRelativeLayout
import com.zalsalix.ext.alpha
import com.zalsalix.ext.getDp

class HSKBlocks : RCRelativeLayout {
    private val binding: HskLevelBinding2

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.binding = DataBindingUtil.inflate(inflater, R.layout.layout_hsk_blocks, this, true)
        // Corners are rounded to 10 dp through the parent layout, once at construction.
        setRadius(getDp(10))
    }
    fun bindLevel(level: Int) {
        binding.hskLevelText.text = HskReadingUtils.getLevelLabel(level)
        // One color code drives both the border-colored text and a background at 15% opacity of
        // the base color.
        val colorcode = HskReadingUtils.getLevelColorCode(level)
        binding.hskLevelText.setTextColor(ColorResources.getBorderColor(context, colorcode))
        binding.hskLevelText.setBackgroundColor(ColorResources.getColorForCode(context, colorcode).alpha(0.15f))
        // Each call replaces the listener, so a rebound block opens only the newest level it was
        // given.
        setOnClickListener {
            openLevelList(level, it)
        }
    }
    private fun openLevelList(level: Int, view: View) {
        val intent = Intent(context, HSKLevelListActivity::class.java).apply {
            putExtra("intent_payload", level)
        }
        context.startActivity(intent)
    }
}
