/*
 * Shows today's daily quests in a list, under a header whose look switches when the quest mapper
 * reports every item as completed. onCreate runs initViews and then loadTodayQuests.
 * loadTodayQuests either builds one of two local mock lists, chosen by intent extras, or syncs
 * through DailyQuestRuntimeService on the IO dispatcher. Either way the result reaches showQuests
 * on the main thread. showQuests maps the items to display rows, puts unlocked rows before locked
 * ones and applies the header theme. Binding, service and adapter are lazy, and the first binding
 * access is what calls setContentView.
 */
package com.teltatro.mission.dailyquest.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.databinding.AbstractDailyQuestBinding
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.mission.dailyquest.DailyQuestRuntimeService
import com.teltatro.mission.dailyquest.QuestLevel
import com.teltatro.mission.dailyquest.view.DailyQuestDisplayUiMapper
import com.teltatro.mission.dailyquest.view.DailyQuestItem
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.LanguageUtils
import com.zalsalix.ext.log
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import app.db.entity.DailyQuestItem2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DailyQuestDisplayActivity : MainActivity() {
    /**
     * The first access inflates the layout and sets it as the content view, which happens in
     * setupHeader, so every later view access sees an attached layout.
     */
    private val binding by lazy { inflateBinding() }
    private val viewModel by lazy { createViewModel() }
    private val adapter by lazy { createAdapter() }
    companion object {
        private const val LOG_TAG = "DailyQuestDisplayActivity"
        /**
         * These are read only in loadTodayQuests, and the completion flag is ignored unless this
         * one is true.
         */
        private const val EXTRA_USE_MOCK = "extra_use_mock"
        private const val EXTRA_MOCK_ALL_COMPLETED = "extra_mock_all_completed"

        @JvmStatic
        fun start() {
            ActivityUtil.startActivityWithParams(DailyQuestDisplayActivity::class.java)
        }

        @JvmStatic
        fun startMock() {
            startMockWithCompletion(false)
        }

        /**
         * startMock is the same as calling this with false, so both open the partial mock list.
         */
        @JvmStatic
        fun startMockWithCompletion(isAllCompleted: Boolean = false) {
            ActivityUtil.startActivityWithParams(
                DailyQuestDisplayActivity::class.java,
                mapOf(
                    EXTRA_USE_MOCK to true,
                    EXTRA_MOCK_ALL_COMPLETED to isAllCompleted
                )
            )
        }
    }

    /**
     * Only one hero view is visible at a time, and the title colour is reused for the back icon so
     * the header text and icon always match.
     */
    private fun applyCompletionTheme(isAllCompleted: Boolean) {
        val titleTextColor: Int
        if (isAllCompleted) {
            binding.topBg.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(
                    this.requireAttrColor(R.attr.colorQuestCompletedHeaderStart),
                    this.requireColor(R.color.colorQuestCompletedHeaderEnd)
                )
            )
            binding.topHeroNormal.visibility = View.GONE
            binding.topHeroComplete.visibility = View.VISIBLE
            titleTextColor = this.requireColor(R.color.colorTextInteractive)
        } else {
            binding.topBg.setBackgroundColor(this.requireAttrColor(R.attr.colorBackgroundInteractive4))
            binding.topHeroNormal.visibility = View.VISIBLE
            binding.topHeroComplete.visibility = View.GONE
            titleTextColor = this.requireAttrColor(R.attr.colorTextDescription)
        }
        binding.titleTxt.setTextColor(titleTextColor)
        binding.headerBar.setBackIconColor(titleTextColor)
    }

    private fun inflateBinding(): AbstractDailyQuestBinding {
        return DataBindingUtil.setContentView(this@DailyQuestDisplayActivity, R.layout.activity_daily_quest_display)
    }

    /**
     * Mock rows are built locally with today's date and the current time, without calling the
     * service.
     */
    private fun getMockAllCompletedQuests(): List<DailyQuestItem2> {
        // Dividing milliseconds by 1000 gives whole seconds, so 5_999 ms becomes 5.
        val completedTimestamp = System.currentTimeMillis() / 1000
        val date = DateUtils.getInstance().todayDate
        return listOf(
            DailyQuestItem2(date, QuestLevel.EASY.value, "streak_start_easy", 1, 1, 1, completedTimestamp),
            DailyQuestItem2(date, QuestLevel.HARD.value, "lesson_hard", 1, 1, 2, completedTimestamp),
            DailyQuestItem2(date, QuestLevel.CORE.value, "review_word_core", 1, 10, 20, completedTimestamp)
        )
    }

    private fun getMockPartialQuests(): List<DailyQuestItem2> {
        val completedTimestamp = System.currentTimeMillis() / 1000
        val date = DateUtils.getInstance().todayDate
        return listOf(
            DailyQuestItem2(date, QuestLevel.EASY.value, "streak_start_easy", 1, 1, 1, completedTimestamp),
            DailyQuestItem2(date, QuestLevel.HARD.value, "lesson_hard", 0, 1, 2, completedTimestamp)
        )
    }

    private fun setupHeader() {
        val headerBar = binding.headerBar
        headerBar.setBarBackgroundColor(Color.TRANSPARENT)
        headerBar.hideDivider()
        headerBar.setBackIconDefault()
        headerBar.setRightBtnVisible(false)
        headerBar.setRightImgBtnVisible(false)
        headerBar.setBackAction { finish(2) }
    }

    private fun initViews() {
        setupHeader()
        // In right-to-left layouts the hero images are mirrored, and both branches set scaleX
        // explicitly so each view's scale is always defined.
        if (LanguageUtils.isRightToLeft()) {
            binding.topHeroNormal.scaleX = -1f
            binding.topHeroComplete.scaleX = -1f
        } else {
            binding.topHeroNormal.scaleX = 1f
            binding.topHeroComplete.scaleX = 1f
        }
        binding.questList.layoutManager = LinearLayoutManager(this@DailyQuestDisplayActivity)
        binding.questList.adapter = adapter

        // The countdown is started once per onCreate.
        binding.countDown.startDailyCountDown()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        loadTodayQuests()
    }

    private fun loadTodayQuests() {
        // The mock path returns early, so no sync runs, and showQuests is called directly on the
        // main thread.
        val useMock = intent.getBooleanExtra(EXTRA_USE_MOCK, false)
        if (useMock) {
            showQuests(
                if (intent.getBooleanExtra(EXTRA_MOCK_ALL_COMPLETED, false)) {
                    getMockAllCompletedQuests()
                } else {
                    getMockPartialQuests()
                }
            )
            return
        }
        // The sync runs off the main thread, and both outcomes switch back to Main because
        // showQuests changes views and the adapter.
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                viewModel.syncDailyQuests(
                    courseId = CourseUtils.getCurrentCourseId(),
                    today = DateUtils.getInstance().todayDate
                )
            }.onSuccess { quests ->
                withContext(Dispatchers.Main) {
                    showQuests(quests)
                }
            }.onFailure { error ->
                "phase=load_today_quests_failed msg=${error.message}".log(LOG_TAG)
                // On failure the error is only logged and an empty list is shown, so the screen
                // still gets a theme and an empty adapter.
                withContext(Dispatchers.Main) {
                    showQuests(emptyList())
                }
            }
        }
    }

    private fun showQuests(quests: List<DailyQuestItem2>) {
        // The localized today text is passed to the mapper as lockedText.
        val today = getString(R.string.common_today)
        val uiQuests = DailyQuestDisplayUiMapper.buildDisplayItems(
            this,
            items = quests,
            lockedText = today
        )
        // Completion is judged on the mapped display items, not on the raw quest rows.
        val isAllCompleted = DailyQuestDisplayUiMapper.isAllCompleted(uiQuests)
        // Filtering keeps the mapper's order within each group, so [U1, L1, U2] becomes U1, U2,
        // Blank, L1.
        val unlockedRows = uiQuests
            .filter { it.state != DailyQuestItem.QuestState.LOCKED }
            .map { DailyQuestDisplayAdapter.Row.Task(it) }
        val lockedRows = uiQuests
            .filter { it.state == DailyQuestItem.QuestState.LOCKED }
            .map { DailyQuestDisplayAdapter.Row.Task(it) }
        // Unlocked quests first, locked ones after, with a divider only when both groups exist
        val rows = buildList<DailyQuestDisplayAdapter.Row> {
            addAll(unlockedRows)
            if (unlockedRows.isNotEmpty() && lockedRows.isNotEmpty()) {
                add(DailyQuestDisplayAdapter.Row.Blank)
            }
            addAll(lockedRows)
        }
        // The theme is applied before the rows are set, so header and list change in the same
        // main-thread pass.
        applyCompletionTheme(isAllCompleted)
        adapter.setRows(rows)
    }

    private fun createAdapter(): DailyQuestDisplayAdapter {
        return DailyQuestDisplayAdapter()
    }

    private fun createViewModel(): DailyQuestRuntimeService {
        // The service is created with this activity as its argument, on first use of viewModel.
        return DailyQuestRuntimeService(this)
    }
}
