/*
 * Builds the end-of-lesson result screen: onCreateView inflates the binding, then initView fills
 * the page from the shared setup in IntentHandleUtils.expBundle and an optional "intent_payload"
 * argument. The page type picks colours, which views are hidden, and whether sound and encourage
 * labels play. The payload type picks which buttons appear and which EventBus event each one
 * posts. PageConfig holds the titles, lottie asset, optional lesson summary and encourage aspects,
 * and applyTitles or applyFormattedTitles fill its titles from string resources. After a fixed
 * delay, an entrance animation fades and raises the xp view, then each label in turn.
 */
package com.teltatro.ending.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.animation.doOnStart
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.VideoBundle
import com.teltatro.databinding.ResultScreenBinding2
import com.teltatro.ending.PayloadHolder
import com.teltatro.ending.PidSubIdPair
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.BaseFragment
import com.zalsalix.data.lesson.define.BasicLessonInfo
import com.zalsalix.data.lesson.performance.QuestionStaticBundle
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.ext.toHtmlSpan
import com.zalsalix.ext.visible
import com.zalsalix.ui.EncourageLabel
import com.zalsalix.utils.EncourageAspect
import com.zalsalix.utils.IntentHandleUtils
import java.io.Serializable
import org.greenrobot.eventbus.EventBus
import action.ActionEvent

class ExpFragment : BaseFragment() {

    /**
     * Bundles a lesson's info, summary and question record with encourage aspects.
     * considerPerfectLesson defaults to true and aspects to an empty list, so callers can pass
     * only the first three values.
     */
    class ResultArgs (
            var lessonInfo: BasicLessonInfo,

            var lessonStatic: LessonSummary,

            var questionRecord: QuestionStaticBundle,

            var considerPerfectLesson: Boolean = true,

            var aspects: List<EncourageAspect> = emptyList(),

            // optional extra info
            var extraInfo: String? = null,

    ) : Serializable


    /**
     * Serializable so a whole page setup can be passed through a Bundle or intent extra, though
     * titles set with useSpan are spans, which do not serialize. Unset titles stay null.
     */
    class PageConfig(
            var pageType: String = PAGE_XP1,
            var lessonStatic: LessonSummary? = null,

            var title: CharSequence? = null,
            var subTitle: CharSequence? = null,
            var encourges: List<EncourageAspect> = emptyList(),
            var lottieName: String = "lottie/box_done.json"

    ) : Serializable {

        /**
         * Reads both string resources and stores them as plain Strings, or as HTML-parsed spans
         * when useSpan is true. Each call overwrites both titles.
         */
        fun applyTitles(context: Context, titles: Pair<Int, Int>, useSpan: Boolean) {
            this.title = context.getString(titles.first).let {
                if (useSpan) it.toHtmlSpan() else it
            }
            this.subTitle = context.getString(titles.second).let {
                if (useSpan) it.toHtmlSpan() else it
            }
        }

        /**
         * Works like applyTitles, but only the subtitle goes through String.format with
         * formatPayload before the optional span conversion; the title is used as written. For
         * example, a subtitle resource "Finished %s" with payload "Unit 3" becomes "Finished Unit
         * 3".
         */
        fun applyFormattedTitles(context: Context, titles: Pair<Int, Int>, formatPayload: String, useSpan: Boolean) {
            this.title = context.getString(titles.first).let {
                if (useSpan) it.toHtmlSpan() else it
            }
            this.subTitle = context.getString(titles.second).let {
                String.format(it, formatPayload).let { str ->
                    if (useSpan) str.toHtmlSpan() else str
                }
            }
        }

        /**
         * Declared in the body rather than the constructor, so it can't be passed when the object
         * is built and must be assigned afterwards. initView shows it in extraTitle only when it
         * is non-null.
         */
        var extarInfo: String? = null
    }


    companion object {
        /**
         * postBackupEvent, postNextEvent and postFallbackNextEvent each post a PayloadHolder built
         * the same way, with no argument.
         */
        private fun postBackupEvent() {
            EventBus.getDefault().post(PayloadHolder())
        }

        private fun postNextEvent() {
            EventBus.getDefault().post(PayloadHolder())
        }

        /**
         * Wraps the payload given to the next button, so the subscriber gets the same PidSubIdPair
         * that came in through the fragment arguments.
         */
        private fun postNextEventWithPayload(payload: Serializable) {
            EventBus.getDefault().post(PayloadHolder(payload))
        }

        // used when no payload is passed in
        private fun postFallbackNextEvent() {
            EventBus.getDefault().post(PayloadHolder())
        }

        /**
         * Posts an ActionEvent instead of a PayloadHolder; the retry button on the video payload
         * path uses it.
         */
        private fun postRetryAction() {
            EventBus.getDefault().post(ActionEvent().apply {
                actionId = -101
            })
        }

        /**
         * These are the page types matched in initView. Any other value matches no branch and
         * keeps the defaults, with sound and labels both on.
         */
        const val PAGE_XP1 = "xp1"

        const val PAGE_XP1P = "xp1p"

        const val PAGE_XP2 = "xp2"

        const val PAGE_XP3 = "xp3"
    }

    /**
     * Assigned only when the page type allows sound. It stays null on PAGE_XP3 and when expBundle
     * is null.
     */
    var soundManager: SoundEffectEngine? = null


    /**
     * Does nothing when IntentHandleUtils.expBundle is null and leaves the inflated layout as it
     * is. It must run after vb is assigned, because every step reads the binding.
     */
    fun initView() {
        val expBundle = IntentHandleUtils.expBundle

        // case check, whether need back button, whether need Xp static...
        val nextPayload = arguments?.getSerializable("intent_payload")

        if (expBundle != null) {

            setupButtonLayout(nextPayload)
            // Set before the page-type switch so that PAGE_XP3 can replace it with its own asset.
            vb.lottieView.setAnimation(expBundle.lottieName)

            var shouldPlaySound: Boolean = true
            var shouldPlayLabels: Boolean = true

            when (expBundle.pageType) {

                PAGE_XP1 -> {
                    vb.topBgGradient.applySecondaryGradient()
                }

                PAGE_XP1P -> {
                    vb.topBgGradient.applyPrimaryGradient()
                    vb.nextButton.setPrimaryColor(
                        requireContext().requireColor(R.color.colorPrimary),
                        requireContext().requireColor(R.color.white)
                    )
                    vb.title.setTextColor(requireContext().requireColor(R.color.white))
                }

                // Hides the stats area and skips the label animation, but the xp animation still
                // runs when lessonStatic is set.
                PAGE_XP2 -> {
                    this.vb.staticLayout.gone()
                    vb.topBgGradient.applySecondaryGradient()
                    shouldPlayLabels = false
                }

                // Uses a fixed animation, with no sound, no labels, no gradient and no stats. The
                // title colour comes from a theme attribute instead of a fixed colour.
                PAGE_XP3 -> {
                    vb.lottieView.setAnimation("lottie/old_man_fail_finish.json")
                    shouldPlaySound = false
                    shouldPlayLabels = false
                    vb.topBgGradient.gone()
                    this.vb.staticLayout.gone()

                    vb.title.setTextColor(requireContext().requireAttrColor(R.attr.primaryTextColor))
                }
            }

            if (shouldPlaySound) {
                soundManager = SoundEffectEngine.getInstance(requireContext())
                soundManager?.preloadType(2)
                soundManager?.playType2()

            }

            // title
            vb.title.text = expBundle.title
            vb.subTitle.text = expBundle.subTitle

            // anim
            val hasXp: Boolean
            // lessonStatic is a mutable property of another object, so Kotlin can't smart-cast it
            // and each read needs !!. hasXp records which branch ran, for the animation choice
            // below.
            if (expBundle.lessonStatic != null) {
                val expView = vb.expView
                expView.visible()
                expView.initXP(
                    expBundle.lessonStatic!!.xpBefore,
                    expBundle.lessonStatic!!.xpBasic,
                    expBundle.lessonStatic!!.xpBonus,
                    expBundle.lessonStatic!!.amp,
                )
                hasXp = true
            } else {
                vb.expView.gone()
                hasXp = false
            }

            // INVISIBLE keeps the view's space in the layout. The view is shown only when the xp
            // entrance set ends, so a page with neither xp nor labels never shows it.
            if (expBundle.extarInfo != null) {
                vb.extraTitle.invisible()
                vb.extraTitle.text = expBundle.extarInfo
            }

            // set up the labels
            val displayLabels = expBundle.encourges
                    .filter {
                        // Keeps only aspects with a positive shouldDisplayInLabel and sorts them
                        // in ascending order, so the smallest value fills label1. For values 3, 0
                        // and 1, the 0 is dropped and the order becomes 1, 3. Entries past the
                        // second are ignored.
                        it.param.shouldDisplayInLabel > 0
                    }
                    .sortedWith(compareBy { it.param.shouldDisplayInLabel })

            displayLabels.forEachIndexed { index, it ->
                if (index == 0) {
                    // The cast throws ClassCastException if provideUIConfig returns any other
                    // type.
                    vb.label1.apply(it.provideUIConfig(-1) as EncourageLabel.UIConfig)
                } else if (index == 1) {
                    vb.label2.apply(it.provideUIConfig(-1) as EncourageLabel.UIConfig)
                }
            }

            // in case only one label is provided, trim the second label
            if (displayLabels.size <= 1) {
                // With zero or one qualifying aspect, the second slot is hidden.
                vb.label2.invisible()
            }


            // Loading the composition set above can finish after this point, so playback waits for
            // the load callback instead of starting here.
            vb.lottieView.addLottieOnCompositionLoadedListener {
                vb.lottieView.playAnimation()
            }

            // ENTRANCE ANIM
            val mascotOffset = 10
            val mascotAnimDuration = 300
            val labelOffset = 10
            val labelAnimDuration = 300
            val delayIntervalMs = 1000L
            // startDelay values are in milliseconds. The whole set waits 500 ms, and each label
            // set waits delayIntervalMs / 10 = 100 ms after the set before it ends.
            val globalDelayMs = 500L

            val mascotAnimRaise = AnimatorUtils.translate(mascotAnimDuration, vb.expView, false, getDp(mascotOffset), 0f)
            val mascotAnimAlpha = AnimatorUtils.alpha(mascotAnimDuration, vb.expView, 0f, 1f)
            val mustIncludedSet = AnimatorSet()

            // Raises and fades the xp view together. Its end listener starts expView's own
            // animation and shows extraTitle when there is extra info.
            val playTogetherSet = AnimatorSet().also {
                it.playTogether(mascotAnimRaise, mascotAnimAlpha)
                it.doOnStart { }
                it.addListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {}
                            override fun onAnimationEnd(animation: Animator) {
                                vb.expView.also {
                                    it.playAnimation(0)
                                    if (expBundle.extarInfo != null) {
                                        vb.extraTitle.visible()
                                    }
                                }

                            }

                            override fun onAnimationCancel(animation: Animator) {}
                            override fun onAnimationRepeat(animation: Animator) {}
                        }
                )
            }

            // Chains the xp set, then label1, then label2. Each label's end listener starts that
            // label's own animation, and this order still applies when lessonStatic is null.
            if (shouldPlayLabels) {
                val raiseLabel1Anim = AnimatorUtils.translate(labelAnimDuration, vb.label1, false, getDp(labelOffset), 0f)
                val alphaLabel1Anim = AnimatorUtils.alpha(labelAnimDuration, vb.label1, 0f, 1f)

                val raiseLabel2Anim = AnimatorUtils.translate(labelAnimDuration, vb.label2, false, getDp(labelOffset), 0f)
                val alphaLabel2Anim = AnimatorUtils.alpha(labelAnimDuration, vb.label2, 0f, 1f)

                val onOneExpLabel = AnimatorSet().also {
                    it.startDelay = delayIntervalMs / 10
                    it.playTogether(alphaLabel1Anim, raiseLabel1Anim)
                    it.doOnStart { }
                    it.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            with(vb.label1) {
                                this.playAnimation()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }

                val onTwoExpLabel = AnimatorSet().also {
                    it.startDelay = delayIntervalMs / 10
                    it.playTogether(alphaLabel2Anim, raiseLabel2Anim)
                    it.doOnStart { }
                    it.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}

                        override fun onAnimationEnd(animation: Animator) {
                            with(vb.label2) {
                                this.playAnimation()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }

                mustIncludedSet.playSequentially(playTogetherSet, onOneExpLabel, onTwoExpLabel)
            } else if (hasXp) { // xp only
                mustIncludedSet.playTogether(playTogetherSet)
            }

            if (hasXp || shouldPlayLabels) {
                mustIncludedSet.startDelay = globalDelayMs
                mustIncludedSet.start()
            }
        }
    }

    /**
     * Chooses the buttons from the payload type. A PidSubIdPair shows the back button, hides the
     * stats and forwards the pair on next. A VideoBundle turns the back button into a retry that
     * posts an ActionEvent. null wires only the next button. Any other Serializable matches no
     * branch, so neither button gets a click callback.
     */
    private fun setupButtonLayout(nextPayload: Serializable?) {
        // button setting
        when (nextPayload) {
            is PidSubIdPair -> {
                vb.backupButton.visible()
                vb.staticLayout.gone()

                vb.backupButton.setOnSingleClickCallback {
                    postBackupEvent()
                }
                vb.nextButton.setText(R.string.xp_page_go_on)
                vb.nextButton.setOnSingleClickCallback {
                    postNextEventWithPayload(nextPayload)
                }
            }
            is VideoBundle -> {
                vb.backupButton.visible()
                vb.backupButton.setText(R.string.video_retry)

                vb.backupButton.setOnSingleClickCallback {
                    postRetryAction()
                }
                vb.nextButton.setOnSingleClickCallback {
                    postNextEvent()
                }
            }
            null -> {
                vb.nextButton.setOnSingleClickCallback {
                    postFallbackNextEvent()
                }
            }
        }

    }

    lateinit var vb: ResultScreenBinding2
    /**
     * vb is lateinit, so it must be inflated before initView reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vb = DataBindingUtil.inflate(inflater, R.layout.exp_fragment, container, false)

        initView()

        return vb.root
    }
}
