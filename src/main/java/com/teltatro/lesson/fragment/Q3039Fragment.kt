/*
 * Shows a character animation lesson page. initContent casts the question model, fills the text
 * and image views, and loads a Lottie animation. Once that animation is loaded it slides up from
 * below the screen and plays, and its end runs playRevealAnimation. The reveal swaps the animation
 * for the glyph image and fades in the character, speaker, translation, explanation and replay
 * button. Pronunciation requests set playState, which the audio-state event handler reads to
 * switch the speaker icon between a still drawable and an animated one.
 */
package com.teltatro.lesson.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.animation.doOnEnd
import androidx.core.animation.doOnStart
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.KnowledgePointState
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.AnswerResult
import com.teltatro.databinding.ReplayExplainBinding
import com.teltatro.event.AudioStateEvent
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.common.ImageUtils
import com.zalsalix.ext.getRectF
import com.zalsalix.ext.localeChina
import com.zalsalix.ext.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class Q3039Fragment : BaseFragment() {
    private lateinit var binding: ReplayExplainBinding
    private var charModel: CharLessonModel.CharAnimationQuestion? = null
    /**
     * 0 marks a playback requested from this page that has not yet been seen as audio state 0; 1
     * means the speaker animation was started for it; audio states 1 to 3 set it back to -1 unless
     * it is still 0.
     */
    private var playState = -1
    /**
     * Cleared after the first reveal, so replays show the texts without speaking again.
     */
    var firstTimeP2 = true
    /**
     * Builds and starts the reveal in two steps. First, the Lottie view fades out while the glyph
     * image fades in. Second, the image moves, holds, then shrinks and fades while the five text
     * views fade in. Taking each first argument as a duration, the steps take 300, 200, 300 and
     * 300, or 1100 in total.
     */
    fun playRevealAnimation() {

        var p1AnimateOut = AnimatorUtils.alpha(
            300,
            binding.animateView,
            1.0f,
            0.0f
        )

        val p1ImageIn = AnimatorUtils.alpha(
            200,
            binding.animateIcon,
            0f,
            1f
        )

        // The move brings the point 40% down the icon's box to the vertical centre of the
        // character text; with box top 100, height 200 and text centre 500, offsetY is 180 and the
        // move covers 320.
        val card_content_center_y = binding.hanziText.getRectF().centerY()
        val box = binding.animateIcon.getRectF()
        val offsetY = box.top + box.height() * 0.4F
        val p1ImageMove = AnimatorUtils.translate(
            200,
            binding.animateIcon,
            false,
            0f,
            card_content_center_y - offsetY
        )

        // Alpha stays at 1, so this only adds a pause between the move and the shrink.
        val p1ImageHold = AnimatorUtils.alpha(
            300,
            binding.animateIcon,
            1f,
            1f
        )

        val p1ImageUp = AnimatorUtils.scale(
            300,
            binding.animateIcon,
            true,
            true,
            1.0f,
            0.6f
        )

        val p1ImageHide = AnimatorUtils.alpha(
            300,
            binding.animateIcon,
            1.0f,
            0.0f
        )
        val p2TextIn = AnimatorUtils.alpha(
            200,
            binding.hanziText,
            0.0f,
            1f
        )

        val p2IconIn = AnimatorUtils.alpha(
            200,
            binding.speakerIcon,
            0.0f,
            1f
        )

        val p2TransIn = AnimatorUtils.alpha(
            200,
            binding.transText,
            0.0f,
            1f
        )
        val p2ExplainIn = AnimatorUtils.alpha(
            200,
            binding.explainText,
            0.0f,
            1f
        )
        val p2ButtonIn = AnimatorUtils.alpha(
            200,
            binding.replayBtn,
            0.0f,
            1f
        )

        val p2AllShowSet = AnimatorSet()
        p2AllShowSet.addListener(object : Animator.AnimatorListener {
            // The views are made visible as the fade-ins start, so they appear from alpha 0
            // instead of popping in at full opacity.
            override fun onAnimationStart(animation: Animator) {
                binding.apply {
                    hanziText.visible()
                    speakerIcon.visible()
                    transText.visible()
                    explainText.visible()
                    replayBtn.visible()
                }

                // The pronunciation is played automatically only the first time the text appears
                if (firstTimeP2) {
                    // Goes through the speaker's click listener, so it plays the pronunciation the
                    // same way as a tap.
                    binding.speakerIcon.performClick()
                    firstTimeP2 = false
                }
            }

            override fun onAnimationEnd(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        p2AllShowSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // The Lottie view is already faded out here, so it can be rewound unseen for a
                // later replay.
                binding.animateView.frame = 0
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }

            override fun onAnimationStart(animation: Animator) {

            }
        })
        p2AllShowSet.playTogether(
            p2TextIn, p2IconIn, p2TransIn, p2ExplainIn, p2ButtonIn
        )

        val titleRemove = AnimatorSet()
        titleRemove.playTogether(p1AnimateOut, p1ImageIn)

        val lastRemove = AnimatorSet()
        // The text fades in during the icon's shrink and fade, so the text replaces the icon
        // without a gap.
        lastRemove.playTogether(p1ImageUp, p1ImageHide, p2AllShowSet)

        val p1Animation = AnimatorSet()
        p1Animation.playSequentially(
            p1ImageMove, p1ImageHold, lastRemove
        )

        val totalAnimSet = AnimatorSet()
        totalAnimSet.playSequentially(titleRemove, p1Animation)

        totalAnimSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // The move and scale are undone so the next reveal measures and animates the icon
                // from its original place and size; its alpha stays 0 until p1ImageIn raises it
                // again.
                binding.animateIcon.apply {
                    translationY = 0f
                    scaleX = 1f
                    scaleY = 1f
                }
                // Checking and the panel are enabled only after the whole sequence ends, not while
                // it plays.
                changeCheckState(true)
                setPanelHidden(false)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animator: Animator) {

            }
        })
        totalAnimSet.start()

    }

    /**
     * Sets playState to 0 so that the next audio state 0 starts the speaker animation; nothing is
     * played when the model or its pronunciation is null.
     */
    fun playPronunciation() {

        playState = 0
        val k = charModel?.char?.pron ?: return
        playWithSlow(CharLessonModel.getPronResource(k, charModel!!.currentCid), true)


    }

    fun initContent() {
        // A model of the wrong type is rethrown as ClassCastException, so view creation fails
        // instead of showing an empty page.
        try {
            charModel = questionModel.Model as CharLessonModel.CharAnimationQuestion
            this.questionId = questionModel.MId.toString()
        } catch (e: ClassCastException) {
            e.printStackTrace()
            throw ClassCastException("Wrong model intalled!")
        }
        charModel?.let {
            binding.speakerIcon.setOnClickListener {
                playPronunciation()
            }
            // A long press plays the same way as a tap; returning true consumes it so no click
            // follows.
            binding.speakerIcon.setOnLongClickListener {
                playState = 0
                val k = charModel?.char?.pron ?: return@setOnLongClickListener true
                playWithSlow(CharLessonModel.getPronResource(k, charModel!!.currentCid), true)

                true
            }
            // The question is reported finished during setup, before any animation has run.
            fragmentListener.onQuestionFinished()
            binding.hanziText.setOnClickListener {
                playPronunciation()
            }

            binding.hanziText.text = it.char.text
            binding.hanziText.localeChina()
            binding.transText.text = it.char.trans
            binding.explainText.text = it.char.mnemonic?.text
            // The panel stays hidden until the reveal ends.
            setPanelHidden(true)

            // The mnemonic image is loaded only when the model has one.
            it.char.mnemonic?.image?.let { img ->
                val icon = CharLessonModel.getImageResource(img, it.currentCid)
                ImageUtils.loadImageWithPlaceholder(requireContext(),
                    binding.image,
                    icon.path,
                    icon.url,
                    -1)
            }
            val imgDrawable = CharLessonModel.getImageResource(it.glyph, it.currentCid)
            ImageUtils.loadImageWithPlaceholder(requireContext(),
                binding.animateIcon,
                imgDrawable.path,
                imgDrawable.url,
                -1)

            val animResource = CharLessonModel.getAnimationResource(it.animation, it.currentCid)
            // Any exception while reading or setting up the animation skips the Lottie step and
            // shows the reveal at once.
            try {
                val jsonStr = CharLessonModel.getAnimationJson(
                    requireContext(),
                    animResource.path
                )
                // A broken animation file is deleted and the reveal is shown without it
                binding.animateView.setFailureListener {
                    // Errors while deleting the file or starting the reveal are only printed.
                    try {
                        FileUtils2.deleteFile(animResource.path)
                        playRevealAnimation()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                // The null argument is Lottie's cache key, so this JSON is not cached under a key.
                binding.animateView.setAnimationFromJson(jsonStr, null)
                binding.animateView.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Every time the Lottie animation finishes, including after a replay, the
                        // reveal runs again.
                        playRevealAnimation()
                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animator: Animator) {

                    }
                })
                // Once the composition is loaded, the view starts one screen height lower and
                // slides up to its place. It becomes visible when the slide starts, after a 400
                // delay, and plays the animation when the slide ends.
                binding.animateView.addLottieOnCompositionLoadedListener { composition ->
                    val animateUp = AnimatorUtils.translate(
                        600,
                        binding.animateView,
                        false,
                        ScreenUtils.getScreenHeight(true) * 1.0f,
                        0f
                    )
                    animateUp.interpolator = AccelerateInterpolator()
                    animateUp.doOnStart {
                        binding.animateView.visible()
                    }
                    animateUp.doOnEnd {
                        binding.animateView.playAnimation()
                    }
                    animateUp.startDelay = 400
                    animateUp.start()
                }
            } catch (e: Exception) {
                playRevealAnimation()
            }

            // Replay hides the panel and fades the five views out while the animation rewinds to
            // frame 0. It then fades the Lottie view back in and plays it. The end listener added
            // above then runs the reveal again, this time without automatic pronunciation.
            binding.replayBtn.setOnClickListener {
                setPanelHidden(true)

                val p2TextOut = AnimatorUtils.alpha(
                    200,
                    binding.hanziText,
                    1.0f,
                    0.0f
                )

                val p2IconOut = AnimatorUtils.alpha(
                    200,
                    binding.speakerIcon,
                    1.0f,
                    0.0f
                )

                val p2TransOut = AnimatorUtils.alpha(
                    200,
                    binding.transText,
                    1.0f,
                    0.0f
                )
                val p2ExplainOut = AnimatorUtils.alpha(
                    200,
                    binding.explainText,
                    1.0f,
                    0.0f
                )
                val p2ButtonOut = AnimatorUtils.alpha(
                    200,
                    binding.replayBtn,
                    1.0f,
                    0.0f
                )
                val p2AllHideSet = AnimatorSet()
                p2AllHideSet.doOnStart {
                    binding.animateView.frame = 0
                }
                p2AllHideSet.playTogether(
                    p2TextOut, p2IconOut, p2TransOut, p2ExplainOut, p2ButtonOut
                )

                val p1CJZMove = AnimatorUtils.alpha(
                    300,
                    binding.animateView,
                    0f,
                    1f
                )
                val totalAnimSet = AnimatorSet()
                totalAnimSet.playSequentially(p2AllHideSet, p1CJZMove)
                totalAnimSet.doOnEnd {
                    binding.animateView.playAnimation()
                }

                totalAnimSet.start()
            }
        }
    }


    /**
     * Unlike playPronunciation, this leaves playState unchanged, so the speaker icon animates only
     * if playState is already 0.
     */
    override fun onQuestionReady() {
        charModel?.let {
            val k = charModel?.char?.pron ?: return@let
            playWithSlow(CharLessonModel.getPronResource(k, charModel!!.currentCid), true)
        }
    }

    /**
     * Uses playImmediately, not playWithSlow, for the same pronunciation resource.
     */
    override fun onNextStep() {
        charModel?.let {
            val k = charModel?.char?.pron ?: return@let
            playImmediately(
                CharLessonModel.getPronResource(
                    k,
                    charModel!!.currentCid
                )
            )
        }
    }

    /**
     * This page adds no knowledge points to the result.
     */
    override fun buildKpList(result: AnswerResult?): List<KnowledgePointState> = arrayListOf()

    override fun getAnswerStatus(): Int {
        return 0
    }

    /**
     * binding and rootView must be set before initContent, which uses binding for every view and
     * reads questionModel after loadArguments.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        loadArguments()
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_q3039, container, false)
        rootView = binding.baseContainer
        initContent()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Audio events are received only between onStart and onStop; any state change while
        // stopped leaves the icon as it was.
        EventBus.getDefault().register(this)
    }


    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAudioStateChangeEvent(event: AudioStateEvent) {
        // A pending request (playState 0) is kept, so a later state 0 can still start its
        // animation; otherwise playState becomes -1.
        if (event.state == 1 || event.state == 2 || event.state == 3) {
            if (playState != 0) {
                playState = -1
            }
            val ctx = context
            // No icon update is made without a context or while the fragment is being removed,
            // although playState has already changed.
            if (ctx == null || isRemoving) {
                return
            }
            binding.speakerIcon.setImageDrawable(ctx.resources.getDrawable(R.drawable.default_animation))
        } else if (event.state == 0) {
            // State 0 starts the speaker animation for a playback requested from this page
            if (playState == 0) {
                val ctx = context
                if (ctx != null && !isRemoving) {
                    binding.speakerIcon.setImageDrawable(ctx.resources.getDrawable(R.drawable.mic_play_default))
                    // The cast relies on mic_play_default being an animation-list drawable.
                    val animationDrawable = binding.speakerIcon.drawable as AnimationDrawable
                    animationDrawable.start()
                }
                playState = 1
            }
        }
    }
}
