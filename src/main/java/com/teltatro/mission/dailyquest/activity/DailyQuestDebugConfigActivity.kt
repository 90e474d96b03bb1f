/*
 * Debug screen for choosing a user group level and a set of quest definitions, then rebuilding
 * today's daily quests from that choice. After the views are bound, a background load reads
 * today's group from DailyQuestRuntimeService and today's stored quest ids from the DAO. It builds
 * sorted rows with the stored quests pre-checked and hands them to QuestCheckAdapter on the main
 * thread. Checkbox toggles update selectedQuestIds, and radio changes update selectedLevel. Apply
 * sends both to generateQuests off the main thread and reports the result in a toast.
 */
package com.teltatro.mission.dailyquest.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.dao.DailyQuestDao
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.mission.dailyquest.DailyQuestDefinition
import com.teltatro.mission.dailyquest.DailyQuestDefinitions
import com.teltatro.mission.dailyquest.DailyQuestRuntimeService
import com.teltatro.mission.dailyquest.UserGroup
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.ThreadHelper
import kotlin.jvm.JvmStatic

class DailyQuestDebugConfigActivity : MainActivity() {


    companion object {

        @JvmStatic
        fun launch() {
            ActivityUtil.startActivityWithParams(DailyQuestDebugConfigActivity::class.java)
        }
    }

    private lateinit var backBtn: TextView
    private lateinit var titleTxt: TextView
    private lateinit var groupRadio: RadioGroup
    private lateinit var basicRadio: RadioButton
    private lateinit var standardRadio: RadioButton
    private lateinit var greatRadio: RadioButton
    private lateinit var outStandingRadio: RadioButton
    private lateinit var taskList: RecyclerView
    private lateinit var applyBtn: Button

    /**
     * Lazy, so the service is first built inside loadData's background block.
     */
    private val presenter: DailyQuestRuntimeService by lazy {
        DailyQuestRuntimeService(this)
    }
    private val dailyQuestDao: DailyQuestDao by lazy {
        UserDB.getInstance().dailyQuestItemDao
    }

    /**
     * Each checkbox toggle is forwarded to setQuestSelected, so the selection is kept in the
     * activity rather than in the adapter.
     */
    private val taskAdapter: QuestCheckAdapter by lazy {
        QuestCheckAdapter(this) { questId, checked ->
            setQuestSelected(questId, checked)
        }
    }

    /**
     * A linked set drops duplicate ids and keeps insertion order, so ids loaded from today's
     * records come first in the list passed to generateQuests.
     */
    private val selectedQuestIds = linkedSetOf<String>()
    /**
     * Stays Basic only until loadData replaces it with the group the service returns for today.
     */
    private var selectedLevel: UserGroup = UserGroup.Basic

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.daily_quest_debug_config)
        // initViews must run first, because loadData's main-thread callback uses the lateinit
        // groupRadio.
        initViews()
        loadData()
    }

    private fun initViews() {
        backBtn = findViewById(R.id.left_btn)
        titleTxt = findViewById(R.id.txt_title)
        groupRadio = findViewById(R.id.group_radio)
        basicRadio = findViewById(R.id.basic_radio)
        standardRadio = findViewById(R.id.standard_radio)
        greatRadio = findViewById(R.id.great_radio)
        outStandingRadio = findViewById(R.id.outstanding_radio)
        taskList = findViewById(R.id.task_list)
        applyBtn = findViewById(R.id.apply_checked_btn)

        titleTxt.setText("每日任务调试替换")
        backBtn.setOnClickListener { finish() }

        taskList.layoutManager = LinearLayoutManager(this)
        taskList.adapter = taskAdapter

        // Any id outside the three named branches maps to Basic, including -1, which RadioGroup
        // reports when the selection is cleared.
        groupRadio.setOnCheckedChangeListener { _, checkedId ->
            selectedLevel = when (checkedId) {
                R.id.great_radio -> UserGroup.Great
                R.id.outstanding_radio -> UserGroup.OutStanding
                R.id.standard_radio -> UserGroup.Standard
                else -> UserGroup.Basic
            }
            taskAdapter.setGroup(selectedLevel)
        }

        applyBtn.setOnClickListener {
            applyReplacement()
        }
    }

    private fun loadData() {
        ThreadHelper.runInBackground {
            val today = DateUtils.getInstance().todayDate
            // Written on the background thread; checkLevelRadio later fires the radio listener,
            // which assigns the same value again.
            selectedLevel = presenter.getUserGroup(today)

            val todayQuestSet = dailyQuestDao.getByDate(today).map { it.questId }.toSet()
            // Rows are ordered by level value and then by questId; for example (1,"b") precedes
            // (2,"a"), and (1,"a") precedes (1,"b").
            val rows = DailyQuestDefinitions
                .quests
                .sortedWith(compareBy({ it.level.value }, { it.questId }))
                .map { item ->
                    QuestCheckAdapter.TaskRow(
                        definition = item,
                        checked = todayQuestSet.contains(item.questId)
                    )
                }

            // Clearing first makes the selection mirror the stored quests instead of adding to
            // whatever an earlier load left behind.
            selectedQuestIds.clear()
            selectedQuestIds.addAll(todayQuestSet)

            ThreadHelper.runOnMainThread {
                // The activity may have closed while the background work ran, so views are not
                // touched in that case.
                if (isFinishing || isDestroyed) {
                    return@runOnMainThread
                }
                // Checking the radio runs the listener's setGroup before setData supplies the rows
                // with the same level.
                checkLevelRadio(selectedLevel)
                taskAdapter.setData(rows, selectedLevel)
            }
        }
    }

    private fun checkLevelRadio(level: UserGroup) {
        when (level) {
            UserGroup.Standard -> groupRadio.check(R.id.standard_radio)
            UserGroup.Great -> groupRadio.check(R.id.great_radio)
            UserGroup.OutStanding -> groupRadio.check(R.id.outstanding_radio)
            UserGroup.Basic -> groupRadio.check(R.id.basic_radio)
        }
    }

    /**
     * Set add and remove ignore repeats, so a repeated callback with the same state changes
     * nothing.
     */
    private fun setQuestSelected(questId: String, checked: Boolean) {
        if (checked) {
            selectedQuestIds.add(questId)
        } else {
            selectedQuestIds.remove(questId)
        }
    }

    private fun applyReplacement() {
        // The snapshot keeps toggles made during the background call from changing what gets
        // generated.
        val selected = selectedQuestIds.toList()
        if (selected.isEmpty()) {
            Toast.makeText(this, "请至少勾选一个任务", Toast.LENGTH_SHORT).show()
            return
        }

        // Disabled until a main-thread callback re-enables it, so a second generate cannot start
        // while one is running.
        applyBtn.isEnabled = false
        ThreadHelper.runInBackground {
            val today = DateUtils.getInstance().todayDate
            try {
                // selectedLevel is read when the background block runs, not at click time, unlike
                // the snapshotted id list.
                presenter.generateQuests(selectedLevel, selected, CourseUtils.getCurrentCourseId(), today)
                ThreadHelper.runOnMainThread {
                    if (isFinishing || isDestroyed) {
                        return@runOnMainThread
                    }
                    applyBtn.isEnabled = true
                    Toast.makeText(this, "已替换今日任务：${selected.size} 个（${selectedLevel.name}）", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // On any exception the button is re-enabled and a generic failure toast is shown.
                e.printStackTrace()
                e.message
                ThreadHelper.runOnMainThread {
                    if (isFinishing || isDestroyed) {
                        return@runOnMainThread
                    }
                    applyBtn.isEnabled = true
                    Toast.makeText(this, "替换失败，请重试", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
