/*
 * Shows a question video with play, slow-play and question controls above a question panel that
 * slides up from below the screen. The VideoView reports its events to this class, which updates
 * the controls and then forwards each event to outterStateChangeListener. The panel is moved by
 * two 300 ms translationY animators whose listeners drive the shared animating flag; togglePanel
 * and maximize flip questionHidden before starting them. Video data comes from a
 * VideoDownloadViewModel: bindVideoVm supplies the path and coroutine scope that loadVideo,
 * retryLoading and onError read. enableCancelMode swaps the play callbacks so that playing also
 * closes the panel and hides the controls.
 */
package com.teltatro.views.widgets

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.teltatro.R
import com.teltatro.databinding.VideoQuestionBinding3
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.lesson.vm.VideoDownloadViewModel
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.VideoFrameLoader
import com.zalsalix.ext.addAndRemoveGlobalLayout
import com.zalsalix.ext.gone
import com.zalsalix.ext.log
import com.zalsalix.ext.screenSize
import com.zalsalix.ext.toast
import com.zalsalix.ext.visible
import kotlinx.coroutines.CoroutineScope
import app.evvilix.DownloadTask2
import kotlin.math.roundToInt

class VideoQuestionView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr), VideoView.VideoStateChangeListener {


    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding = DataBindingUtil.inflate<VideoQuestionBinding3>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_video_question_view, this, true
    )
    /**
     * Screen height as a float, used both as the panel's hidden offset and as the animators'
     * off-screen value; for example, on a 2340-pixel-tall screen the hidden panel rests at
     * translationY 2340.
     */
    private val screenHeight = context.screenSize().y * 1.0f
    /**
     * True from an animator's start until its end or cancel; togglePanel ignores requests while it
     * is set, so a tap during the 300 ms slide is dropped.
     */
    private var animating = false
    private val showAnimator: ObjectAnimator
    private val hideAnimator: ObjectAnimator
    /**
     * While set, togglePanel does nothing, so the panel stays where maximize left it.
     */
    var maxSized = false
    var removeToolTipCallback: (() -> Unit)? = null
    var questionViewChangeDisplayCallback: ((Boolean) -> Unit)? = null

    private var mVideoViewModel: VideoDownloadViewModel? = null
    /**
     * Starts true to match the panel's initial off-screen translation; it is flipped before each
     * animation starts, not when the animation ends.
     */
    private var questionHidden = true
    /**
     * Lets onCompletion open the panel automatically only on the first completion that finds it
     * hidden.
     */
    private var autoShowPending = true
    private var mLifecycleOwner: LifecycleOwner? = null
    /**
     * While true, completing the video no longer opens the panel.
     */
    var answerChecked = false
    var outterStateChangeListener: VideoView.VideoStateChangeListener? = null
    var cancelShowQuestionButtonMode = false

    var scope: CoroutineScope? = null

    init {
        // Chooses the video's bottom constraint once the container has been laid out and its
        // measured height is known.
        binding.container.addAndRemoveGlobalLayout {
            updateConstraints(context)
        }
        binding.videoView.setMVideoStateChangeListener(this)
        // Starts the panel off-screen, matching questionHidden being true.
        binding.questionTransformContainer.translationY = screenHeight
        // Hide animator: its start listener sets animating and reports the panel as hidden right
        // away, and its cancel and end listeners clear animating.
        hideAnimator = AnimatorUtils.createTranslationYAnimator(300, binding.questionTransformContainer, false, 0.0f, screenHeight).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    animating = true
                    questionViewChangeDisplayCallback?.invoke(false)
                }

            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }

        // Show animator: mirrors hideAnimator, except that it reports the panel as shown only when
        // the slide ends, not when it starts.
        showAnimator = AnimatorUtils.createTranslationYAnimator(300, binding.questionTransformContainer, false, screenHeight, 0.0f).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }

            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                    animating = false
                }

            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    questionViewChangeDisplayCallback?.invoke(true)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }

        // Tapping the video plays it; in cancel mode the controls are also hidden while it plays.
        binding.videoView.setOnClickListener {
            removeToolTipCallback?.invoke()
            binding.videoView.play()
            if (cancelShowQuestionButtonMode) {
                binding.controlView.gone()
            }
        }

        binding.controlView.setPlayCb {
            removeToolTipCallback?.invoke()
            binding.videoView.play()
        }
        binding.controlView.setSlowPlayCb {
            removeToolTipCallback?.invoke()
            // Copied to a local so the null check and the call see the same value; until
            // showContinue runs, the player's default slow speed is used.
            val speed = slowSpeed
            if (speed != null) binding.videoView.playAtSpeed(speed) else binding.videoView.playAtSpeed()
        }
        binding.controlView.setQuestionCb {
            togglePanel()
        }
        binding.errorView.setRetryCb {
            retryLoading()
        }
    }

    // Anchors the video to the guideline when the container is at least as tall as a full-width 9:16 video.
    private fun updateConstraints(context: Context) {
        val containerHeight = binding.container.measuredHeight
        // Example: a 1080-pixel-wide screen gives 1080 * 16 / 9 = 1920, so a 2000-pixel container
        // anchors the video to the guideline and an 1800-pixel one anchors it to the container's
        // bottom.
        val targetHeight = (context.screenSize().x * 16 / 9f).roundToInt()
        val set = ConstraintSet().apply {
            // Cloned from the current layout so only the video's bottom connection changes.
            clone(binding.container)
            if (containerHeight >= targetHeight) {
                this.connect(R.id.video_view, ConstraintSet.BOTTOM, R.id.video_margin_guideline, ConstraintSet.BOTTOM)
            } else {
                this.connect(R.id.video_view, ConstraintSet.BOTTOM, R.id.container, ConstraintSet.BOTTOM)
            }
        }
        set.applyTo(binding.container)

    }

    /**
     * The opposite animator is cancelled first, so its listeners clear animating and it stops
     * moving the panel; this matters for maximize, which calls this without checking animating.
     */
    private fun animatePanel(hide: Boolean) {
        if (hide) {
            showAnimator.cancel()
            binding.controlView.setQuestionActive(false)
            hideAnimator.start()
        } else {
            hideAnimator.cancel()
            binding.controlView.setQuestionActive(true)
            showAnimator.start()
        }
    }

    /**
     * In cancel mode the controls stay hidden while the video buffers.
     */
    override fun onBuffering(mp: VideoView) {
        if (cancelShowQuestionButtonMode) {
            binding.controlView.gone()
        }
        outterStateChangeListener?.onBuffering(mp)
    }

    /** Speed of the slow-play button set by showContinue; null keeps the player's default. */
    private var slowSpeed: Float? = null

    /** Height in pixels of the question panel under the video. */
    fun setQuestionHeight(height: Int) {
        // Returns when the container has no layout params yet or already has this height, which
        // avoids a needless layout request.
        val params = binding.questionTransformContainer.layoutParams ?: return
        if (params.height == height) return
        params.height = height
        // Reassigning the params makes the view request a new layout.
        binding.questionTransformContainer.layoutParams = params
    }

    /**
     * Shows the controls again after an answer so the video can be replayed; the slow-play button
     * then plays at slowSpeed.
     */
    fun showContinue(slowSpeed: Float) {
        this.slowSpeed = slowSpeed
        binding.controlView.visible()
        binding.controlView.showStoppedState()
    }

    /** Back to the state of a fresh question: controls stopped and the panel button not pressed. */
    fun resetState() {
        binding.controlView.resetState()
        binding.controlView.visible()
    }

    fun setBottomMargin(bottomMargin: Int) {
        (binding.controlView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.bottomMargin = bottomMargin
        }
    }

    override fun onPrepared(mp: VideoView) {
        loadVideo()
        outterStateChangeListener?.onPrepared(mp)
    }

    override fun onPlay(mp: VideoView) {
        binding.controlView.showPlayingState()
        outterStateChangeListener?.onPlay(mp)
    }

    override fun onFirstFrameRendered(mp: VideoView) {
        // The thumbnail covers the video until real frames are drawn.
        binding.thumbNail.gone()
    }

    override fun onCompletion(mp: VideoView) {
        // Example: on the first completion with the panel hidden and no answer checked, the panel
        // opens once; questionHidden is then false, so the cancel-mode branch below does not
        // toggle it back.
        if (autoShowPending && questionHidden && !answerChecked) {
            autoShowPending = false
            togglePanel()
        }

        // In cancel mode every completion reopens a hidden panel until an answer is checked.
        if (cancelShowQuestionButtonMode && questionHidden && !answerChecked) {
            togglePanel()
        }

        if (cancelShowQuestionButtonMode) {
            binding.controlView.visible()
        }

        binding.controlView.showStoppedState()
        outterStateChangeListener?.onCompletion(mp)
    }

    override fun onStop(mp: VideoView) {
        binding.controlView.showStoppedState()
        outterStateChangeListener?.onStop(mp)
    }

    override fun onError(errorType: Int, mp: VideoView) {
        hideLoading()
        // For error types 0 and 1, the file at the view model's video path is deleted before the
        // player is released.
        if (errorType in arrayOf(
                        0,
                        1
                )
        ) {
            mVideoViewModel?.video?.path?.let { FileUtils2.deleteFile(it) }
        }
        mp.releasePlayer()
        outterStateChangeListener?.onError(errorType, mp)
    }

    override fun onPause2(mp: VideoView) {
        binding.controlView.showStoppedState()
        outterStateChangeListener?.onPause2(mp)
    }

    private fun hideLoading() {
        binding.progress.gone()
        binding.errorView.showError()
    }

    fun finishLoading() {
        hideLoading()
    }

    fun setLifecycleOwner(owner: LifecycleOwner) {
        mLifecycleOwner = owner
    }

    fun setQuestionView(view: View) {
        binding.questionTransformContainer.addView(view)
    }

    /**
     * Returns without change while a slide is running or the view is maximized; otherwise the new
     * questionHidden value selects which animation runs.
     */
    fun togglePanel() {
        if (animating || maxSized) {
            return
        }
        questionHidden = !questionHidden
        animatePanel(questionHidden)
    }

    fun stopVideo() {
        binding.videoView.pause()
    }

    fun releaseVideo() {
        // Exceptions from release are printed and logged instead of being passed to the caller.
        try {
            binding.videoView.release()
        } catch (e: Exception) {
            e.printStackTrace()
            "releaseResource called with exception: ${e.message}".log()
        }
    }

    /**
     * Hides the panel and its toggle button; the early return keeps a second call from restarting
     * the hide animation.
     */
    fun maximize() {
        if (maxSized) {
            return
        }

        maxSized = true
        questionHidden = true
        animatePanel(true)
        binding.controlView.hideQuestionButton()
    }

    /**
     * Replaces the play and slow-play callbacks set in init: both now also close an open panel and
     * hide the controls, and the question button is hidden.
     */
    fun enableCancelMode() {
        cancelShowQuestionButtonMode = true
        binding.controlView.hideQuestionButton()
        binding.controlView.setPlayCb {
            removeToolTipCallback?.invoke()
            binding.videoView.play()
            if (!questionHidden) {
                togglePanel()
            }

            if (cancelShowQuestionButtonMode) {
                binding.controlView.gone()
            }
        }
        binding.controlView.setSlowPlayCb {
            removeToolTipCallback?.invoke()
            val speed = slowSpeed
            if (speed != null) binding.videoView.playAtSpeed(speed) else binding.videoView.playAtSpeed()
            if (!questionHidden) {
                togglePanel()
            }
            if (cancelShowQuestionButtonMode) {
                binding.controlView.gone()
            }
        }
    }

    /**
     * Must run before loadVideo or retryLoading can use a path; the scope is kept for loading the
     * first-frame thumbnail.
     */
    fun bindVideoVm(videoVm: VideoDownloadViewModel, scope: CoroutineScope) {
        this.scope = scope
        mVideoViewModel = videoVm
        // A video already on disk loads at once; otherwise the loading state ends and the error
        // view is shown with the retry action wired up in init.
        if (videoVm.isVideoDownloaded(videoVm.video)) {
            loadVideo()
        } else {
            hideLoading()
        }
    }

    fun setSkipCallback(cb: () -> Unit) {
        binding.errorView.setSkipCb(cb)
    }

    /**
     * A download starts only when both the view model and a lifecycle owner are set; otherwise
     * loading ends right away.
     */
    fun retryLoading() {
        binding.progress.visible()
        if (mVideoViewModel != null) {
            if (mLifecycleOwner != null) {
                mVideoViewModel!!.downloadVideo(object : DownloadTask2.DownloadListener {
                    override fun futureStart() {
                    }

                    // On success the progress and error views are hidden and the video is loaded
                    // from the view model's path.
                    override fun futureComplete(path: String?) {
                        binding.progress.gone()
                        binding.errorView.gone()
                        loadVideo()
                    }

                    override fun futureInPorgress(finished: Long, total: Long) {
                    }

                    override fun futureError(errorCode: Int, message: String?) {
                        // Error code 102 adds the tip_error_space toast before the error view is
                        // shown.
                        if (errorCode == 102) {
                            context.toast(R.string.tip_error_space)
                        }
                        hideLoading()
                    }

                    override fun futureCancel() {
                        hideLoading()
                    }
                })
            } else {
                hideLoading()
            }
        } else {
            hideLoading()
        }
    }

    fun seekTo(speed: Float) {
        binding.videoView.playAtSpeed(speed)
    }

    fun loadVideo() {
        // The thumbnail is loaded only when both a path and a coroutine scope exist; the path is
        // passed to the player even when it is null.
        val path = mVideoViewModel?.video?.path
        if (path != null) {
            scope?.let {
                VideoFrameLoader.loadFirstFrame(context, path, binding.thumbNail, 0, it)
            }
        }
        binding.videoView.setVideoPath(mVideoViewModel?.video?.path)
        // Playback starts here on every load that has a path while previewSkipped is set.
        if (previewSkipped && path != null) {
            binding.videoView.play()
        }
    }

    /**
     * Review questions made from a video skip the preview: the first loaded video plays at once
     * instead of waiting for a tap.
     */
    fun skipPreview() {
        previewSkipped = true
    }

    private var previewSkipped = false

    /** Input is possible again (the video stopped): the controls come back. */
    fun onInputEnabled() {
        binding.controlView.visible()
    }

    fun pauseVideo() {
        binding.videoView.pause()
    }

    /** Covers the video with its current frame, so a dialog over it shows a still picture. */
    fun takeShot() {
        // Does nothing when the player returns no frame bitmap.
        binding.videoView.bitmap?.let {
            binding.thumbNail.setImageBitmap(it)
            binding.thumbNail.visible()
        }
    }

    /** Removes the still frame that takeShot put over the video. */
    fun releaseShot() {
        binding.thumbNail.gone()
    }

    fun showThumbNail() {
        binding.thumbNail.visible()
    }

    fun hideThumbNail() {
        binding.thumbNail.gone()
    }
}
