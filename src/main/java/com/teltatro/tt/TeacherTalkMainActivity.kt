/*
 * Shows one teacher's lesson as a list of audio units and starts their playback. The teacher id,
 * lesson id, colour code and paywall flag come from the launching intent. The play button and row
 * taps first pass a membership gate. They then download any missing media through
 * TtDownloadViewModel, build the playlist in AdvancedTTGlobalManager and open
 * TeacherTalkNoteActivity for the chosen unit. Two LiveData streams from AdvancedTTGlobalManager
 * drive the row states, the finished marks and the mini audio bar. Membership is checked again in
 * onResume.
 */
package com.teltatro.tt

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.decoration.DividerDecoration
import adapter.TTUnitAdapter
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.TTUnitModel2
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.CacheDirs
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.databinding.TopicPlayBinding
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.lesson.utils.ImmerseAudioBarManager
import com.teltatro.lesson.utils.LessonStyleHelper
import com.teltatro.lesson.utils.TTAudioBarBindingManager
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.StatusBarStyler
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.bussiness.TopicUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.BitmapUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import java.lang.ref.WeakReference

class TeacherTalkMainActivity : MainActivity(), BackNavigationHandler {
    private lateinit var binding:TopicPlayBinding
    /**
     * Read from the intent in onCreate, where it defaults to 4 when absent. It styles the icon,
     * rows and progress bar and is passed to the playlist and the note screen.
     */
    private var colorCode = 0
    private var teacherId = ""
    private var lessonId = ""
    private lateinit var viewModel:TtDownloadViewModel
    /**
     * Set in validateArguments to the cache path of the topic thumbnail, even while that file is
     * still being written asynchronously.
     */
    private var teacherIconPath = ""
    /**
     * Captured once when the activity is constructed and passed to every playlist, unit and
     * progress call.
     */
    private val courseId = CourseUtils.getCurrentCourseId()
    private lateinit var adapter:TTUnitAdapter
    /**
     * Captured at construction and compared with a fresh check in each onResume, so returning from
     * the paywall updates the button.
     */
    private var isPremium = AuthHelper.isPaidMember(MainApplication.getContext())
    /**
     * When the intent sets need_pro to false, every paywall check below passes regardless of
     * isPremium.
     */
    private var needPro = true

    /**
     * Exactly one of the mini audio bar and the bottom button container is visible after this
     * call.
     */
    private fun showAudioBar(isShow:Boolean) {
        if(isShow) {
            binding.audioPlayBar.visible()
            binding.bottomBtnContainer.gone()
        }else{
            binding.audioPlayBar.gone()
            binding.bottomBtnContainer.visible()
        }
    }
/*----------------------------------start playAll playback logic--------------------------------*/
    private fun startPlayback() {
        // Non-members of a gated lesson go to the paywall and nothing is downloaded or played.
        if (needPro && !isPremium) {
            showPaywall()
            return
        }
        // If any unit resource is missing locally, playback waits for the download callback with
        // status 4. The second lambda feeds the play button's progress bar.
        val tids = buildDownloadList()
        if (tids.isNotEmpty()) {
            viewModel.startDownload(
                tids,
                { handlePlaybackResult(it) },
                { current, max -> updateDownloadProgress(current, max) }
            )
        } else {
            // Every resource is already on disk, so the current unit opens at once.
            playCurrentUnit()
        }
    }

    /**
     * Only status 4 starts playback and only 3 and 2 show a toast. Every status first refreshes
     * the button and rows so they match viewModel.isDownloading().
     */
    private fun handlePlaybackResult(status: Int) {
        refreshPlayButton()
        refreshDownloadingState()
        when (status) {
            4 -> playCurrentUnit()
            3 -> toast(R.string.tip_error_network)
            2 -> toast(R.string.tip_download_success)
        }
    }

    private fun updateDownloadProgress(current: Int, max: Int) {
        // Max is reset on each callback because the total can differ between download batches.
        binding.playBtnProgress.max = max
        binding.playBtnProgress.progress = current
    }

    private fun playCurrentUnit() {
        // The playlist is rebuilt for this course, teacher and lesson before resuming. The note
        // screen then opens for the unit whose pod matches the current audio entity's file name,
        // with an empty name used when there is no entity.
        AdvancedTTGlobalManager.initPlayList(this,courseId,teacherId,lessonId,colorCode,teacherIconPath)
        AdvancedTTGlobalManager.resumeSelection()
        val pod = AdvancedTTGlobalManager.currentAudioEntity?.fileName?:""
        AdvancedTTGlobalManager.findUnitByPod(pod)?.let { startNoteActivity(it,false) }
    }

    private fun refreshPlayButton() {
        // Gated non-members see the premium button instead of the play button. Members see the
        // play button styled with colorCode, plus a progress bar and progress label while a
        // download is running.
        if(!isPremium && needPro) {
            binding.premiumBtn.visible()
            binding.playBtn.gone()
        } else {
            binding.playBtnText.setTextColor(this.requireColor(R.color.white_always))
            binding.premiumBtn.gone()
            binding.playBtn.visible()
            LessonStyleHelper.applyProgressStyle(
                this, 0, colorCode,
                binding.playBtnProgress, binding.playBtnBackground
            )

            if (viewModel.isDownloading()) {
                binding.playBtnIcon.gone()
                binding.playBtnText.setText(R.string.web_download_pretask_progress)
                binding.playBtnProgress.visible()
            } else {
                binding.playBtnIcon.visible()
                binding.playBtnText.setText(R.string.merge_open)
                binding.playBtnProgress.gone()
            }
        }
        // Reattached on every refresh; setOnClickListener replaces the previous listener, so
        // clicks never stack.
        binding.playBtn.setOnClickListener {
            onPlayButtonClicked(it)
        }
    }

    private fun onPlayButtonClicked(view: View) {
        startPlayback()
    }

    /**
     * Collects the media resources of the lesson's units that are missing locally,
     * unique by URL.
     */
    private fun buildDownloadList(): List<MediaSource> {
        // Reloads the units on each call, so the list reflects files written since the last call.
        // Example: unit A needs x and y and unit B needs x, with x missing and y present; the
        // result holds one entry for x. associateBy keeps the last resource seen for each URL.
        val units = AdvancedTTGlobalManager.loadUnits(this,courseId,lessonId)
        return units.flatMap { it.provideResource() }
            .filter { !FileUtils2.fileExists(it.path) }
            .associateBy { it.url }.values.toList()
    }

    private fun showPaywall() {
        // The string is the source tag passed to the premium navigator.
        PremiumNavigator.openPremiumFrom("main_course_paywall_tt", false)
    }

    private fun startNoteActivity(unit: TTUnitModel2, isPlaying: Boolean) {
        val intent = Intent(this, TeacherTalkNoteActivity::class.java)
        // The extras carry the unit, the screen's identifiers and colour. intent_l_by_self carries
        // isPlaying, which is true when the tapped unit is the one already loaded in the player.
        intent.putExtra("intent_payload", unit)
        intent.putExtra("intent_t_id", teacherId)
        intent.putExtra("intent_l_by_self", isPlaying)
        intent.putExtra("intent_l_id", lessonId)
        intent.putExtra("intent_colorcode", colorCode)
        intent.putExtra("intent_c_id", courseId)
        intent.putExtra("intent_t_icon_path", teacherIconPath)
        startActivity(intent,2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarStyler.of(this).applyTheme()
        // The binding must exist before validateArguments, which touches views right away.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tt_main)
        viewModel = ViewModelProvider(this)[TtDownloadViewModel::class.java]
        val thumbUrl = intent.getStringExtra("intent_t_icon_path")?:""
        val title = intent.getStringExtra("intent_t_title")?:""
        colorCode = intent.getIntExtra("intent_colorcode", 4)
        teacherId = intent.getStringExtra("intent_t_id")?:""
        lessonId = intent.getStringExtra("intent_l_id")?:""
        // Defaults to true, so a caller that omits need_pro keeps the paywall gate.
        needPro = intent.getBooleanExtra("need_pro",true)
        validateArguments(thumbUrl,title)
    }

    private fun validateArguments(thumbUrl:String,title:String) {
        LanguageUtils.getAppCurrentLanguage()
        // An empty teacher or lesson id closes the screen before the list or observers are set up.
        if(teacherId?:"" == "" || lessonId?:"" == "") {
            exitActivity()
            return
        }else{
            TopicUtils.loadTopicIcon(thumbUrl,binding.topicIcon.requireImg())
            // Example: the topic thumb directory followed by "<courseId>_<teacherId>.jpeg", so
            // each course and teacher pair gets one cached icon.
            val iconPath = CacheDirs.getTopicThumbDir() + CourseUtils.getCurrentCourseId() + "_" + teacherId + ".jpeg"
            binding.topicIcon.hideProgress()
            binding.topicIcon.setImageColor(ColorResources.getColorForCode(this, colorCode),true)
            if(!FileUtils2.fileExists(iconPath)) {
                // Posting waits until the image view has been laid out, so its width and height
                // are measured. A zero size makes createBitmap throw, and the catch absorbs that
                // along with save failures.
                binding.topicIcon.requireImg().post {
                    try {
                        val bitmap = Bitmap.createBitmap(
                            binding.topicIcon.requireImg().width,
                            binding.topicIcon.requireImg().height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bitmap)
                        // The colour is drawn first so transparent areas of the icon come out in
                        // the topic colour in the saved JPEG.
                        canvas.drawColor(ColorResources.getColorForCode(this, colorCode))
                        binding.topicIcon.requireImg().draw(canvas)
                        BitmapUtils.saveBitmapToPath(bitmap, iconPath)
                    } catch (e: Exception) {
                    }
                }
            }
            teacherIconPath = iconPath
        }
        binding.title.text = title
        (binding.header.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ScreenUtils.getStatusBarHeight()
        setStatusBarHeight(binding.step)
        // A WeakReference lets the audio bar reach this activity without keeping it alive.
        binding.audioPlayBar.activity = WeakReference(this)
        adapter = TTUnitAdapter(this,colorCode)
        // Units are loaded into the adapter before it is attached to the RecyclerView.
        loadUnits(lessonId)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(DividerDecoration(100.getDp()))
        binding.recyclerView.adapter = adapter
        // Both observers use this activity as lifecycle owner, so they stop delivering when it is
        // destroyed.
        AdvancedTTGlobalManager.currentTTTiem.observe(this) { handleTtState(it) }
        AdvancedTTGlobalManager.lastFinishedUnitId.observe(this) {
            // A non-empty id means a unit just finished. Progress is reloaded and the manager is
            // asked to reset the id; empty values are ignored.
            if(it.isNotEmpty()) {
                updateProgress()
                AdvancedTTGlobalManager.resetLastFinishedUnitId()
            }
        }
        refreshPlayButton()
        // Closing the bar rebuilds the list, so the highlighted next unit is recomputed.
        binding.audioPlayBar.onCloseClicked = {
            loadUnits(lessonId)
        }
        binding.close.setOnClickListener {
            exitActivity()
        }

        // Positive dy passes true and negative dy passes false to both bar managers, keyed by this
        // class name as registered in onStart. A zero delta does nothing. Each toggle happens only
        // when the manager reports the bar as settled for that direction.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val dy = scrollY - oldScrollY
            if (dy > 0) {
                if (ImmerseAudioBarManager.instance.isBarSettled(this::class.java.name,true)) {
                    ImmerseAudioBarManager.instance.toggleBar(this::class.java.name,true)
                }
                if (TTAudioBarBindingManager.isBarSettled(this::class.java.name,true)) {
                    TTAudioBarBindingManager.toggleBar(this::class.java.name,true)
                }
            } else if (dy < 0) {
                if (ImmerseAudioBarManager.instance.isBarSettled(this::class.java.name,false)) {
                    ImmerseAudioBarManager.instance.toggleBar(this::class.java.name,false)
                }
                if (TTAudioBarBindingManager.isBarSettled(this::class.java.name,false)) {
                    TTAudioBarBindingManager.toggleBar(this::class.java.name,false)
                }
            }
        })
    }


    override fun onResume() {
        super.onResume()
        val isVip = AuthHelper.isPaidMember(MainApplication.getContext())
        // The button is refreshed only when membership changed.
        if(isVip != isPremium) {
            isPremium = isVip
            refreshPlayButton()
        }
        // forceUpdate makes the next state-0 emission repaint every row even if the play state
        // matches curLastMajorState.
        adapter.forceUpdate = true
        updateProgress()
    }

    override fun onStart() {
        super.onStart()
        // Registration here is paired with clearAll in onStop under the same class-name key.
        TTAudioBarBindingManager.registerAudioBar(this::class.java.name, binding.audioPlayBar)
    }

    override fun onStop() {
        super.onStop()
        TTAudioBarBindingManager.clearAll(this::class.java.name)
    }

    private fun exitActivity() {
        // An in-flight download is stopped before the screen finishes.
        if(viewModel.isDownloading()) {
            viewModel.stopDownload()
        }
        finish(2)
    }

    private fun loadUnits(topicId: String) {
        val store = LessonProgressStore(this)
        // The progress map is keyed by unit id, and a unit counts as finished when its id is a
        // key.
        val finished = store.getCourseProgress(courseId!!)
        val units = AdvancedTTGlobalManager.loadUnits(this,courseId,topicId)
        // The unit chosen by getNextUnitId is highlighted and all other rows start idle.
        val currentUnitId = AdvancedTTGlobalManager.getNextUnitId(topicId, units.map { it.id })
        val allMp3Units = units.map {
            TTUnitAdapter.TTUnit().apply {
                id = it.id
                duration = it.duration
                title = ChineseTextUtils.getDisplayChinese(it.title, it.titleTrad)
                filename = it.pod
                resource = it.provideResource()
                curState =
                    if (id == currentUnitId) TTUnitAdapter.TTUnit.STATE_HIGHLIGHT else TTUnitAdapter.TTUnit.STATE_IDEL
                hasFinished = finished.containsKey(id)
            }
        }
        adapter.setUnits(allMp3Units)
        // Mirrors startPlayback but plays the tapped unit. The handler is replaced each time
        // loadUnits runs, so the topicId it captures stays current.
        adapter.onItemClicked = { unit ->
            if(!isPremium && needPro) {
                showPaywall()
            }else {
                val tids = buildDownloadList()
                if(tids.isNotEmpty()) {
                    viewModel.startDownload(
                        tids,{
                            refreshPlayButton()
                            refreshDownloadingState()
                            // The status codes match handlePlaybackResult: 4 plays, 3 reports a
                            // network error and 2 reports a finished download.
                            if(it == 4) {
                                playUnit(unit,this,topicId)
                            }
                            if(it == 3) {
                                toast(R.string.tip_error_network)
                            }
                            if(it == 2) {
                                toast(R.string.tip_download_success)
                            }
                        },{current,max ->
                            binding.playBtnProgress.max = max
                            binding.playBtnProgress.progress = current
                        })
                }else {
                    playUnit(unit,this,topicId)
                }

            }
        }
    }

    private fun playUnit(it:TTUnitAdapter.TTUnit,activity:TeacherTalkMainActivity,topicId:String) {
        // Nothing happens when the unit's file is missing. Otherwise, for the topic already in the
        // player, the playlist is rebuilt only when isAllBanned reports true. The note screen is
        // told whether this unit is the one currently loaded. For another topic, the playlist is
        // rebuilt and isPlaying is false.
        if(FileUtils2.fileExists(it.path)) {
            if(AdvancedTTGlobalManager.isCurrentTopic(teacherId)) {
                if (AdvancedTTGlobalManager.isAllBanned()) {
                    AdvancedTTGlobalManager.initPlayList(activity,courseId,teacherId,topicId,colorCode,teacherIconPath)
                }
                val pod = AdvancedTTGlobalManager.currentAudioEntity?.fileName
                AdvancedTTGlobalManager.findUnitByPod(it.filename)
                    ?.let { unit -> startNoteActivity(unit,unit.pod == pod) }
            }
            else {
                AdvancedTTGlobalManager.initPlayList(activity,courseId,teacherId,topicId,colorCode,teacherIconPath)
                AdvancedTTGlobalManager.findUnitByPod(it.filename)?.let { unit -> startNoteActivity(unit,false) }
            }
        }
    }

    private fun handleTtState(item: AdvancedTTGlobalManager.TtPlayStatus) {
        // States 6, and 4 when this teacher's topic is current, reset the screen and reload the
        // list. State 3 hides the bar. States 1 and 2 mark the active row as playing or paused,
        // and state 0 shows and syncs the bar.
        when (item.state) {
            6 -> {
                refreshPlayButton()
                showAudioBar(false)
                loadUnits(lessonId)
                AdvancedTTGlobalManager.notifyLoading()
            }
            3 -> {
                showAudioBar(false)
                refreshPlayButton()
            }
            4 -> {
                if(AdvancedTTGlobalManager.isCurrentTopic(teacherId)) {
                    refreshPlayButton()
                    showAudioBar(false)
                    loadUnits(lessonId)
                    AdvancedTTGlobalManager.notifyLoading()
                }
            }
            1 -> {
                if(AdvancedTTGlobalManager.isCurrentTopic(teacherId)) {
                    val finished = LessonProgressStore(this).getCourseProgress(courseId!!)
                    val pod = item.audioEntry?.fileName
                    // Recorded so state 0 can tell whether the entry's play state differs from the
                    // last full repaint.
                    adapter.curLastMajorState = 1
                    adapter.data.forEach {
                        if (finished.containsKey(it.id)) {
                            // Finished flags are only ever set here, never cleared.
                            it.hasFinished = true
                        }
                        it.curState =
                            if (it.filename == pod) TTUnitAdapter.TTUnit.STATE_PLAYING else TTUnitAdapter.TTUnit.STATE_IDEL
                    }
                    adapter.notifyDataSetChanged()
                }
            }
            2 -> {
                if(AdvancedTTGlobalManager.isCurrentTopic(teacherId)) {
                    val pod = item.audioEntry?.fileName
                    adapter.data.forEach {
                        it.curState =
                            if (it.filename == pod) TTUnitAdapter.TTUnit.STATE_PAUSING else TTUnitAdapter.TTUnit.STATE_IDEL
                    }
                    adapter.notifyDataSetChanged()
                    // While paused, the paused file is pushed back into the manager and the bar is
                    // rebound to the entry.
                    pod?.let { AdvancedTTGlobalManager.setAudioFile(it) }
                    item.audioEntry?.let { binding.audioPlayBar.bindEntry(it) }
                }
            }
            0 -> {
                // The bar stays hidden while another topic is playing, so this screen never shows
                // foreign audio.
                if(!AdvancedTTGlobalManager.isCurrentTopic(teacherId)) {
                    showAudioBar(false)
                }
                else {
                    showAudioBar(true)
                    item.audioEntry?.let {
                        binding.audioPlayBar.bindEntry(it)
                        // Example: curLastMajorState is 1 and the entry reports playState 4; they
                        // differ, so the rows repaint. A playState of 5 repaints every time.
                        if(adapter.forceUpdate || it.playState != adapter.curLastMajorState || it.playState == 5) {
                            adapter.forceUpdate = false
                            adapter.data.forEach { unit ->
                                unit.curState =
                                    if(unit.filename == it.fileName) {
                                        // Only the row whose filename matches the entry changes:
                                        // playState 5 shows it paused, 4 shows it playing, and any
                                        // other value leaves it idle.
                                        if(it.playState == 5) TTUnitAdapter.TTUnit.STATE_PAUSING else
                                            if(it.playState == 4) TTUnitAdapter.TTUnit.STATE_PLAYING
                                            else TTUnitAdapter.TTUnit.STATE_IDEL
                                    }
                                    else TTUnitAdapter.TTUnit.STATE_IDEL
                            }
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    private fun refreshDownloadingState() {
        adapter.data.forEach {
            // A row shows as downloading only while a download runs and the row still lacks a
            // resource.
            it.downloading = viewModel.isDownloading() && it.hasMissingResource()
        }
        adapter.notifyDataSetChanged()
    }

    private fun updateProgress() {
        // Like state 1, this only sets finished flags to true and never clears one.
        val finished = LessonProgressStore(this).getCourseProgress(courseId!!)
        adapter.data.forEach {
            if (finished.containsKey(it.id)) {
                it.hasFinished = true
            }
        }
        adapter.notifyDataSetChanged()
    }

    override fun handleBackNavigation() {
        // Back navigation goes through the same path as the close button, so a running download is
        // stopped first.
        exitActivity()
    }
}
