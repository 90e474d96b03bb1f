/*
 * Runs a screen that lists collected TT items, queues them into a playlist and plays their audio,
 * with a detail view that slides up over the list and shows the selected unit's note image in
 * portrait or rotated landscape form. TTCollectionViewModel pushes data in through its LiveData
 * and an integer player-state callback; this activity turns those into adapter refreshes, play-bar
 * and audioLayout updates, and sends user taps back as playlist and load or download calls. Each
 * item's integer state field is shared with the adapter and the view model, and is changed here
 * before the adapter is refreshed. onCreate must run bindUI, initUI and then initViewModel,
 * because the observers rely on the adapter, scrollOffset and animatorSet set up earlier. A
 * feedback dialog sends a screenshot with a report, and audio-service playback time is recorded as
 * learning time.
 */
package com.teltatro.hc3.tt.collect

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.SeekBar
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.teltatro.MainActivity
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.ContentCard
import com.teltatro.data.bean.unproguard.common.TTUnitModel2
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.TTPlayerBinding
import com.teltatro.hc3.tt.FeedbackDialog
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.immerse.business.AudioPlaybackDurationDispatcher
import com.teltatro.immerse.business.PlaybackDurationReport
import com.teltatro.immerse.business.PlaybackEventListener
import com.teltatro.immerse.business.ServiceType
import com.teltatro.immerse.utils.ImmerseUtils
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.kotlin.utils.showPaywall
import com.teltatro.tt.AdvancedTTGlobalManager
import com.teltatro.utils.AppSettings
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.CourseConfigs
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.bussiness.PlaybackSpeeds
import com.teltatro.utils.common.BitmapUtils
import com.teltatro.utils.common.DeviceUtils
import com.teltatro.utils.common.ImageUtils
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.views.dialog.ImageDialog
import com.teltatro.views.widgets.AudioPlayControllerLayout
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.visible
import com.zalsalix.network.tasks.HC3UploadImageTask
import com.zalsalix.network.tasks.TTNoteReportTask
import com.zalsalix.utils.FileUtils
import cynevio.ProgressRecorder
import app.decoration.DividerDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class HC3TTCollectionActivity : MainActivity() {

    /**
     * Set to true in bindUI when DeviceUtils reports a pad; updateDetail then leaves noteHeader
     * untinted and colours only noteHeader2.
     */
    private var tablet: Boolean = false

    /**
     * Pixel offset used to place the last-playing item below the top of the list; bindUI computes
     * it as 45% of the screen height minus 44.getDp(), so a 2000 px tall screen where 44.getDp()
     * is 132 gives 900 - 132 = 768.
     */
    private var scrollOffset: Int = 0
    /**
     * Queue-badge animation built once in bindUI, restarted by startQueueAnimation and replaceable
     * through setB.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * The first access inflates the layout and makes it the content view, so nothing may touch
     * binding before super.onCreate has run.
     */
    val binding: TTPlayerBinding by lazy {
        DataBindingUtil.setContentView<TTPlayerBinding>(this, com.teltatro.R.layout.activity_hc3_tt_collection)
    }
    /**
     * Built with its constructor rather than a provider, so each activity instance has its own
     * view model.
     */
    var viewModel: TTCollectionViewModel = TTCollectionViewModel()
    var adapter: TTCollectAdapter2 = TTCollectAdapter2()

    //当前播放的ttUnit
    private var currentTTUnit: TTUnitModel2? = null

    //当前显示的ttUnit对应的id
    private var currentDetailImageUnitId: String? = null

    /**
     * Screenshot owned by the feedback flow; dismissDialogs recycles it, which is why
     * submitFeedback uploads a copy rather than this bitmap.
     */
    protected var currentBitmap: Bitmap? = null

    /**
     * The feedback dialog, while dialog holds the full-size image preview opened from it;
     * dismissDialogs clears both fields.
     */
    protected var imageDialog: FeedbackDialog? = null
    protected var dialog: ImageDialog? = null

    /**
     * True from the moment the user touches the seek bar until the finger is lifted; other code
     * can read it through isOnSeeking.
     */
    private var onSeeking: Boolean = false

    /**
     * Long.MAX_VALUE makes every report fail the session-time check until bindUI stamps the real
     * creation time, so sessions that began before this screen existed are never counted.
     */
    private var createdAtElapsedMillis: Long = Long.MAX_VALUE

    /**
     * Only reports from the audio play service whose session began at or after this screen's
     * creation are recorded; a duration that comes to zero or less seconds is dropped.
     */
    private val playbackDurationListener = object : PlaybackEventListener {
        override fun onPlaybackEvent(report: PlaybackDurationReport) {
            if (report.source != ServiceType.AUDIO_PLAY_SERVICE) return
            if (report.sessionCreatedAtElapsedRealtimeMillis < createdAtElapsedMillis) return

            val durationSeconds = report.durationMillis / 1000
            if (durationSeconds <= 0) return

            // Recording runs on the IO dispatcher, using a new UserRepository for each report.
            GlobalScope.launch(Dispatchers.IO) {
                UserRepository().recordLearnTime(durationSeconds)
            }
        }
    }

    val isPortraitNow: Boolean
        get() = portraitNow

    /**
     * Flipped by both rotate controls, and forced back to true whenever updateHeaderLayout opens
     * or closes the detail view.
     */
    private var portraitNow = true

    /**
     * Created on demand by reflection inside getPv, or injected through
     * setLessonPackageRepository.
     */
    private var lessonPackageRepository: ProgressRecorder? = null

    /**
     * The order matters: bindUI inflates the layout and builds the animations, initUI wires the
     * views, and initViewModel then starts the data flow that uses both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindUI()
        initUI()
        initViewModel()
    }

    /**
     * VIP state is queried again on every resume, not only at creation.
     */
    override fun onResume() {
        super.onResume()
        viewModel.updateVipState()
    }

    /**
     * The listener is removed first so that no learning time is recorded after the screen is gone,
     * and the dialogs are released and the screenshot recycled before the activity is torn down.
     */
    override fun onDestroy() {
        AudioPlaybackDurationDispatcher.removeListener(playbackDurationListener)
        dismissDialogs(true)
        super.onDestroy()
    }

    private fun bindUI() {
        // An entry already held by the controller from an earlier screen is released so that this
        // screen starts without it.
        if (AudioPlayController.getInstance(this).audioEntry != null) {
            AudioPlayController.getInstance(this).release()
        }
        // The creation time is stamped before the listener is registered, so the first report it
        // receives is already compared against the real time.
        createdAtElapsedMillis = SystemClock.elapsedRealtime()
        AudioPlaybackDurationDispatcher.addListener(playbackDurationListener)

        if (DeviceUtils.isPad(this)) {
            tablet = true
            // On pads the note image is given a fixed width instead of the layout's own.
            binding.noteImg.layoutParams.width = 480.getDp()
        }
        // The badge first pops in, scaling through 0, 1.2 and 1.
        val scaleAnimator1 =
            AnimatorUtils.scale(300, binding.queueSize, true, true, 0f, 1.2f, 1f)
        // Keyframe.ofFloat takes a time fraction and a rotation value: the badge swings to 30
        // degrees at 10% of the run and to -30 at 30%, is level at 50%, then makes a smaller swing
        // to 10 and -10 before settling at 0 at the end.
        val keyframeRotationScale1 = Keyframe.ofFloat(0f, 0f)
        val keyframeRotationScale2 = Keyframe.ofFloat(0.10f, 30f)
        val keyframeRotationScale3 = Keyframe.ofFloat(0.30f, -30f)
        val keyframeRotationScale4 = Keyframe.ofFloat(0.50f, 0f)
        val keyframeRotationScale5 = Keyframe.ofFloat(0.60f, 10f)
        val keyframeRotationScale6 = Keyframe.ofFloat(0.80f, 0f)
        val keyframeRotationScale7 = Keyframe.ofFloat(0.9f, -10f)
        val keyframeRotationScale8 = Keyframe.ofFloat(1f, 0f)
        val rotationAnimation =
            AnimatorUtils.rotate(
                400,
                binding.queueSize,
                keyframeRotationScale1,
                keyframeRotationScale2,
                keyframeRotationScale3,
                keyframeRotationScale4,
                keyframeRotationScale5,
                keyframeRotationScale6,
                keyframeRotationScale7,
                keyframeRotationScale8
            ) //抖动
        // Alpha runs from 1 to 1, so this step changes nothing on screen and only holds the badge
        // in view between the pop-in and the shrink.
        val waitingAnimator = AnimatorUtils.alpha(1000, binding.queueSize, 1f, 1f)
        // The last step scales the badge through 1.2 down to 0, so it shrinks away.
        val scaleAnimator2 =
            AnimatorUtils.scale(300, binding.queueSize, true, true, 1f, 1.2f, 0f)
        // Pop-in and wiggle play together; its start listener makes the badge visible again,
        // because the outer set's end listener leaves it invisible after each run.
        val wToggle1 = AnimatorSet()
        wToggle1.interpolator = AccelerateDecelerateInterpolator()
        wToggle1.playTogether(scaleAnimator1, rotationAnimation)
        wToggle1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {

            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {
                binding.queueSize.visible()
            }

        })
        // Runs the pop-and-wiggle, the hold and the shrink in that order. The end listener hides
        // the badge and puts the scale back to 1, so the next run starts from known values;
        // AnimatorSet.cancel also fires onAnimationEnd, so a cancelled run is reset the same way.
        animatorSet = AnimatorSet()
        animatorSet!!.playSequentially(wToggle1, waitingAnimator, scaleAnimator2)
        animatorSet!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationEnd(animator: Animator) {
                binding.queueSize.invisible()
                binding.queueSize.scaleY = 1f
                binding.queueSize.scaleX = 1f
            }

            override fun onAnimationCancel(animator: Animator) {

            }

            override fun onAnimationStart(animator: Animator) {

            }
        })
        scrollOffset = (this.screenSize().y * 0.45f - 44.getDp()).toInt()
    }

    private fun initUI() {
        // The header's rotate action and the horizontalRotation button both flip the orientation
        // flag and refresh visibility, so either one switches between portrait and landscape.
        binding.headerFunctionLayout.setRotate {
            portraitNow = !portraitNow
            updateContentVisibility()
        }
        binding.headerFunctionLayout.setReport {
            handleResponseDialogClick()
        }
        binding.horizontalRotation.setOnClickListener {
            portraitNow = !portraitNow
            updateContentVisibility()
        }
        setStatusBarHeight(binding.funcStep)
        // The advance highlight is turned off and the bar is redrawn at once so the change shows.
        binding.progress.setShowAdvanceLight(false)
        binding.progress.invalidate()

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerDecoration(100.getDp()))

        // The play bar starts hidden; it is shown only when player state 6 arrives and the
        // playlist is not empty.
        binding.playBar.gone()
        binding.playBar.localeChina()
        binding.playBar.setCode(0)
        binding.playBar.showOrHideCloseBtn(false)
        binding.playBar.initMode(true)
        binding.playBar.setListCallback {
            showPlaylistDialog()
        }
        binding.itemTitle.localeChina()
        binding.itemTitle.setTextColor(ColorResources.getThemeColorAttr(this, 0))
        binding.headerBar.setTitle(com.teltatro.R.string.title_course_tt_vod)
        // The header back button and the system back key share one rule: collapse the detail view
        // if it is open, otherwise leave the player.
        binding.headerBar.setBackAction {
            if (isDisplayViewShown()) {
                updateHeaderLayout(false)
            } else {
                exitPlayer()
            }
        }
        // Registered with this activity as its lifecycle owner, so the callback is active only
        // while the activity is started.
        onBackPressedDispatcher.addCallback(this) {
            if (isDisplayViewShown()) {
                updateHeaderLayout(false)
            } else {
                exitPlayer()
            }
        }
    }

    /**
     * Playback is paused, the controller released and the audio stopped, in that order, before the
     * screen finishes.
     */
    private fun exitPlayer() {
        viewModel.pauseAudio()
        AudioPlayController.getInstance(this).release()
        viewModel.stopAudio()
        finish(2)
    }

    private fun initViewModel() {
        // Picks the first item in state 5 and loads it with setWaitForPlayingStateToPause(true),
        // then scrolls so it sits scrollOffset pixels from the top. For example, states [0, 4, 5,
        // 5] pick index 2. With no such item, a non-empty list is scrolled to its last row, but
        // only when shouldScrollToEnd allows it.
        viewModel.wholeList.observe(this) {
            var indexPlaying = -1
            var firstItem: TTCollectItemCard.CollectItemModel? = null
            // 状态5：上次正在播放的条目
            for (item in it) {
                if (item.state == 5) {
                    firstItem = item
                    break
                }
            }
            if (firstItem != null) {
                indexPlaying = it.indexOf(firstItem)
                viewModel.setWaitForPlayingStateToPause(true)
                viewModel.loadOrDownloadPackage(firstItem, false, true, false)
            }
            // Data is set after loadOrDownloadPackage is called and before scrolling, so the scroll
            // target exists in the adapter.
            adapter.setData(it)
            if (indexPlaying >= 0) {
                // The cast and scroll are wrapped so that a layout manager of another type only
                // prints a stack trace instead of ending the observer.
                try {
                    val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPositionWithOffset(
                        indexPlaying,
                        scrollOffset
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                if (it.isNotEmpty() && viewModel.shouldScrollToEnd()) {
                    val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
                    layoutManager.scrollToPosition(it.lastIndex)
                }
            }
        }

        // A new selection refreshes every row, resets the play-bar title and progress, and
        // rebuilds the detail view; a null selection clears it.
        viewModel._currentSelect.observe(this) {
            adapter.notifyDataSetChanged()
            updateTitle()
            updateDetail(it?.ttModel)
        }

        // Download events are handled in this order: a package state of 5 refreshes the detail
        // view; state 2 on either field marks the item as downloading; 4, 6 or 7 on either field
        // skips to the next item and stops here; only then is the item state itself matched for
        // play or progress.
        viewModel.currentTTDownloadStateEvent.observe(this) {
            if (it.packageState == 5) {
                updateDetail(viewModel.currentSelect?.ttModel)
            }

            if (it.state == 2 || it.packageState == 2) {
                // 下载中：条目状态置为6
                if (viewModel.currentSelect?.state != 6) {
                    showProgress()
                    binding.playBar.downloading()
                    viewModel.currentSelect?.state = 6
                    adapter.notifyDataSetChanged()
                }
            } else if (setOf(4, 6, 7).contains(it.state) ||
                setOf(4, 6, 7).contains(it.packageState)
            ) {
                playNext()
                return@observe
            }

            when (it.state) {
                5 -> {
                    viewModel.currentSelect?.let { cs ->
                        cs.ttModel?.let {
                            viewModel.loadOrPlayUnit(cs, it, isDisplayViewShown(), true, true)
                        }
                    }
                }
                2 -> {
                    if (isDisplayViewShown()) {
                        // Progress is an integer percent, for example 512 of 2048 bytes gives
                        // 51200 / 2048 = 25; a total of 0 shows 0 rather than dividing by zero.
                        val progress = if (it.total == 0L) 0 else {
                            (it.progress * 100 / it.total).toInt()
                        }
                        binding.progress.setTotalProgress(100)
                        binding.progress.setCurrentProgress(progress)
                        binding.progressNum.text = AppSettings.formatPercent(progress.toString())
                    }
                }
            }
        }

        // 播放器状态回调，切到主线程更新界面
        viewModel.setStatePosterCallback {
            runOnUiThread {
                when (it) {
                    // State 0 only switches the play bar and audio controls to their paused look.
                    0 -> {
                        binding.playBar.pause()
                        binding.audioLayout.showPlayIcon()
                    }
                    // State 1 marks the item as 4 and copies the entry's position into the
                    // controls; the fraction is scaled by progressMax, so 0.25 with a progressMax
                    // of 1000 puts the seek bar at 250.
                    1 -> {
                        if (viewModel.currentSelect?.state != 4) {
                            viewModel.currentSelect?.state = 4
                            adapter.notifyDataSetChanged()
                        }
                        val audioEntry = viewModel.getCurrentEntry()
                        if (audioEntry != null) {
                            binding.playBar.play()
                            binding.playBar.setProgressPercent(audioEntry.currentProgressPercent)
                            binding.audioLayout.showPauseIcon()
                            binding.audioLayout.setCurrentTime(
                                AudioPlayControllerLayout.formatDuration(
                                    audioEntry.currentProgressMillis
                                )
                            )
                            binding.audioLayout.setTotalTime(
                                AudioPlayControllerLayout.formatDuration(
                                    audioEntry.durationMillis
                                )
                            )
                            binding.audioLayout.setProgress(
                                (audioEntry.currentProgressPercent * binding.audioLayout.progressMax).toInt()
                            )
                        }
                    }
                    // State 2 shows the loading and error panel and then tries the next item.
                    2 -> {
                        showLoading()
                        playNext()
                    }
                    // State 3 marks the item as 5, the same value the list observer looks for when
                    // choosing the last-playing item, and shows the paused position; with no entry
                    // the times and progress fall back to 0.
                    3 -> {
                        if (viewModel.currentSelect?.state != 5) {
                            viewModel.currentSelect?.state = 5
                            adapter.notifyDataSetChanged()
                        }
                        if (viewModel.getCurrentEntry() != null) {
                            binding.playBar.pause()
                            binding.audioLayout.showPlayIcon()
                        }
                        binding.audioLayout.setCurrentTime(
                            AudioPlayControllerLayout.formatDuration(viewModel.getCurrentEntry()?.currentProgressMillis ?: 0)
                        )
                        binding.audioLayout.setTotalTime(
                            AudioPlayControllerLayout.formatDuration(viewModel.getCurrentEntry()?.durationMillis ?: 0)
                        )
                        binding.audioLayout.setProgress(
                            ((viewModel.getCurrentEntry()?.currentProgressPercent ?: 0f) * binding.audioLayout.progressMax).toInt()
                        )
                    }
                    // State 4 rewinds the controls to zero, shows them with the entry's full
                    // duration and saves the playlist.
                    4 -> {
                        binding.playBar.pause()
                        binding.audioLayout.showPlayIcon()
                        showAudioControls()
                        binding.audioLayout.setProgress(0)
                        binding.audioLayout.setCurrentTime(AudioPlayControllerLayout.formatDuration(0))
                        binding.audioLayout.setTotalTime(
                            AudioPlayControllerLayout.formatDuration(viewModel.getCurrentEntry()?.durationMillis ?: 0)
                        )
                        viewModel.savePlayList()
                    }
                    5 -> {
                        showProgress()
                    }
                    // State 6 shows the play bar only when the playlist has items, then saves the
                    // playlist and refreshes the rows.
                    6 -> {
                        if (viewModel.playList.isEmpty()) {
                            binding.playBar.gone()
                        } else {
                            binding.playBar.visible()
                            binding.playBar.recoverScroll()
                        }
                        viewModel.savePlayList()
                        adapter.notifyDataSetChanged()
                    }
                    // State 7 collapses the detail view and sets every item that is not in state 3
                    // back to 0. The playlist is saved before the selection, the current entry and
                    // the playlist are cleared, and the play bar is then hidden.
                    7 -> {
                        updateHeaderLayout(false)
                        viewModel.wholeListMap.values.forEach { v ->
                            if (v.state != 3) {
                                v.state = 0
                                adapter.notifyDataSetChanged()
                            }
                        }
                        viewModel.savePlayList()
                        viewModel.currentSelect = null
                        viewModel.setCurrentEntry(null)
                        viewModel.clearPlayList()
                        binding.playBar.gone()
                    }
                    // State 8 resets the play bar and the audio controls to a zero position while
                    // keeping the entry's duration.
                    8 -> {
                        binding.playBar.pause()
                        binding.playBar.setProgressPercent(0f)
                        binding.audioLayout.setProgress(0)
                        binding.audioLayout.setCurrentTime(AudioPlayControllerLayout.formatDuration(0))
                        binding.audioLayout.setTotalTime(
                            AudioPlayControllerLayout.formatDuration(viewModel.getCurrentEntry()?.durationMillis ?: 0)
                        )
                        binding.audioLayout.showPlayIcon()
                    }
                }
            }
        }

        // Tapping a row opens the paywall for locked items and otherwise plays the item with
        // autoplay on.
        adapter.bodyCallback = {
            // 状态3：未解锁
            if (it.state == 3) {
                showPaywall("main_course_paywall_tt", false)
            } else {
                playCard(it, autoPlay = true)
            }
        }
        adapter.btnCallback = {
            when (it.state) {
                // Adding the first item from state 0 also moves every item still in state 0 to 2
                // in wholeListMap; the refresh after the when shows the change.
                0 -> {
                    viewModel.addToPlayList(it, true)
                    updateQueueSize()
                    viewModel.wholeListMap.values.forEach { v ->
                        if (v.state == 0) {
                            v.state = 2
                        }
                    }
                }
                2 -> {
                    viewModel.addToPlayList(it, true)
                    updateQueueSize()
                }
                1 -> {
                    playCard(it, autoPlay = true)
                }
                4 -> {
                    playCard(it, autoPlay = true)
                }
                5 -> {
                    playCard(it, autoPlay = true)
                }
                6 -> {
                    playCard(it, autoPlay = true)
                }
                3 -> {
                    showPaywall("main_course_paywall_tt", false)
                }
                else -> {

                }
            }
            adapter.notifyDataSetChanged()
        }

        // The list is loaded only after every observer and callback above is wired, so the first
        // emission meets a fully set-up screen.
        viewModel.initTTList()

        // The entry's playState decides the action: 4 pauses, 5 resumes, 6 or 7 reload the current
        // selection's package, and 8 plays the current or first item; a null entry does nothing.
        // The audioLayout play button below repeats this mapping, so a change to one should be
        // made to both.
        binding.playBar.setPlayCallback {
            val audioEntry = viewModel.getCurrentEntry()
            if (audioEntry != null) {
                when (audioEntry.playState) {
                    4 -> {
                        binding.playBar.pause()
                        viewModel.pauseAudio()
                    }
                    5 -> {
                        binding.playBar.play()
                        viewModel.resumeAudio()
                    }
                    6,
                    7
                    -> {
                        val cs = viewModel.currentSelect
                        if (cs != null) {
                            viewModel.loadOrDownloadPackage(cs, isDisplayViewShown(), true, false)
                        }
                    }
                    8 -> {
                        viewModel.playCurrentOrFirst()
                    }
                    else -> {

                    }
                }
            }
        }
        binding.playBar.setRetryCallback {
            viewModel.playCurrentOrFirst()
        }
        // Tapping the play bar's card reopens the current selection in the detail view by way of
        // playCard.
        binding.playBar.setCardCallback {
            viewModel.currentSelect?.let {
                playCard(it, true)
            }
        }

        binding.audioLayout.applyTheme(0, true)
        // The stored speed is advanced before it is read back, so the label and the player both
        // get the new value.
        binding.audioLayout.setSpeedChangeOnClickListener {
            PlaybackSpeeds.getPodSpeedAndAdvance()
            binding.audioLayout.updateSpeedText()
            viewModel.setPlaybackRate(PlaybackSpeeds.getPodSpeed())
        }
        binding.audioLayout.updateSpeedText()
        // While dragging, only the time label moves, for example progress 250 of 1000 on a 200000
        // ms track shows 50000 ms; the real seek is sent once on release as the fraction 0.25.
        binding.audioLayout.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    val audioEntry = viewModel.getCurrentEntry()
                    if (audioEntry != null) {
                        val playState = audioEntry.playState
                        // The label is updated only for play states 3 to 6; in other states the
                        // thumb moves but the time label stays as it was.
                        if (playState == 3 ||
                            playState == 4 ||
                            playState == 5 ||
                            playState == 6
                        ) {
                            binding.audioLayout.setCurrentTime(
                                AudioPlayControllerLayout.formatDuration(
                                    (progress * 1.0f / binding.audioLayout.progressMax * audioEntry.durationMillis).toInt()
                                )
                            )
                        }

                    }
                    // The flag is raised on any user move, even when there is no entry to seek in.
                    onSeeking = true
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                onSeeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeking goes through AdvancedTTGlobalManager with a 0-to-1 fraction of
                // progressMax, not through the view model.
                AdvancedTTGlobalManager.seekTo(seekBar.progress * 1.0f / binding.audioLayout.progressMax)
                onSeeking = false
            }
        })
        binding.audioLayout.setPlayOnClickListener {
            val audioEntry = viewModel.getCurrentEntry()
            if (audioEntry != null) {
                when (audioEntry.playState) {
                    4 -> {
                        binding.audioLayout.showPlayIcon()
                        viewModel.pauseAudio()
                    }
                    5 -> {
                        binding.audioLayout.showPauseIcon()
                        viewModel.resumeAudio()
                    }
                    6,
                    7
                    -> {
                        val cs = viewModel.currentSelect
                        if (cs != null) {
                            viewModel.loadOrDownloadPackage(cs, isDisplayViewShown(), true, false)
                        }
                    }
                    8 -> {
                        viewModel.playCurrentOrFirst()
                    }
                    else -> {

                    }
                }
            }
        }
        binding.audioLayout.setForwardOnClickListener {
            viewModel.forwardAudio()
        }
        binding.audioLayout.setBackwardOnClickListener {
            viewModel.rewindAudio()
        }
        binding.audioLayout.setPlayListAction {
            showPlaylistDialog()
        }
        binding.retryBtn.setOnClickListener {
            viewModel.playCurrentOrFirst()
        }

    }

    /**
     * Items already queued are loaded only when their eids differ from the current selection, so
     * tapping the playing item just opens the detail view. A new item is added to the playlist and
     * loaded; when the playlist was empty, every item still in state 0 is first moved to 2. The
     * detail view is opened in every case.
     */
    private fun playCard(item: TTCollectItemCard.CollectItemModel, autoPlay: Boolean = false) {
        if (viewModel.playList.contains(item)) {
            if (viewModel.currentSelect?.eids != item.eids) {
                viewModel.loadOrDownloadPackage(item, true, true, autoPlay)
            }
        } else {
            if (viewModel.playList.isEmpty()) {
                viewModel.wholeListMap.values.forEach {
                    if (it.state == 0) {
                        it.state = 2
                    }
                }
            }
            viewModel.addToPlayList(item, false)
            viewModel.loadOrDownloadPackage(item, true, true, autoPlay)
        }
        updateHeaderLayout(true)
    }

    /**
     * Opening the detail view tints the header icons only when the current unit has an image,
     * hides the list and play bar, and slides displayView up from the screen's height to 0.
     * Closing it hides the views at once with no animation. Both paths reset to portrait.
     */
    private fun updateHeaderLayout(show: Boolean) {
        binding.headerFunctionLayout.tintIcons(
            binding.headerBar,
            show && currentTTUnit?.provideHC3Image()?.firstOrNull() != null
        )
        if (show) {
            binding.headerFunctionLayout.visible()
            binding.headerBar.setTitle("")
            binding.headerBar.getBackButton().rotation = -90f
        } else {
            binding.headerFunctionLayout.gone()
            binding.headerBar.setTitle(com.teltatro.R.string.title_course_tt_vod)
            binding.headerBar.getBackButton().rotation = 0f
        }
        portraitNow = true
        updateContentVisibility()

        binding.recyclerView.changVisible(!show)
        binding.playbarLayout.changVisible(!show)
        if (!show) {
            binding.playBar.recoverScroll()
        }
        if (show) {
            val animator = AnimatorUtils.translateY(
                300, binding.displayView, false,
                this.screenSize().y * 1.0f,
                0f
            )
            // displayView and holder become visible only when the slide starts, so they are never
            // seen at their resting place before the animation moves them off screen.
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    binding.displayView.visible()
                    binding.holder.visible()
                }

            })
            animator.start()

        } else {
            binding.holder.gone()
            binding.displayView.gone()
        }
    }

    /**
     * An image counts only when its unit id matches the current unit, so a stale id from an
     * earlier unit shows no header gradient. Portrait shows the note layout, landscape shows the
     * horizontal scroll; the header bar and function layout are shown only in portrait.
     */
    fun updateContentVisibility() {
        val hasDetailImage = currentDetailImageUnitId != null && currentDetailImageUnitId == currentTTUnit?.id
        binding.noteHeaderG.changVisible(portraitNow && hasDetailImage)
        if (!hasDetailImage) {
            binding.noteHeader.setBackgroundColor(Color.TRANSPARENT)
            binding.noteHeader2.setBackgroundColor(Color.TRANSPARENT)
        }
        binding.headerBar.changVisible(portraitNow)
        binding.headerFunctionLayout.changVisible(portraitNow)
        binding.horizontalRotation.changVisible(!portraitNow)

        if (portraitNow) {
            binding.horizontalScroll.changVisible(false)
            binding.noteLayout.changVisible(true)
        } else {
            binding.horizontalScroll.changVisible(true)
            binding.noteLayout.changVisible(false)
        }
    }

    /**
     * Shows the loading and error panel and switches the play bar to its retry state.
     */
    private fun showErrorState() {
        showLoading()
        binding.playBar.showRetry()
    }

    /**
     * Shows the loading and error layouts and hides the progress bar and audio controls; the
     * message depends on the network, reading not connected when there is none and data failed
     * otherwise.
     */
    fun showLoading() {
        binding.loadingLayout.visible()
        binding.progressBarLayout.gone()
        binding.errorLayout.visible()
        binding.errorTxt.setText(if (!HttpRequest.isNetworkAvailable(this)) com.teltatro.R.string.error_network_not_connected else com.teltatro.R.string.error_data_failed_to_obtain)
        binding.audioLayout.gone()
    }

    /**
     * Resets the download panel to 0% and hides the audio controls and error text while a package
     * downloads.
     */
    fun showProgress() {
        binding.loadingLayout.visible()
        binding.progressBarLayout.visible()
        binding.progress.setTotalProgress(100)
        binding.progress.setCurrentProgress(0)
        binding.progressNum.text = AppSettings.formatPercent("0")
        binding.audioLayout.gone()
        binding.errorLayout.gone()
    }

    /**
     * Swaps the loading panels for the audio controls and makes sure seeking and the play button
     * are enabled.
     */
    fun showAudioControls() {
        binding.loadingLayout.gone()
        binding.progressBarLayout.gone()
        binding.audioLayout.visible()
        binding.errorLayout.gone()

        binding.audioLayout.enableSeekBar(true)
        binding.audioLayout.enablePlayButton(true)
    }

    /**
     * The builder can return null, and the dialog is not shown while the activity is finishing.
     */
    fun showPlaylistDialog() {
        val dialog =
            CollectDialog.CollectDialogBuilder(this, 0, viewModel, isDisplayViewShown()).createDialog()
        if (!isFinishing && dialog != null) {
            dialog.show()
        }
    }


    /**
     * Each new selection sets the play-bar title and puts its progress back to 0.
     */
    private fun updateTitle() {
        viewModel.currentSelect?.let {
            binding.playBar.setTitleContent(it.title)
            binding.playBar.setProgressPercent(0f)
        }
    }

    /**
     * The detail view is rebuilt only when the unit id changes; the same unit again only retints
     * the header icons. A null module clears the images and hides the note layouts but leaves
     * currentTTUnit as it was. The image branch loads the note, tints the header from its average
     * colour, and writes a rotated copy for landscape.
     */
    fun updateDetail(module: TTUnitModel2?) {
        binding.headerFunctionLayout.tintIcons(
            binding.headerBar,
            isDisplayViewShown() && module?.provideHC3Image()?.firstOrNull() != null
        )
        if (module != null && module.id != currentTTUnit?.id) {
            currentTTUnit = module
            binding.noteHeaderG.gone()
            binding.noteHeader.setBackgroundColor(Color.TRANSPARENT)
            binding.noteHeader2.setBackgroundColor(Color.TRANSPARENT)

            module.provideHC3Image().firstOrNull()?.let { b ->
                currentDetailImageUnitId = module.id
                binding.functionLayout.visible()
                binding.noteLayout.visible()
                binding.horizontalScroll.visible()
                binding.noNoteLayout.gone()

                // Earlier Glide requests are cancelled and the views emptied, so a late result for
                // the previous unit cannot land in these views.
                Glide.with(binding.noteImg).clear(binding.noteImg)
                Glide.with(binding.noteImg2).clear(binding.noteImg2)
                binding.noteImg.setImageDrawable(null)
                binding.noteImg2.setImageDrawable(null)

                // The unit id is captured so that both async steps below can tell whether the user
                // has since moved to another unit, and can drop their result if so.
                val id = module.id
                ImageUtils.loadImageWithListener(
                    this,
                    binding.noteImg,
                    b.path,
                    b.url,
                    -1
                ) {
                    // 图片加载完成后，仅当仍显示同一单元时才着色并生成横屏图
                    if (currentDetailImageUnitId == id && currentTTUnit?.id == id) {
                        val color = ImageUtils.getAverageColor(File(b.path))
                        binding.noteHeaderG.visible()
                        // On pads only noteHeader2 takes the colour; noteHeader stays transparent.
                        if (!tablet) {
                            binding.noteHeader.setBackgroundColor(color)
                        }
                        binding.noteHeader2.setBackgroundColor(color)
                        binding.noteHeaderG.setGradient(color, color, 0.9f, 0f, 2, color, 0.9f)
                        // Tied to lifecycleScope, so the work is cancelled when the activity is
                        // destroyed; the rotated file is written on IO, and the join makes sure it
                        // exists before the main-thread load reads horPath.
                        lifecycleScope.launch(Dispatchers.IO) {
                            val job = launch(Dispatchers.IO) {
                                FileUtils.rotate90AndSave(b.path, b.horPath)
                            }
                            job.join()
                            launch(Dispatchers.Main) {
                                if (currentDetailImageUnitId == id && currentTTUnit?.id == id) {
                                    Glide.with(binding.noteImg2).load(b.horPath)
                                        .listener(object : RequestListener<Drawable> {
                                            override fun onLoadFailed(
                                                e: GlideException?,
                                                model: Any?,
                                                target: Target<Drawable>,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                return false
                                            }

                                            override fun onResourceReady(
                                                resource: Drawable,
                                                model: Any,
                                                target: Target<Drawable>,
                                                dataSource: DataSource,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                binding.noteImg2.addAndRemoveGlobalLayout {
                                                    // 横屏图默认滚动到最右侧
                                                    val childAt = binding.horizontalScroll.getChildAt(0)
                                                    // Scrolls the landscape image to its right edge once
                                                    // laid out; a 3000 px wide image in a 1080 px view
                                                    // gives 1920, and an image narrower than the view
                                                    // gives a negative value that is clamped to 0.
                                                    val offset = (childAt?.width ?: 0) - binding.horizontalScroll.width
                                                    binding.horizontalScroll.scrollTo(offset.coerceAtLeast(0), 0)
                                                }
                                                return false
                                            }
                                        })
                                        .into(binding.noteImg2)
                                }
                            }
                        }
                    }
                }
                updateContentVisibility()
            } ?: run {
                currentDetailImageUnitId = null
                Glide.with(binding.noteImg).clear(binding.noteImg)
                Glide.with(binding.noteImg2).clear(binding.noteImg2)
                binding.noteImg.setImageDrawable(null)
                binding.noteImg2.setImageDrawable(null)

                binding.functionLayout.gone()
                binding.horizontalRotation.gone()
                binding.headerBar.visible()
                binding.noteHeaderG.gone()
                binding.noteLayout.gone()
                binding.horizontalScroll.gone()

                binding.noNoteLayout.visible()
                binding.itemTitle.visible()
                binding.nameText.visible()
                binding.itemTitle.text = ChineseTextUtils.getDisplayChinese(module.title, module.titleTrad)
                val tag = module.tag
                if (tag != null) {
                    binding.tag.changVisible(true)
                    binding.tag.text = tag
                } else {
                    binding.tag.changVisible(false)
                }
            }
        } else if (module == null) {
            currentDetailImageUnitId = null
            Glide.with(binding.noteImg).clear(binding.noteImg)
            Glide.with(binding.noteImg2).clear(binding.noteImg2)
            binding.noteImg.setImageDrawable(null)
            binding.noteImg2.setImageDrawable(null)

            binding.noteLayout.gone()
            binding.horizontalScroll.gone()
            binding.noNoteLayout.gone()
        }
    }


    /**
     * The expanded state of the detail view is read from displayView's visibility; only VISIBLE
     * counts, so INVISIBLE and GONE both mean collapsed.
     */
    private fun isDisplayViewShown(): Boolean {
        return (binding.displayView.visibility == View.VISIBLE)
    }

    /**
     * The animation is posted so that the badge has been laid out with its new text before the
     * pivot is read from its width and height.
     */
    fun updateQueueSize() {
        binding.queueSize.text = viewModel.playList.size.toString()
        binding.queueSize.post {
            startQueueAnimation()
        }
    }

    /**
     * The pivot sits at the bottom centre, so the badge grows and swings from its base. A running
     * set is cancelled first, which fires the end listener and resets the scale before it starts
     * again.
     */
    private fun startQueueAnimation() {
        binding.queueSize.pivotX = binding.queueSize.width / 2f
        binding.queueSize.pivotY = binding.queueSize.height.toFloat()
        animatorSet?.let {
            if (it.isRunning) {
                it.cancel()
            }
            it.start()
        }
    }

    /**
     * A toast is shown in every case. With the detail view open nothing advances and the error
     * state is shown; otherwise the next item is loaded unless getNextItem returns null or an item
     * with the current eids, which also ends in the error state.
     */
    private fun playNext() {
        ToastHelper.createTextToastStyled(this, getString(com.teltatro.R.string.tt_play_next_when_failed), 0, false).show()
        if (isDisplayViewShown()) {
            showErrorState()
            return
        }
        val next = viewModel.getNextItem()
        if (next != null && next.eids != viewModel.currentSelect?.eids) {
            viewModel.loadOrDownloadPackage(next, false, true, false)
        } else {
            showErrorState()
        }
    }

    /**
     * Returns animatorSet, the queue-badge animation.
     */
    fun getB(): AnimatorSet? = animatorSet

    fun getCurrentDetailImageUnitId(): String? = currentDetailImageUnitId

    fun getCurrentTTUnit(): TTUnitModel2? = currentTTUnit

    fun getLessonPackageRepository(): ProgressRecorder? = lessonPackageRepository

    /**
     * The first call builds a ProgressRecorder by reflection from the current course's
     * progressClassName, which needs a public constructor taking a Context and is given the
     * application context. Any failure is swallowed and the field stays null, so later calls try
     * again. The result is the oldVersion of the stats for the current course, language and
     * selected lesson, using an empty lesson id when nothing is selected, or -1 when no recorder
     * or stats exist.
     */
    fun getPv(): Int {
        if (lessonPackageRepository == null) {
            try {
                val channelCls =
                    Class.forName(CourseConfigs.getConfig(CourseUtils.getCurrentCourseId()).progressClassName)
                val constructorParamClasses = arrayOf<Class<*>>(
                    Context::class.java
                )
                val f = channelCls.getConstructor(*constructorParamClasses)
                val paramValues = arrayOf<Any>(MainApplication.getContext())
                lessonPackageRepository = f.newInstance(*paramValues) as ProgressRecorder
            } catch (ignore: Exception) {
            }
        }
        lessonPackageRepository?.let {
            val course = CourseUtils.getCurrentCourseId()
            val language = LanguageUtils.getAppCurrentLanguage()
            val lessonId = viewModel.currentSelect?.lid ?: ""
            val file = it.getStats(course, language, lessonId)
            if (file != null) {
                return file.oldVersion
            }
        }
        return -1
    }

    fun getScrollOffset(): Int {
        return scrollOffset
    }

    /**
     * Existing dialogs and any earlier screenshot are released first, then a fresh screenshot is
     * taken for the new feedback dialog; dismissing that dialog releases everything again through
     * onDialogDismissed.
     */
    fun handleResponseDialogClick() {
        dismissDialogs(true)
        currentBitmap = BitmapUtils.takeScreenshot(this)
        imageDialog = FeedbackDialog.Builder(this@HC3TTCollectionActivity)
            .setScreenshot(currentBitmap)
            .setBitmapListener { showImageDialog(it) }
            .setSendListener { view, z, z2, str ->
                submitFeedback(view, z, z2, str)
            }
            .create()
        imageDialog?.setOnDismissListener { onDialogDismissed(it) }

        if (!isFinishing) {
            imageDialog?.show()
        }
    }

    /**
     * Passes false because the dialog that fired this is already being dismissed.
     */
    private fun onDialogDismissed(dialogInterface: DialogInterface) {
        dismissDialogs(false)
    }

    /**
     * The dismissing flag stops re-entry: dismissing the feedback dialog fires its listener, which
     * calls back in here while the first call is still running. Fields are cleared before release
     * and dismiss so any nested call finds nothing left, and finally clears the flag even when a
     * release throws.
     */
    private fun dismissDialogs(dismissDialog: Boolean) {
        if (dismissing) return
        dismissing = true
        try {
            val dialog = this.dialog
            this.dialog = null
            dialog?.release()
            // The image preview is dismissed whatever the argument; the feedback dialog is
            // dismissed only when dismissDialog is true.
            if (dialog != null && dialog.isShowing) {
                dialog.dismiss()
            }
            val imageDialog = this.imageDialog
            this.imageDialog = null
            imageDialog?.releaseScreenshotView()
            if (dismissDialog && imageDialog != null && imageDialog.isShowing) {
                imageDialog.dismiss()
            }
            // The screenshot is recycled here, so anything that needs its pixels later must hold
            // its own copy.
            currentBitmap?.let {
                if (!it.isRecycled) it.recycle()
            }
            this.currentBitmap = null
        } finally {
            dismissing = false
        }
    }

    fun isOnSeeking(): Boolean = onSeeking

    fun isTablet(): Boolean = tablet

    fun setB(animatorSet: AnimatorSet?) {
        this.animatorSet = animatorSet
    }

    fun setCurrentDetailImageUnitId(unitId: String?) {
        currentDetailImageUnitId = unitId
    }

    fun setCurrentTTUnit(unit: TTUnitModel2?) {
        currentTTUnit = unit
    }

    fun setLessonPackageRepository(repository: ProgressRecorder?) {
        lessonPackageRepository = repository
    }

    fun setOnSeeking(seeking: Boolean) {
        onSeeking = seeking
    }

    fun setPortraitNow(portrait: Boolean) {
        portraitNow = portrait
    }

    fun setScrollOffset(offset: Int) {
        scrollOffset = offset
    }

    fun setTablet(isTablet: Boolean) {
        tablet = isTablet
    }

    /**
     * Opens a full-size preview of the bitmap passed back by the feedback dialog, unless the
     * activity is finishing.
     */
    private fun showImageDialog(bitmap: Bitmap?) {
        dialog = ImageDialog.Builder(this).setBitmap(bitmap).create()

        if (!isFinishing) {
            dialog?.show()
        }
    }

    /**
     * Without a network it shows an error and returns. Otherwise a success toast is shown before
     * any upload, the chosen flags become the reasons "typo" and "complicated", and a copy of the
     * screenshot is saved to a file and uploaded on IO. After upload the copy is recycled, the
     * file deleted and a report sent for eids plus "/notes"; with no selection Kotlin's null
     * concatenation gives "null/notes". Without a screenshot no report is sent, but the dialog is
     * still dismissed.
     */
    private fun submitFeedback(bt: View, problem: Boolean, hard: Boolean, resourceId: String?) {
        if (!HttpRequest.isNetworkAvailable(applicationContext)) {
            ToastHelper.createResToast(this, com.teltatro.R.string.error_network_not_connected, 0).show()
            return
        }
        ToastHelper.createResToastStyled(this, com.teltatro.R.string.toast_succeed, 0, true).show()
        val reason: MutableList<String> = ArrayList()
        if (problem) {
            reason.add("typo")
        }
        if (hard) {
            reason.add("complicated")
        }
        // A copy is made because dismissing the dialog at the end of this method recycles
        // currentBitmap while the upload may still need it.
        val imgToSend = currentBitmap?.let {
            if (it.isRecycled) null else Bitmap.createBitmap(it)
        }
        if (imgToSend != null) {
            try {
                val path = BitmapUtils.saveToFile(imgToSend)

                //上传图片
                GlobalScope.launch(Dispatchers.IO) {
                    val file = File(path)
                    val part = HC3UploadImageTask.makePart(path)
                    val sign = HC3UploadImageTask.makeSign(file.length())
                    HC3UploadImageTask(
                        "feedback",
                        sign,
                        path,
                        part
                    ).excute({ uploaded ->
                        val feedback = ContentCard(resourceId!!, uploaded, reason)

                        imgToSend.recycle()
                        FileUtils2.deleteFile(path)

                        GlobalScope.launch(Dispatchers.IO) {
                            val lid = viewModel.currentSelect?.eids + "/notes"
                            val reportTask = TTNoteReportTask(
                                CourseUtils.getCurrentCourseId(),
                                lid,
                                getPv(),
                                feedback
                            )
                            reportTask.getCode { }
                        }
                    }, { code ->
                        imgToSend.recycle()
                        FileUtils2.deleteFile(path)
                    }, { code ->
                        imgToSend.recycle()
                        FileUtils2.deleteFile(path)
                    })
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        imageDialog?.dismiss()
    }

    /**
     * Set only while dismissDialogs runs, to ignore the nested call made by the dialog's dismiss
     * listener.
     */
    private var dismissing = false
}
