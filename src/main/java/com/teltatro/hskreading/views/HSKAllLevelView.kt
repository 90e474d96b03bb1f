/*
 * Builds one tappable tag per level in the shared supported-level list inside an inflated
 * container, and opens the level list screen for the tapped level. The tags are created only once,
 * in the constructor, so the view shows the level list as it was at that moment.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.TagLayoutBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.activity.HSKLevelListActivity
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.ThemeResources
import com.zalsalix.ext.getDp
import com.zalsalix.ui.common.TagView3

class HSKAllLevelView : FrameLayout {
    private val binding: TagLayoutBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.all_level_view, this, true)

        HskReadingUtils.tagSupportLevels.forEach {
            val levelString = HskReadingUtils.getLevelLabel(it)
            val tagView = TagView3(context).apply {
                // Each tag wraps its text and asks for a 10 dp gap at its end and bottom.
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    marginEnd = getDp(10)
                    bottomMargin = getDp(10)
                }
                onlyShowContent(levelString)
                setTagBackground(ThemeResources.getContrastColor(context, 0))
                setTagTextColor(ColorResources.getColorForCode(context, 0))
                // Here it is still the level from forEach, because the click lambda names its own
                // argument view.
                setOnClickListener {view ->
                    openLevelList(context, it, view)
                }
            }
            binding.tagLayout.addView(tagView)
        }
    }

    /**
     * The level travels as an int extra under the intent_payload key.
     */
    private fun openLevelList(context: Context, level: Int, view: View?) {
        context.startActivity(Intent(context, HSKLevelListActivity::class.java).apply {
            putExtra("intent_payload", level)
        })
    }
}
