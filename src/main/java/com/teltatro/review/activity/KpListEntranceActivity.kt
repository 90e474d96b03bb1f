package com.teltatro.review.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.StatsSummaryBinding
import com.teltatro.review.kotlin.viewmodels.KpListViewModel
import com.teltatro.utils.bussiness.LessonUidHelper
import com.zalsalix.ext.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Entrance to the learned knowledge points, from the review tab's list button: one card each for
 * words, grammar and characters with the number learned so far; a card opens the resource list on
 * its tab (0 words, 1 characters, 2 grammar).
 */
class KpListEntranceActivity : MainActivity(), BackNavigationHandler {
    val binding: StatsSummaryBinding by lazy { DataBindingUtil.setContentView(this, R.layout.activity_kp_list_entrance) }
    private val viewModel by viewModels<KpListViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.lifecycleOwner = this
        binding.header.setBackAction { handleBackNavigation() }
        binding.wordCard.setOnClickListener { openAfterDownload(0, 0) }
        binding.charCard.setOnClickListener { openAfterDownload(2, 1) }
        binding.grammarCard.setOnClickListener { openAfterDownload(1, 2) }
    }

    override fun onResume() {
        super.onResume()
        // Counted again on each return, since a lesson finished meanwhile adds points.
        launch {
            val counts = withContext(Dispatchers.IO) {
                // The points of the lessons learned, by kind (classifyKpsByType keeps only those
                // still to download, which a review's download empties).
                val learned = viewModel.kpMappingManager?.excludeTags(
                    viewModel.processDb.getCourseProgress(viewModel.courseId).keys.toList(), viewModel.lang, viewModel.courseId
                ) ?: emptyList()
                Triple(
                    learned.count { LessonUidHelper.isWordUid(it) },
                    learned.count { LessonUidHelper.isGrammarUid(it) },
                    learned.count { LessonUidHelper.isCharacterUid(it) }
                )
            }
            binding.wordCount.text = counts.first.toString()
            binding.grammarCount.text = counts.second.toString()
            binding.charCount.text = counts.third.toString()
        }
    }

    /**
     * The lists show the learned points from the points stored on the device, which a lesson's
     * download fills: the points of the list's kind not stored yet (kpType as downloadKpByType
     * takes it: 0 words, 1 grammar, 2 characters) are fetched first.
     */
    private fun openAfterDownload(kpType: Int, resourceType: Int) {
        viewModel.downloadKpByType(kpType, {}, { done ->
            if (done) openList(resourceType) else toast(R.string.lesson_download_failed)
        }, { toast(R.string.no_network) })
    }

    private fun openList(resourceType: Int) {
        val intent = Intent(this, ResourceListActivity::class.java)
        intent.putExtra("resource_type", resourceType)
        startActivity(intent)
        overridePendingTransition(R.anim.right_in, R.anim.left_out)
    }

    override fun handleBackNavigation() {
        finish(2)
    }

    override fun onBackPressed() {
        handleBackNavigation()
    }
}
