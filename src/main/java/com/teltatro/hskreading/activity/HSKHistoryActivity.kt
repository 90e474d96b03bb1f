/*
 * Lists the reading lessons the user has records for and opens a lesson's reading screen when its
 * card is tapped. onCreate binds the layout, adds spacing decorations, loads the adapter's items
 * once from the user's records, then adds a divider and wires the header's back button to finish
 * the activity.
 */
package com.teltatro.hskreading.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.DividerDecoration
import app.decoration.FirstItemSpacingDecoration
import app.decoration.ItemSpacingDecoration
import app.lesson.LessonInfo
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.HeaderListBinding3
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.hskreading.adapters.HSKHorCardAdapter
import com.zalsalix.ext.getDp

class HSKHistoryActivity : MainActivity() {
    private lateinit var binding: HeaderListBinding3

    private fun openHistoryDetail(activity: HSKHistoryActivity, lesson: LessonInfo) {
        HskReadingUtils.openReadingActivity(activity, lesson)
    }

    private fun closeActivity(activity: HSKHistoryActivity, view: View) {
        activity.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hsk_history)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // The first item gets 15dp of spacing and each item gets 10dp.
        binding.recyclerView.addItemDecoration(FirstItemSpacingDecoration(getDp(15)))
        binding.recyclerView.addItemDecoration(ItemSpacingDecoration(getDp(10)))

        val adapter = HSKHorCardAdapter().apply {
            this.clickCb = { lesson ->
                openHistoryDetail(this@HSKHistoryActivity, lesson)
            }
            // Each record id goes through resolveUid with the database key, and ids that resolve
            // to null are dropped. distinct keeps a lesson to one card even when several of its
            // records map to it.
            this.setItems(
                HSKReadingRepository().getLessonsByIds(
                    // A chapter is recorded under its own id (ending in z); the list shows its story.
                    ids = UserRepository().getUserRecords().mapNotNull { HskReadingUtils.resolveUid(HskReadingUtils.getDBKey(), it.id) }.distinct()
                )
            )
        }
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addItemDecoration(DividerDecoration(getDp(69)))
        binding.header.apply {
            this.setTitle(R.string.str_word_exercise_history)
            this.setLeftBtnVisible(true)
            this.setBackAction { view ->
                closeActivity(this@HSKHistoryActivity, view)
            }
        }
    }

    /**
     * This only redraws the items set in onCreate. Records added since then are not fetched again.
     */
    override fun onResume() {
        super.onResume()
        (binding.recyclerView.adapter as HSKHorCardAdapter).notifyDataSetChanged()
    }
}
