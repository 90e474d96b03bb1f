/*
 * Shows one reading category as a tappable gradient card with its icon, title and an article
 * count. setIcon is the entry point: it stores the section in cate, fills the count line through
 * refreshCounts, loads the icon from a cached file or the asset host, picks a gradient pair from
 * the section's color code, and sets a tap to open the category's list screen. refreshCounts reads
 * the saved level filter each time it runs, so it can be called again after that filter changes to
 * update the count.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.business.CacheDirs
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.GradientCardBinding
import com.teltatro.hskreading.activity.HSKCategoryListActivity
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.PunctuationHelper
import com.teltatro.ui.tt.GradientLayout
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.http.ApiConfig
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.toColor
import com.zalsalix.ext.visible
import app.lesson.Section

class CategoryBlockCard : FrameLayout {

    private val binding: GradientCardBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.fragment_challenge_succ,
        this,
        true
    )
    /**
     * Assigned by setIcon; while it is null, refreshCounts leaves the count line untouched.
     */
    var cate: Section? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Passes the section's title and id as extras to the category list screen.
     */
    private fun openCategory(category: Section, view: View) {
        ActivityUtil.startActivityWithParams(
            HSKCategoryListActivity::class.java,
            mapOf(
                "intent_title" to category.title,
                "intent_payload" to category.id
            )
        )
    }

    fun refreshCounts() {
        if (cate != null) {
            // The local copy shadows the property so the sums below all work on one non-null
            // section.
            val cate = cate!!

            // counts are summed over the selected levels, or over all levels when no level is selected
            val levelFilter = UserRepository().getSetting("hsk_reading_lv_filter_2")?.stuffValue
            // The setting is a comma-separated list of level ids with empty pieces dropped, so
            // "1,3," gives [1, 3] and a missing setting gives an empty list; a non-numeric piece
            // makes toInt throw.
            val selectLevelIds = levelFilter?.split(",")?.map { s -> if (s.isEmpty()) null else s.toInt() }?.filterNotNull() ?: listOf()

            // Counts are keyed by level id as a string. With counts {"1":5,"2":4,"3":2}, no filter
            // gives 11 and the filter [1, 3] gives 7; a selected level absent from the map adds 0.
            val totalCount = if (selectLevelIds.isEmpty()) {
                cate.counts.values.sum()
            } else {
                selectLevelIds.map { cate.counts[it.toString()] ?: 0 }.sum()
            }

            val hiddenCount = if (selectLevelIds.isEmpty()) {
                cate.subCounts.values.sum()
            } else {
                selectLevelIds.map { cate.subCounts[it.toString()] ?: 0 }.sum()
            }
            // The count line is shown only when the filtered total is positive, though its text is
            // still set below.
            if (totalCount > 0) {
                binding.subContent.visible()
            } else {
                binding.subContent.invisible()
            }

            // The suffix appears only for a nonzero hidden count, so the line is either the bare
            // total, such as "7", or the total followed by the bracketed hidden-article note.
            val hiddenCountString = if (hiddenCount == 0) {
                ""
            } else {
                PunctuationHelper.wrapWithBrackets(String.format(context.getString(R.string.n_article_hidden), hiddenCount.toString()))
            }
            binding.subContent.text = "$totalCount$hiddenCountString"
        }
    }

    fun setIcon(category: Section) {
        this.cate = category
        // The remote URL and the local cache path are built from the same category.icon, so one
        // icon name maps to one cached file.
        val path = "https://" + ApiConfig.assetHost + "/asset/icon/" + category.icon + ".png"
        val fileName = CacheDirs.getTempIconFilePath() + "newhsk_" + category.icon + ".png"

        // cate has to be assigned before this call, otherwise refreshCounts does nothing.
        refreshCounts()
        binding.content.text = category.title

        ImageUtils.loadImageWithPlaceholder(context, binding.icon, fileName, path, -0x1)

        this.setOnClickListener {
            openCategory(category, it)
        }

        val startColor: String
        val endColor: String
        // Color codes 0, 1, 3, 4 and 5 each have their own start and end pair; any other value,
        // including 2, uses the else pair.
        when (category.color) {
            3 -> {
                startColor = "#CE82FF"
                endColor = "#A830F5"
            }
            4 -> {
                startColor = "#FF7AFF"
                endColor = "#E331E3"
            }
            1 -> {
                startColor = "#FBE56D"
                endColor = "#FF8000"
            }
            0 -> {
                startColor = "#A1FF59"
                endColor = "#4EB700"
            }
            5 -> {
                startColor = "#84D8FF"
                endColor = "#0096DD"
            }
            else -> {
                startColor = "#FF4040"
                endColor = "#C60000"
            }
        }

        // The gradient gets a 10 dp corner radius, converted to pixels by getDp.
        binding.gradientBackground.applyParams(
            GradientLayout.GradientParams(
                startColor.toColor(), endColor.toColor(), 1f, 1f, 2
            ).apply {
                corner = getDp(10).toFloat()
            }
        )
    }

}
