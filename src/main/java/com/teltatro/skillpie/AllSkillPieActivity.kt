/*
 * Shows every skill pie in a three-column grid. Before loading, a background pass raises any
 * completed HC3 topic whose skill pie level is below 2 to level 2, records its parent pie as
 * recent, touches the progress update time and starts a sync when online. The pies are then sorted
 * and handed to the adapter on the main thread, along with the stored recently-updated IDs used
 * for red markers.
 */
package com.teltatro.skillpie

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.BgsHeaderBinding
import com.teltatro.sync.UserLearnSyncManager
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.ext.getDp
import com.zalsalix.ext.log
import com.zalsalix.ui.skillpie.SkillPieView
import app.decoration.ItemSpacingDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AllSkillPieActivity : MainActivity() {

    /**
     * The first access calls setContentView, so the first touch of binding in onCreate, after
     * super.onCreate, inflates the layout.
     */
    val binding: BgsHeaderBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_all_skill_pie)
    }

    /**
     * Assigned in onCreate before loadSkillPieWithRepair starts, so the coroutine's main-thread
     * block can use it.
     */
    lateinit var lvAdapter: SkillPieAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.headerBar.setTitle(R.string.skill_pie_title_all)
        lvAdapter = SkillPieAdapter(this, true)
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.addItemDecoration(
            ItemSpacingDecoration(15.getDp())
        )
        binding.recyclerView.adapter = lvAdapter
        loadSkillPieWithRepair()
        binding.headerBar.setRightBtnVisible(false)
        binding.headerBar.setRightImgBtnVisible(false)
    }

    private fun buildSkillPieParams(): List<SkillPieView.SkillPieParams> {
        val skillPies = SkillPieUtils.loadAllSkillPies()
        // Pies with the higher golden share come first. For example, 5 of 10 (0.5) sorts before 3
        // of 10 (0.3), and ties fall back to the higher earned share, because the whole comparator
        // is reversed.
        return skillPies.sortedWith(compareBy<SkillPieView.SkillPieParams> {
            it.requireGoldenNum() * 1.0f / it.totalSize
        }.thenBy {
            it.requireEarned() * 1.0f / it.totalSize
        }.reversed())
    }

    private fun loadSkillPieWithRepair() {
        // The repair and list building run on the IO dispatcher, and only the adapter updates
        // switch back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val appContext = applicationContext
            val courseId = CourseUtils.getCurrentCourseId()
            val lang = LanguageUtils.getAppCurrentLanguage()

            var repairedCount = 0
            val repairedSubIds = arrayListOf<String>()

            // Any Throwable in the repair is logged and swallowed, so the grid still loads
            // afterwards.
            try {
                val topics = CourseConfig.getCourseInfoById(courseId).dataSource.listItems(appContext, courseId)
                val pianwuDao = CourseDB.getInstance().pianwuDao()
                val subTopics = pianwuDao.findByLangCidAndType(lang, courseId, 0)
                // If two sub-topics share a selfId, associateBy keeps the last one.
                val subTopicMap = subTopics.associateBy { it.selfId }

                val skillPieProgress = UserRepository().getSkillPieProgress()
                // A linked set records each parent pie once, in first-seen order, even when
                // several of its children are repaired.
                val repairedParentIds = linkedSetOf<String>()

                // Completed HC3 topics whose skill pie level is still below 2 get raised to 2
                topics.forEach { topic ->
                    if (!topic.isHC3Topic || topic.topicState != 4) {
                        return@forEach
                    }
                    val item = subTopicMap[topic.id] ?: return@forEach
                    // A sub-topic with no stored progress counts as level 0 and so gets repaired.
                    val level = skillPieProgress[item.selfId] ?: 0
                    if (level >= 2) {
                        return@forEach
                    }
                    UserRepository().saveLisCount(item.selfId, 2)
                    repairedCount += 1
                    repairedSubIds.add(item.selfId)
                    repairedParentIds.add(item.parentId)
                }

                // Recording recent pies, touching the update time and syncing happen only when at
                // least one level was raised.
                if (repairedCount > 0) {
                    repairedParentIds.forEach { parentId ->
                        SkillPieUtils.recordRecentPie(parentId)
                    }
                    UserLearningDataStore(appContext).touchUpdateTime("newhsk/progress", courseId)
                    ("topics=${repairedSubIds.joinToString(",")}").log("AllSkillPieActivity")

                    if (HttpRequest.isNetworkAvailable(appContext)) {
                        UserLearnSyncManager(this@AllSkillPieActivity, courseId).startSync()
                    }
                }
            } catch (e: Throwable) {
                "phase=repair_skill_pie_failed msg=${e.message}".log("AllSkillPieActivity")
            }

            val list = buildSkillPieParams()
            // The IDs are read before clearRecentUpdate runs on Main. A missing value gives an
            // empty list, so no markers are shown.
            val recentUpdateIdsStr = UserRepository().findStuff("recent_update_skill_pie_id")?.asNullableString()
            val remain = recentUpdateIdsStr?.split(",").orEmpty()
            withContext(Dispatchers.Main) {
                lvAdapter.replaceList(list)
                lvAdapter.updateShowRed(remain)
                SkillPieUtils.clearRecentUpdate()
            }
        }
    }
}
