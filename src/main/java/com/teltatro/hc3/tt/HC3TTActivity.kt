/*
 * On create, reads the intent extras, loads the stage's lesson file, wires the list callbacks to
 * the view model, observes index and download changes, then picks the start unit and builds the
 * rows. Player states come back through a callback and are handled on the UI thread. A completed
 * unit is saved and TTEndingDialog is shown; its choices return as EventBus ActionEvents while the
 * activity is started. leaveLesson is the single exit path for back, the dialog and running out of
 * units.
 */
package com.teltatro.hc3.tt

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import action.ActionEvent
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.databinding.TTPlayerBinding
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.EvviLix
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.common.ImageUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Teacher-talk stage of the HC3 course path: the stage's audio units in a list, played one at a
 * time by HC3TTViewModel. A unit becomes selectable once the ones before it are learned; a unit
 * that plays to its end is saved as learned and TTEndingDialog offers the next unit, a replay or
 * leaving. Leaving after listening shows the ending pages.
 */
class HC3TTActivity : MainActivity() {

    private val viewModel: HC3TTViewModel by viewModels()
    private lateinit var binding: TTPlayerBinding
    private val adapter = TTItemAdapter()
    private var stageId = ""
    /**
     * Stage tint from the intent, given to every row; 0 when the caller passes none.
     */
    private var color = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_hc3_tt_collection)
        color = intent.getIntExtra("intent_color", 0)
        stageId = intent.getStringExtra("intent_s_id") ?: ""
        val path = intent.getStringExtra("path") ?: ""
        // -1 when absent, which selects the learn-on start below instead of a redo.
        val contentIndex = intent.getIntExtra("intent_t_i", -1)
        // A missing or empty background path leaves bgView as the layout draws it.
        intent.getStringExtra("intent_bg_path")?.takeIf { it.isNotEmpty() }?.let {
            ImageUtils.loadImage(this, binding.bgView, it, null)
        }
        binding.headerBar.setBackAction { leaveLesson() }

        // The lesson is looked up by app language, current course and stage path. A missing file
        // or one with no units closes the screen before any callback or observer is set.
        val lesson = EvviLix.loadLessonFile(LanguageUtils.getAppCurrentLanguage(), CourseUtils.getCurrentCourseId(), path)
        if (lesson == null || lesson.units.isEmpty()) {
            toast(R.string.lesson_not_exist)
            finish(2)
            return
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // A tap on an unlocked row loads that unit; the callback's second argument is not used.
        adapter.onSelectCallBack = { position, _ -> viewModel.loadUnit(position) }
        // Tapping the row already loaded toggles pause and resume instead of reloading.
        adapter.sameIdCallBack = { togglePlayback() }
        adapter.notAllow = { toast(R.string.unlock_tip) }

        // A new index moves the row highlight and the title; an index outside units shows an empty
        // title.
        viewModel.indexPoster.observe(this) { index ->
            adapter.setIndex(index)
            binding.itemTitle.text = lesson.units.getOrNull(index)?.title ?: ""
        }
        // runOnUiThread moves the state handling onto the main thread when the callback fires on
        // another thread.
        viewModel.statePosterCallback = { state -> runOnUiThread { onPlayerState(state) } }
        // A unit whose audio is not fetched yet shows its download and plays once it completes.
        viewModel.currentStateEvent.observe(this) { progress ->
            when (progress.state) {
                // States 0 to 2 show the loading layer and 4 the error layer; any other value
                // except 5 changes nothing.
                0, 1, 2 -> viewModel.setStatePosterValue(HC3TTViewModel.STATE_DOWNLOADING)
                4 -> viewModel.setStatePosterValue(HC3TTViewModel.STATE_ERROR)
                // Completion reloads the current unit only while the screen is still downloading
                // or idle, so it does not restart a unit already playing or paused.
                5 -> if (viewModel.statePoster == HC3TTViewModel.STATE_DOWNLOADING || viewModel.statePoster == HC3TTViewModel.STATE_IDLE) {
                    viewModel.loadUnit(viewModel.currentIndex)
                }
            }
        }

        // Redo starts at the unit the path gives; learning starts at the first unit not learned.
        val start = if (contentIndex >= 0) contentIndex
        else lesson.units.indices.firstOrNull { viewModel.getUnitLevelAt(it) < 2 } ?: 0
        // Example: levels [2, 2, 1, 0] with contentIndex -1 start at unit 2; if every level is 2,
        // start falls back to 0.
        viewModel.loadStage(lesson, stageId, start, 0)
        refreshItems(lesson.units.map { Triple(it.id, it.title, it.duration) })
    }

    private fun refreshItems(units: List<Triple<String, String, Int>>) {
        // Example: levels [2, 1, 0] give ACTIVE, ACTIVE, IDLE. The first unlearned unit itself
        // stays selectable.
        var reachable = true
        adapter.setItem(units.mapIndexed { i, (id, title, duration) ->
            val state = if (reachable) TTItemView.STATE_ACTIVE else TTItemView.STATE_IDLE
            // Units after the first one not yet learned stay locked.
            if (viewModel.getUnitLevelAt(i) < 2) reachable = false
            // Duration is in seconds, shown as m:ss; for example 125 gives 2:05.
            TTItemAdapter.TTItem(id, state, title, color, String.format("%d:%02d", duration / 60, duration % 60))
        })
    }

    private fun togglePlayback() {
        // Any state other than STATE_PLAYING goes to resume.
        if (viewModel.statePoster == HC3TTViewModel.STATE_PLAYING) {
            viewModel.playManager.pause()
        } else {
            viewModel.playManager.resume()
        }
    }

    private fun onPlayerState(state: Int) {
        adapter.updatePlaying(state == HC3TTViewModel.STATE_PLAYING)
        // The loading layer is shown for the downloading and reserved states, and the error layer
        // for error; every other state hides both.
        binding.loadingLayout.visibility =
            if (state == HC3TTViewModel.STATE_DOWNLOADING || state == HC3TTViewModel.STATE_RESERVED) View.VISIBLE else View.GONE
        binding.errorLayout.visibility = if (state == HC3TTViewModel.STATE_ERROR) View.VISIBLE else View.GONE
        if (state == HC3TTViewModel.STATE_COMPLETED) {
            // With no current unit the completion is ignored: nothing is saved, counted or shown.
            val unit = viewModel.currentTTUnit ?: return
            // Level 2 is the value the unlock rule and the start choice test against with < 2.
            viewModel.saveUnitResult(unit.id, 2)
            // leaveLesson reads this counter to decide whether XP and ending pages follow.
            viewModel.finishEpisodeCount++
            TTEndingDialog().apply {
                arguments = Bundle().apply {
                    // True on the last row, for example index 3 of 4 rows.
                    putBoolean("intent_payload", viewModel.currentIndex >= adapter.itemCount - 1)
                    putString("intent_l_id", unit.id)
                    // May be null when no audio entry is current.
                    putString("intent_file_name", viewModel.currentAudioEntry?.fileName)
                }
            }.show(supportFragmentManager)
        }
    }

    /**
     * Called only while registered, between onStart and onStop. Action 2 moves to the next unit
     * and leaves when moveToNextUnit returns false, 11 leaves, and 12 replays from the start.
     * Other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTTAction(event: ActionEvent) {
        when (event.actionId) {
            2 -> if (!viewModel.moveToNextUnit()) leaveLesson()
            11 -> leaveLesson()
            12 -> viewModel.seekToStart()
        }
    }

    /** Leaving after at least one finished unit records the XP and shows the ending pages. */
    private fun leaveLesson() {
        // Playback and downloads are stopped before closing whether or not ending pages follow.
        viewModel.pausePlayback()
        viewModel.cancelDownloads()
        if (viewModel.finishEpisodeCount > 0) {
            // Only the XP half of the overall score is used.
            val (xp, _) = viewModel.computeOverallScore()
            viewModel.addXp(xp)
            GeneralEndingActivity.start(
                true,
                GeneralEndingActivity.getHomeFinishAction(),
                EndingPageOrderManager.getEndingFragments(this, LessonSummary.provideVoidLessonPassStaticEntity(), null)
            )
        }
        finish(2)
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /** Opens the TT stage at path; contentIndex >= 0 replays that unit (redo), -1 learns on. */
        @JvmStatic
        fun start(color: Int, stageId: String, path: String, contentIndex: Int, bgPath: String?) {
            // Extras use the keys onCreate reads. A null bgPath is sent as empty, which onCreate
            // treats as no background.
            ActivityUtil.startActivityWithParams(
                HC3TTActivity::class.java,
                mapOf(
                    "intent_color" to color,
                    "intent_s_id" to stageId,
                    "path" to path,
                    "intent_t_i" to contentIndex,
                    "intent_bg_path" to (bgPath ?: "")
                )
            )
        }
    }
}
