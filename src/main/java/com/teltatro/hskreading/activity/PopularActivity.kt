/*
 * Builds a vertical list of PopularCollectionCard views, either for chapter series or for story
 * collections, depending on a boolean "intent_payload" extra. onCreate fills itemsLayout once from
 * HSKReadingRepository, with fixed-height spacer views between the cards. On every later onResume,
 * each card refreshes its progress or lesson state without rebuilding the list. The series mode
 * also shows a button that opens HSKCategoryListActivity.
 */
package com.teltatro.hskreading.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.databinding.SeriesDetailBinding
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.views.PopularCollectionCard
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp

class PopularActivity : MainActivity() {

    lateinit var binding: SeriesDetailBinding
    /**
     * This field selects the mode for both onCreate and onResume, so it must be set before either
     * builds or refreshes cards.
     */
    var serial = false
    val repo = HSKReadingRepository()
    val key = HskReadingUtils.getDBKey()
    val lang = LanguageUtils.getAppCurrentLanguage()

    /**
     * This always opens the category list with the fixed payload "Z", whatever series is on
     * screen.
     */
    private fun openCategoryList(@Suppress("UNUSED_PARAMETER") view: View) {
        ActivityUtil.startActivityWithParams(HSKCategoryListActivity::class.java, mapOf(
                "intent_payload" to "Z",
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serial = intent.getBooleanExtra("intent_payload", false)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hsk_popular)
        // The series button is shown only in serial mode.
        binding.goSeriesBtn.changVisible(serial)
        binding.goSeriesBtn.setOnClickListener(this::openCategoryList)
        if (serial) {
            binding.header.setTitle(getString(R.string.up_serial_title))
            val list = repo.getChapters()
            // Layout per list: a 20dp top spacer, then each card followed by a spacer that is 20dp
            // between cards and 50dp after the last. For example, 2 series give spacer, card, 20dp
            // spacer, card, 50dp spacer. An empty list adds nothing.
            list.forEachIndexed { index, series ->
                if (index == 0) {
                    binding.itemsLayout.addView(
                        View(this).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                getDp(20)
                            )
                        }
                    )
                }
                binding.itemsLayout.addView(
                    PopularCollectionCard(this).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        setPopularSeries(series)
                    }
                )
                // Because the first and last checks are separate, a single-item list gets both the
                // top spacer and the 50dp bottom spacer.
                if (index == list.lastIndex) {
                    binding.itemsLayout.addView(
                            View(this).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        getDp(50)
                                )
                            }
                    )
                } else {
                    binding.itemsLayout.addView(
                            View(this).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        getDp(20)
                                )
                            }
                    )
                }
            }
        } else {
            binding.header.setTitle(getString(R.string.up_story_title))
            // The story branch uses the same spacer pattern, except the bottom spacer after the
            // last card is 40dp.
            val list = repo.getCollections()
            list.forEachIndexed { index, entity ->
                if (index == 0) {
                    binding.itemsLayout.addView(
                            View(this).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        getDp(20)
                                )
                            }
                    )
                }
                binding.itemsLayout.addView(
                        PopularCollectionCard(this).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            setPopularStoryCollection(entity)
                        }
                )
                if (index == list.lastIndex) {
                    binding.itemsLayout.addView(
                            View(this).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        getDp(40)
                                )
                            }
                    )
                } else {
                    binding.itemsLayout.addView(
                            View(this).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        getDp(20)
                                )
                            }
                    )
                }
            }
        }
    }

    /**
     * Skips the first onResume, which directly follows onCreate where the cards were just built
     * with fresh data.
     */
    var init = true
    override fun onResume() {
        super.onResume()
        if (init) {
            init = false
            return
        }
        // Spacer views are plain Views and fail the type check, so only cards are refreshed. Each
        // card uses the method that matches the mode it was filled with.
        binding.itemsLayout.children.forEach { view ->
            if (view is PopularCollectionCard) {
                if (serial) {
                    view.refreshSeriesProgress()
                } else {
                    view.refreshStoryLessons()
                }
            }
        }
    }
}
