/*
 * Shows one level's sample lessons as a titled vertical stack of HSKReadingHorCard views. setData
 * rebuilds the stack from a LevelLessons each time it is called. Clicking a card logs an analytics
 * event and opens the reading screen for that lesson. refreshCards asks every card already in the
 * container to rebind its data.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LevelCardBinding2
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.utils.common.AnalyticsUtils
import com.zalsalix.ext.getDp
import app.lesson.LessonInfo
import app.lesson.LevelLessons

class HSKSampleView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding : LevelCardBinding2 =
        DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.hsk_sample_view,
            this,
            true
        )

    constructor(context: Context) : this(context, null)

    fun refreshCards() {
        binding.cardContainer.children.forEach { c ->
            if (c is HSKReadingHorCard) {
                c.rebindInfo()
            }
        }
    }

    fun setData(sample: LevelLessons) {
        // Cleared first so that calling setData again replaces the cards instead of appending to
        // them. An empty lesson list leaves only the title set.
        binding.cardContainer.removeAllViews()
        sample.lessons.forEach { lesson ->
            val card = HSKReadingHorCard(context);
            card.setClipChildren(false)
            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp(110))
            params.bottomMargin = getDp(10)
            card.layoutParams = params
            card.setLessonInfo(lesson)
            card.setClickcb {
                onSampleCardClick(card, it)
            }
            binding.cardContainer.addView(card)
        }
        binding.levelTitle.setText(HskReadingUtils.getLevelLabel(sample.level))
    }

    private fun onSampleCardClick(v: HSKReadingHorCard, lesson: LessonInfo) {
        // An Exception from analytics logging is caught and printed, so it does not stop the
        // lesson from opening.
        try {
            AnalyticsUtils.logActionWithLabel("reading_sample_click2", "reading_sample_click2")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        HskReadingUtils.openReadingActivity(v.context, lesson)
    }
}
