package com.teltatro.walkman

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.list.callback.TopicSelectAdapter
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.LessonSelectBinding
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import coursepath.CoursePathModel
import com.zalsalix.ext.toast

/**
 * The walkman's list: the current stage's topics, in word or sentence mode. Topics are picked one
 * by one or all at once, and the button downloads their words or sentences and plays them in
 * WalkManActivity.
 */
class WalkManListActivity : MainActivity() {

    private lateinit var binding: LessonSelectBinding
    private lateinit var viewModel: WalkManViewModel2
    private val adapter = TopicSelectAdapter()
    private var wordMode = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_walkman_list)
        viewModel = ViewModelProvider(this)[WalkManViewModel2::class.java]

        binding.recyclerView.adapter = adapter
        adapter.topicClickCb = { topicId ->
            val allChecked = viewModel.toggleTopic(topicId, wordMode)
            binding.stageSelectButton.setTopicChecked(allChecked)
            viewModel.updateButtonState(this, wordMode)
        }
        adapter.topicSelectAllCb = { ids, checked ->
            viewModel.updateSelection(ids, wordMode, checked)
            binding.stageSelectButton.setTopicChecked(checked)
            viewModel.updateButtonState(this, wordMode)
        }
        binding.stageSelectButton.setSelectAllCallback {
            val authIds = viewModel.currentSectionHasAuthTopicIds[viewModel.currentSectionId] ?: emptyList()
            val allSelected = viewModel.getSelectedTopicIds(wordMode).containsAll(authIds) && authIds.isNotEmpty()
            adapter.selectAll(!allSelected)
        }
        binding.selectModeButton.bindWordSelect { isWord ->
            wordMode = isWord
            adapter.setMode(if (isWord) TopicSelectAdapter.MODE_PRIMARY else TopicSelectAdapter.MODE_SECONDARY)
            viewModel.updateButtonState(this, wordMode)
        }
        binding.reviewBtn.setOnClickListener { startPlaying() }

        viewModel.rvListSendor.observe(this) { list ->
            binding.progressMask.visibility = View.GONE
            adapter.init(list)
            viewModel.updateButtonState(this, wordMode)
        }
        viewModel.buttonState.observe(this) { state -> binding.reviewBtn.change(state) }

        viewModel.updateOrDownloadMappingInfos(this) { code ->
            runOnUiThread { onMappingState(code) }
        }
    }

    /**
     * 2: the mappings are downloading; 5: they are ready (or the cache is used); 4: no network or
     * the download failed.
     */
    private fun onMappingState(code: Int) {
        when (code) {
            2 -> binding.progressMask.visibility = View.VISIBLE
            5 -> {
                val sectionId = CourseUtils.getCurrentSectionId()
                // The section's title from the course structure, as the words list names it.
                val sections = CourseConfig.getCourseInfoById(viewModel.courseId).dataSource.loadLesson(this, viewModel.courseId) as Map<*, *>
                binding.stageSelectButton.setStageName((sections[sectionId] as? CoursePathModel)?.title ?: "")
                viewModel.initListData(sectionId)
            }
            4 -> {
                binding.progressMask.visibility = View.GONE
                toast(R.string.DI_File_Download_Error)
            }
        }
    }

    private fun startPlaying() {
        if (viewModel.isDownloading) {
            return
        }
        val topicIds = viewModel.getSelectedTopicIds(wordMode)
        val ids = viewModel.getUnitTopicIds(topicIds, wordMode)
        if (ids.isEmpty()) {
            return
        }
        val sentenceIds = if (wordMode) emptyList() else ids
        val wordIds = if (wordMode) ids else emptyList()
        binding.progressMask.visibility = View.VISIBLE
        viewModel.downloadMappings(this, sentenceIds, wordIds) { state ->
            if (state in 4..7) {
                binding.progressMask.visibility = View.GONE
            }
            if (state == 5) {
                val params = mapOf(
                    "intent_payload" to wordMode,
                    "intent_kp_id" to ids.joinToString(","),
                    "intent_t_id" to topicIds.joinToString(","),
                    "INTENT_IS_FROM" to 0
                )
                ActivityUtil.startActivityWithParams(WalkManActivity::class.java, params)
            } else if (state == 4 || state == 7) {
                toast(R.string.walkman_download_failed)
            }
        }
    }
}
