/*
 * Shows the HSK lesson's units as a list and opens the unit that is tapped. onCreate reads the
 * lesson id and colour from the intent and puts a RecyclerView with LessonUnitAdapter on screen.
 * onResume rebuilds the rows on every return, so watch progress saved elsewhere is picked up. That
 * progress comes from VideoProgressRepository, keyed by the file name of each unit's video.
 */
package com.teltatro.lesson.activitys

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.evvilix.EvviLixManager
import com.teltatro.MainActivity
import com.teltatro.data.bean.unproguard.common.UnitSummary
import com.teltatro.data.business.VideoProgressRepository
import com.teltatro.lesson.adapter.LessonUnitAdapter

/**
 * The units of an HSK video lesson (lesson type 8), from the lesson model that
 * EvviLixManager.parseHSKLesson loaded. Extras: intent_l_id, intent_colorcode. A unit whose video
 * was watched to the end shows as finished; any unit opens in HSKLessonActivity at its saved
 * position.
 */
class HSKLessonListActivity : MainActivity() {

    private lateinit var adapter: LessonUnitAdapter
    private lateinit var videoProgress: VideoProgressRepository
    private var lessonId: String? = null
    private var colorCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lessonId = intent.getStringExtra("intent_l_id")
        colorCode = intent.getIntExtra("intent_colorcode", 0)
        videoProgress = VideoProgressRepository(this)
        adapter = LessonUnitAdapter(this)
        // A tap on a row is the only way a unit opens.
        adapter.itemCb = { openUnit(it) }
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        setContentView(list)
    }

    override fun onResume() {
        super.onResume()
        // With no model loaded, the list is simply empty.
        val units = EvviLixManager.getHSKLessonModel()?.Units ?: emptyList()
        adapter.setListData(units.map { unit ->
            val progress = videoProgress.getProgress(unit.Video.FileName)
            // A zero second value never counts as finished, so an unmeasured video stays open: (0,
            // 0) is unfinished and (120, 120) is finished.
            val finished = progress.second != 0 && progress.first >= progress.second
            // The finished state maps to code 0 for the adapter, anything else to 1.
            LessonUnitAdapter.UnitItem(colorCode, if (finished) 0 else 1, unit)
        })
    }

    private fun openUnit(unit: UnitSummary) {
        val intent = Intent(this, HSKLessonActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("intent_payload", unit)
        intent.putExtra("bundle_extra", bundle)
        intent.putExtra("intent_l_id", lessonId)
        // The stored first value is read again at tap time and passed as "g_hs", so the unit
        // resumes where it was left.
        intent.putExtra("g_hs", videoProgress.getProgress(unit.Video.FileName).first)
        startActivity(intent)
    }
}
