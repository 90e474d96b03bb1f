/*
 * Plays one lesson unit's video full-screen in landscape, either from a local cached file or after
 * downloading it first. onCreate reads the unit from the intent, and prepareVideoSource either
 * turns the cached file into a playable local path or starts a download whose listener callbacks
 * later set the data source and start playback. Player and receiver events feed a play logger,
 * track watched positions and, on event -99016, mark the unit's progress as 1. The isDownloading
 * flag gates onResume and re-downloads, and onStop saves watchStart and watchEnd for the video
 * file and posts a sticky save event.
 */
package com.teltatro.lesson.activitys

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.charlesson.view.DisplayCutoutHelper
import com.teltatro.data.bean.unproguard.common.UnitSummary
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.VideoProgressRepository
import com.teltatro.databinding.VideoLoadingBinding
import com.teltatro.event.GameSaveEvent
import com.teltatro.immerse.business.AudioPlayController
import com.teltatro.lesson.utils.MediaFileHelper
import com.teltatro.utils.ChineseTextUtils
import com.teltatro.utils.CourseConfigs
import com.teltatro.utils.CourseSession
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.bussiness.MediaActionFactory
import com.teltatro.utils.bussiness.PodLogRecorder
import com.teltatro.utils.common.ToastHelper
import com.teltatro.utils.download.DownloadHelper
import com.teltatro.views.widgets.cover.ControllerCover
import com.teltatro.views.widgets.cover.LoadingCover
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.event.OnPlayerEventListener
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener
import com.kk.taurus.playerbase.receiver.ReceiverGroup
import com.kk.taurus.playerbase.widget.BaseVideoView
import app.evvilix.DownloadTask2
import org.greenrobot.eventbus.EventBus

class HSKLessonActivity : MainActivity(), OnPlayerEventListener, OnReceiverEventListener, DownloadTask2.DownloadListener, BackNavigationHandler {
    /**
     * Lazy, so setContentView runs on the first access of binding, which is the click-listener
     * line in prepareVideoSource, called from onCreate.
     */
    private val binding by lazy { DataBindingUtil.setContentView<VideoLoadingBinding>(this, R.layout.activity_hsk_lesson) }
    /**
     * Set only in prepareVideoSource, and only when the payload is a UnitSummary; onPlayerEvent
     * and onStop read it later.
     */
    private lateinit var mCurrentUnit: UnitSummary
    /**
     * Shared by the cached and downloaded paths: the title is set up front, and the uri is set
     * either right away or in futureComplete before being handed to the view again.
     */
    private val dataSource = DataSource()
    private var progressManager: LessonProgressStore? = null
    private var lessonFlow: cynevio.LessonProgressStore? = null
    private var localVideoPath: String? = null
    private var videoPath: String = ""
    private var videoUrl: String = ""
    /**
     * Starts at -1 so that any first reported position of 0 or more replaces it; a watchEnd of -1
     * or 0 means no end position has been captured yet.
     */
    private var maxWatchedTime = -1
    private var watchStart = -1
    private var watchEnd = -1
    /**
     * Read from the "g_hs" extra (default 0) and passed to start() both in initPlayer and after a
     * download completes.
     */
    private var startIndex = 0
    private var lessonId: String?= null
    /**
     * Kept across events so that it can be applied again on -99006 and logged with each speed
     * change.
     */
    private var playbackSpeed = 1.0f
    private var playLogger: PodLogRecorder? = null
    private var receiverGroup = ReceiverGroup()
    /**
     * downloadProgress holds the latest percentage, while maxDownloadProgress holds the highest
     * seen; only a new maximum is pushed to the covers.
     */
    private var downloadProgress = 0
    private var maxDownloadProgress = 0
    private var isDownloading = false
    /**
     * Set by assist event -66001 and reset nowhere in this class; while it is true, onResume does
     * not resume playback.
     */
    private var userPaused = false
    private var downloadTaskId: String? = null
    private var title: String = ""

    /**
     * Handles assist codes from the video view. Both -100 and -101 close the screen, but only -100
     * also cancels the download and closes the play log first.
     */
    private val eventHandler = object: OnVideoViewEventHandler() {
        override fun onAssistHandle(assist: BaseVideoView,
                                    eventCode: Int, bundle: Bundle?) {
            super.onAssistHandle(assist, eventCode, bundle)
            if (eventCode == -66001) {
                userPaused = true
            }
            else if (eventCode == -111) {
                binding.videoView.stop()
            }
            else if (eventCode == -101) {
                finish()
            }
            else if (eventCode == -100) {
                DownloadHelper.cancelTask(downloadTaskId)
                // The logger exists only after event -99004. The stop action records the current
                // position before finish() closes the log.
                playLogger?.let {
                    playLogger?.addAction(MediaActionFactory.obtainStopAction(binding.videoView.currentPosition))
                    playLogger?.finish()
                }
                finish()
            }
        }
    }

    /**
     * pre and value expose maxDownloadProgress and downloadProgress for reading and writing from
     * outside the class.
     */
    var pre: Int
        get() = maxDownloadProgress
        set(value) {
            maxDownloadProgress = value
        }
    var value: Int
        get() = downloadProgress
        set(value) {
            downloadProgress = value
        }

    /**
     * Returns true when either a cached file resolves to a non-empty path or a download has been
     * started. It returns false when the payload is not a UnitSummary, when Video or FileName is
     * null or empty, or when decoding yields an empty path. The "bundle_extra" extra must be
     * present, or the !! throws.
     */
    private fun prepareVideoSource(): Boolean {
        binding.loadingLayout.setOnClickListener(::onEmptyClick)
        val payloadBundle = intent.getBundleExtra("bundle_extra")!!
        val unit = payloadBundle.getSerializable("intent_payload")
        lessonId  = intent.getStringExtra("intent_l_id")
        startIndex = intent.getIntExtra("g_hs", 0)
        if (unit is UnitSummary) {
            mCurrentUnit = unit
            mCurrentUnit.Video?.let { videoResource ->
                videoResource.FileName?.takeIf { it.isNotEmpty() }?.let {
                    title = ChineseTextUtils.getChineseContent(mCurrentUnit.Title, mCurrentUnit.Title_Trad)
                    dataSource.setTitle(title)
                    videoPath = videoResource.getPath()
                    videoUrl = videoResource.getUrl()
                    // The cache is used only if the file both exists and passes the validity
                    // check; otherwise the file at that path is deleted and downloaded again.
                    if (FileUtils2.fileExists(videoPath) && FileUtils2.isFileValid(videoPath)) {
                        if (!resolveCachedFile()) {
                            return false
                        }
                        val uri = Uri.parse("file://" + localVideoPath)
                        dataSource.setUri(uri)
                        return true
                    }
                    else {
                        // Set before the task starts so that onResume does not try to replay while
                        // the source has no uri.
                        isDownloading = true
                        FileUtils2.deleteFile(mCurrentUnit.Video.getPath())
                        val downloadRequest = DownloadHelper.DefaultDownloadRequest().apply {
                            setLocation(videoUrl)
                            setDownLoadTarget(mCurrentUnit.Video.getPath())
                            setFutureListener(this@HSKLessonActivity)
                        }
                        // Returns true with no uri set yet, so initPlayer starts the view with a
                        // title-only source; futureComplete sets the uri and starts the view
                        // again.
                        downloadTaskId = DownloadHelper.startDownloadTask(downloadRequest, true)
                        return true
                    }
                }
            }
        }

        return false
    }

    /**
     * Listeners and covers are attached before setDataSource and start. receiverGroup is replaced
     * here, so the groupValue writes in the download callbacks reach the covers that this view
     * holds.
     */
    private fun initPlayer() {
        binding.videoView.setOnPlayerEventListener(this)
        binding.videoView.setOnReceiverEventListener(this)
        binding.videoView.setEventHandler(eventHandler)

        receiverGroup = ReceiverGroup().apply {
            addReceiver("loading_cover", LoadingCover(this@HSKLessonActivity))
            addReceiver("controller_cover", ControllerCover(this@HSKLessonActivity, true))
        }

        binding.videoView.setReceiverGroup(receiverGroup)
        binding.videoView.setRenderType(0)
        binding.videoView.setDataSource(dataSource)
        binding.videoView.start(startIndex)
    }


    /**
     * Shows the loading layout around the call to getDecodedMp4Path and hides it afterwards.
     * Returns true only when a non-empty path came back; that path is stored in localVideoPath.
     */
    private fun resolveCachedFile(): Boolean {
        binding.loadingLayout.visibility = View.VISIBLE
        localVideoPath = MediaFileHelper.getDecodedMp4Path(videoPath)
        binding.loadingLayout.visibility = View.GONE
        return !TextUtils.isEmpty(localVideoPath)
    }


    /**
     * A cancelled download leaves nothing to play, so the screen closes.
     */
    override fun futureCancel() {
        isDownloading = false
        finish()
    }

    /**
     * Follows the same steps as the cached branch of prepareVideoSource: resolve, set the uri,
     * rebind the data source and start at startIndex. If resolving fails, it shows a toast and
     * closes.
     */
    override fun futureComplete(file: String?) {
        isDownloading = false

        binding.videoView?.let {
            if (resolveCachedFile()) {
                val videoUri = Uri.parse("file://" + localVideoPath)
                dataSource.setUri(videoUri)

                binding.videoView.setDataSource(dataSource)
                binding.videoView.start(startIndex)
            }
            else {
                ToastHelper.createResToast(this, R.string.common_play_error, Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    override fun futureError(code: Int, message: String?) {
        isDownloading = false
        ToastHelper.createResToast(this, R.string.common_play_error, Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Converts to a percentage; for example, current 512 and total 2048 give 25. Because only a
     * new maximum is stored and pushed, the covers never see the progress move backwards.
     * Callbacks that arrive after the activity is finishing or destroyed are ignored.
     */
    override fun futureInPorgress(current: Long, total: Long) {
        if (!this.isFinishing && !this.isDestroyed) {
            downloadProgress = ((1.0F * current / total) * 100).toInt()
            if (downloadProgress > maxDownloadProgress) {
                maxDownloadProgress = downloadProgress
                receiverGroup.groupValue.putInt("download_progress", downloadProgress, true)
            }
        }
    }

    /**
     * Tells the covers to hide seeking and passes the title with "start_download", unless the
     * activity is already finishing or destroyed.
     */
    override fun futureStart() {
        isDownloading = true

        if (!this.isFinishing && !this.isDestroyed) {
            receiverGroup.groupValue.putBoolean("hide_seek", true, true)
            receiverGroup.groupValue.putString("start_download", title, true)
        }
    }

    /**
     * Mirrors the -100 assist path: cancel the download, log a stop at the current position, then
     * delegate.
     */
    override fun handleBackNavigation() {
        DownloadHelper.cancelTask(downloadTaskId)
        playLogger?.let {
            playLogger?.addAction(MediaActionFactory.obtainStopAction(binding.videoView.currentPosition))
            playLogger?.finish()
        }
        super.handleBackNavigation()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and
        // KEEP_SCREEN_ON keeps the screen awake during playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The cutout-mode attribute exists only from API 28 (P) onwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutoutHelper.setCutoutMode(window.attributes, 2)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE


        // Pauses the shared audio controller when it has an entry loaded, so its audio does not
        // play over the video.
        if (AudioPlayController.getInstance(this).audioEntry != null) {
            AudioPlayController.getInstance(this).pause()
        }

        progressManager = LessonProgressStore(this)
        lessonFlow = CourseConfigs.getLoader(CourseSession.getCurrentCourseId()).dataSource

        // If there is no playable or downloadable source, the activity finishes before the player
        // is built.
        if (!prepareVideoSource()) {
            finish()
            return
        }

        enableTimeEngagementStatic()
        initPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cached download at videoPath is kept; only the path produced by getDecodedMp4Path is
        // passed to deleteFile.
        DownloadHelper.cancelTask(downloadTaskId)
        binding.videoView.stopPlayback()
        MediaFileHelper.deleteFile(localVideoPath)
    }

    override fun onPause() {
        super.onPause()
        // Pausing keeps the playback state, so onResume can call resume(); otherwise the view is
        // stopped, and onResume replays from 0.
        if (binding.videoView.isInPlaybackState) {
            binding.videoView.pause()
        }
        else {
            binding.videoView.stop()
        }
    }

    override fun onPlayerEvent(eventCode: Int, bundle: Bundle?) {

        when(eventCode) {
            -99031 -> {
                val type: Int? = bundle?.getInt("int_data")
                // Event -99031 with int_data -1 starts a fresh download, unless one is already
                // running. It deletes the target file first and reuses this activity as the
                // listener.
                if (type != null && type == -1) {
                    if (!isDownloading) {
                        isDownloading = true
                        FileUtils2.deleteFile(mCurrentUnit.Video.getPath())
                        val downloadRequest2 = DownloadHelper.DefaultDownloadRequest().apply {
                            setLocation(videoUrl)
                            setDownLoadTarget(mCurrentUnit.Video.getPath())
                            setFutureListener(this@HSKLessonActivity)
                        }
                        downloadTaskId = DownloadHelper.startDownloadTask(downloadRequest2, true)
                    }
                }
            }
            -99004 -> {
                // Each -99004 creates a new logger with the unit id, app language and file name,
                // then records duration, speed and a play action at the current position.
                playLogger = PodLogRecorder(5,mCurrentUnit.Id, LanguageSettings.getAppCurrentLanguage(), FileUtils2.getFileName(videoPath))
                playLogger?.setMediaInfo(binding.videoView.duration, playbackSpeed)
                playLogger?.addAction(MediaActionFactory.obtainPlayAction(binding.videoView.currentPosition))
            }
            -99005 -> {
                playLogger?.addAction(MediaActionFactory.obtainPauseAction(binding.videoView.currentPosition))
            }
            -99006 -> {
                playLogger?.addAction(MediaActionFactory.obtainPlayAction(binding.videoView.currentPosition))
                // playbackSpeed is applied again here, so a speed chosen while paused (see -115)
                // takes effect.
                binding.videoView.setSpeed(playbackSpeed)
            }
            -99019 -> {
                // Example: events (10, 300) then (20, 300) leave watchStart at 20, watchEnd at 300
                // and maxWatchedTime at 20. Because watchEnd is taken only while it is -1 or 0,
                // the first non-zero end sticks.
                watchStart = bundle?.getInt("int_arg1", 0) ?: 0
                if (watchEnd == -1 || watchEnd == 0) {
                    watchEnd = bundle?.getInt("int_arg2", 0) ?: 0
                }
                if (watchStart > maxWatchedTime) {
                    maxWatchedTime = watchStart
                }
            }
            -99013 -> {
                // getInt returns 0 for a missing key, so these are null only when the bundle
                // itself is null.
                val newIdx = bundle?.getInt("int_arg4")
                val oldIdx = bundle?.getInt("int_data")
                if (newIdx != null && oldIdx != null) {
                    playLogger?.addAction(MediaActionFactory.obtainSegmentAction(newIdx, oldIdx))
                }
            }
            -99016 -> {
                playLogger?.addAction(MediaActionFactory.obtainStopAction(binding.videoView.duration))
                playLogger?.finish()
                //完成
                val bFinished = progressManager?.getLessonProgress(CourseSession.getCurrentCourseId(), mCurrentUnit.Id) ?: 0
                if (bFinished != 1) {
                    progressManager?.saveLessonProgress(CourseSession.getCurrentCourseId(), mCurrentUnit.Id, 1)
                    if (lessonFlow != null) {
                        lessonFlow?.clearLesson(this, CourseSession.getCurrentCourseId())
                    }
                }
            }
        }
    }

    override fun onReceiverEvent(eventCode: Int, bundle: Bundle?) {
        when(eventCode) {
            -118 -> {
                binding.videoView?.resume()
            }
            -115 -> {
                // Falls back to 1.0 when the bundle is null. If the video is not playing, the
                // speed is only stored, and -99006 applies it later.
                playbackSpeed = bundle?.getFloat("float_data") ?: 1.0f
                if (binding.videoView.isPlaying) {
                    playLogger?.addAction(MediaActionFactory.obtainSpeedAction(playbackSpeed, binding.videoView.currentPosition))
                    binding.videoView.setSpeed(playbackSpeed)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        // Nothing runs while a download is in progress. Otherwise a stopped view replays from 0
        // rather than from startIndex, and a paused view resumes unless userPaused is set.
        if (!isDownloading) {
            if (!binding.videoView.isInPlaybackState) {
                binding.videoView.rePlay(0)
            }
            else {
                if (!userPaused) {
                    binding.videoView.resume()
                }
            }
        }
    }


    override fun onStop() {
        // save play history here, 1.记录当前列表的id 2.记录当前播放的file，3.当前播放的时间
        VideoProgressRepository(this).upsertProgress(mCurrentUnit.Video.FileName,watchStart,watchEnd)
        EventBus.getDefault().postSticky(GameSaveEvent(mCurrentUnit.Id,mCurrentUnit.Video.FileName,watchStart))
        super.onStop()
    }

    /**
     * Empty on purpose: registering it as the loading layout's click listener makes that layout
     * clickable, so it takes taps on itself.
     */
    private fun onEmptyClick(v: View) {

    }
}
