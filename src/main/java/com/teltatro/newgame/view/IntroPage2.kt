/*
 * Fills an intro page with text rows that describe a game's normal and rush modes, or hides a
 * mode's header and content when that mode is not offered. setupModes picks string resources by
 * game id into two lists, then inflates one row per entry into the matching container. Rows are
 * appended, not replaced, so calling setupModes twice on one view shows every line twice.
 */
package com.teltatro.newgame.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.RocketModeBinding
import com.zalsalix.ext.gone

class IntroPage2 : FrameLayout {
    private val binding: RocketModeBinding = DataBindingUtil.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.layout_intro_page_2, this, true)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    /**
     * Any gamaId other than recognition or matching leaves both lists empty, so a section that is
     * shown gets its header but no rows.
     */
    fun setupModes(gamaId: String, showNormal: Boolean, showRush: Boolean) {

        val inflater = LayoutInflater.from(context)

        val normalIntroductionList = mutableListOf<String>()
        val rushIntroductionList = mutableListOf<String>()

        if (gamaId == "recognition") {

            // The format arguments are fixed literals filled into the resource placeholders in
            // order; for example, the first recognition line receives 90 and then 12.
            normalIntroductionList.add(context.getString(R.string.recognition_mode_rocket_introduction1).format("90", "12"))
            normalIntroductionList.add(context.getString(R.string.recognition_mode_rocket_introduction2).format("35"))
            normalIntroductionList.add(context.getString(R.string.recognition_mode_rocket_introduction3).format("60"))
            normalIntroductionList.add(context.getString(R.string.recognition_mode_rocket_introduction4))
            normalIntroductionList.add(context.getString(R.string.recognition_mode_rocket_introduction5))

            rushIntroductionList.add(context.getString(R.string.recognition_mode_rush_introduction1).format("15"))
            rushIntroductionList.add(context.getString(R.string.recognition_mode_rush_introduction2))
            rushIntroductionList.add(context.getString(R.string.recognition_mode_rush_introduction3))
        } else if (gamaId == "matching") {
            normalIntroductionList.add(context.getString(R.string.matching_mode_rocket_introduction1))
            normalIntroductionList.add(context.getString(R.string.matching_mode_rocket_introduction2))
            normalIntroductionList.add(context.getString(R.string.matching_mode_rocket_introduction3))


            rushIntroductionList.add(context.getString(R.string.matching_mode_rush_introduction1).format("15"))
            rushIntroductionList.add(context.getString(R.string.matching_mode_rush_introduction2))
            rushIntroductionList.add(context.getString(R.string.matching_mode_rush_introduction3))
            rushIntroductionList.add(context.getString(R.string.matching_mode_rush_introduction4))
        }

        if (showNormal) {
            for (item in normalIntroductionList) {
                // Inflated with a null parent, so the row carries no layout params of its own and
                // addView supplies the container's defaults.
                val introduction = inflater.inflate(R.layout.level_content_item, null)
                introduction.findViewById<TextView>(R.id.introduction_content)!!.text = item
                binding.normalModeContent.addView(introduction)
            }
        } else {
            // Both header and content are hidden so the whole normal section disappears, not just
            // its rows.
            binding.normalModeHeader.gone()
            binding.normalModeContent.gone()
        }

        if (showRush) {
            for (item in rushIntroductionList) {
                val introduction = inflater.inflate(R.layout.level_content_item, null)
                introduction.findViewById<TextView>(R.id.introduction_content)!!.text = item
                binding.rushModeContent.addView(introduction)
            }
        } else {
            // The rush section is hidden the same way, so either mode can be shown or hidden
            // without affecting the other.
            binding.rushModeContent.gone()
            binding.rushModeHeader.gone()
        }
    }

}
