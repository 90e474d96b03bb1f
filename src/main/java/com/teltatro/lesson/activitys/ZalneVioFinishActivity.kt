/*
 * Shows the end-of-lesson result screen from a serialized result and a retry Intent passed as
 * extras, and closes at once if either is missing. The star count drives the colours, texts, sound
 * and Lottie star animation, while a delayed animator set counts the score up. The two buttons map
 * to retry or continue depending on the stars, and both go through navigateToNext. That method
 * sets navigationStarted, which the delayed star playback and the composition callback also check,
 * so only the first navigation runs. The companion start builds and checks the Intent, prepares
 * GeneralEndingActivity and stores lessonStatic before launching this screen.
 */
package com.teltatro.lesson.activitys

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import com.teltatro.BackNavigationHandler
import com.teltatro.MainActivity
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.databinding.LessonResultBinding
import com.teltatro.ending.EndingPageOrderManager
import com.teltatro.ending.GeneralEndingActivity
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.zalnevio.ZalneVioConfig
import com.teltatro.utils.LanguageSettings
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.setOnSingleClickCallback
import com.zalsalix.utils.ActivityFinishAction
import com.zalsalix.utils.IntentHandleUtils
import com.zalsalix.utils.TenPercentInterpolator
import zalnevio.ZalneVioResult

class ZalneVioFinishActivity : MainActivity(), BackNavigationHandler {
    /**
     * Stays uninitialized when onCreate finishes early on missing extras, which is why onDestroy
     * checks isInitialized.
     */
    private lateinit var binding: LessonResultBinding
    /**
     * Set once by navigateToNext and never cleared; it blocks any second navigation and any star
     * playback after leaving.
     */
    private var navigationStarted = false
    private var animatorSet: AnimatorSet? = null
    /**
     * A single stored instance, so removeCallbacks can cancel the exact runnable posted earlier.
     */
    private val playAnimationRunnable = Runnable { playFinishAnimation() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null for an absent extra or one of another type, and both lead to
        // finish below.
        val result = intent.getSerializableExtra(RESULT_EXTRA_KEY) as? ZalneVioResult
        val retryIntent = intent.getParcelableExtra<Intent>(RETRY_EXTRA_KEY)
        if (result == null || retryIntent == null) {
            finish()
            return
        }
        // Runs again on the received copy, as createIntent did before sending.
        result.validate()
        // Strings, colours and the layout direction below are all read from this wrapped context
        // rather than the activity itself.
        val themedContext = ContextThemeWrapper(ZalneVioConfig.wrapContext(this), theme)
        val inflater = layoutInflater.cloneInContext(themedContext)
        binding = DataBindingUtil.inflate(inflater, R.layout.lesson_result, null, false)
        setContentView(binding.root)
        binding.root.layoutDirection = themedContext.resources.configuration.layoutDirection

        val stars = result.stars
        // A non-null savedInstanceState means the screen was recreated, so the sound plays only on
        // first creation.
        if (stars >= 2 && savedInstanceState == null) {
            SoundEffectEngine.getInstance(this).playType2()
        }
        binding.gradient.visibility = if (stars >= 2) View.VISIBLE else View.GONE
        if (stars == 3) {
            val gradientColor = themedContext.requireColor(R.color.gradient_three_stars)
            binding.gradient.setGradient(gradientColor, gradientColor, 0.2f, 0f, 2)
            binding.title.setTextColor(themedContext.requireColor(R.color.green3))
            binding.primaryButton.setPrimaryColor(themedContext.requireColor(R.color.blue6), gradientColor)
        }
        // Mirrors the star animation horizontally in right-to-left languages.
        binding.scoreStars.scaleX = if (LanguageSettings.isRtl()) -1f else 1f
        binding.title.text = themedContext.getString(
            when (stars) {
                2 -> R.string.lesson_ending_two_star_title
                3 -> R.string.lesson_ending_three_star_title
                else -> R.string.lesson_ending_title_general
            }
        )
        // A description supplied by the result replaces the star-based default.
        binding.description.text = result.description ?: themedContext.getString(
            when (stars) {
                2 -> R.string.lesson_ending_two_star_description
                3 -> R.string.lesson_ending_three_star_description
                else -> R.string.lesson_ending_description
            }
        )
        binding.xpRow.visibility = if (result.xpBasic == null) View.GONE else View.VISIBLE
        result.xpBasic?.let {
            binding.xpRow.initXP(xpBefore = 0, xpBasic = it, xpBonus = result.xpBonus, amp = result.xpAmp)
            binding.xpRow.playAnimation(500L)
        }
        binding.scoreRow.iconView.setImageResource(R.drawable.ic_star_1)
        binding.scoreRow.labelView.text = themedContext.getString(R.string.selftest_score)
        // Starts at zero, and countAnimator rewrites it on each frame; with correctCount 7 and
        // totalSize 10 the text climbs from 0/10 to 7/10.
        binding.scoreRow.valueView.text = "0/${result.totalSize}"
        val countAnimator = ValueAnimator.ofInt(0, result.correctCount)
        countAnimator.duration = 300L
        countAnimator.interpolator = TenPercentInterpolator()
        countAnimator.addUpdateListener { updateCountText(result, it) }
        val scoreAnimatorSet = AnimatorSet().apply {
            playTogether(
                AnimatorUtils.createScaleAnimators(
                    300,
                    binding.scoreRow.labelView,
                    true,
                    true,
                    1.0f,
                    1.0f,
                    1.2f,
                    1.0f
                )
            )
        }
        // After 500 ms the label scale pulse (300 ms) runs, then the count (300 ms); the set is
        // kept so onDestroy can cancel it.
        animatorSet = AnimatorSet().apply {
            playSequentially(scoreAnimatorSet, countAnimator)
            startDelay = 500L
            start()
        }
        // Below two stars, retrying becomes the primary action
        val primaryRetry = stars < 2
        binding.primaryButton.setText(themedContext.getString(if (primaryRetry) R.string.retry_it else R.string.continue_text))
        binding.secondaryButton.setText(themedContext.getString(if (primaryRetry) R.string.continue_text else R.string.retry_it))
        // With 1 star the primary button retries and the secondary continues; with 2 the roles
        // swap; with 3 only the continue button shows.
        binding.secondaryButton.visibility = if (stars == 3) View.GONE else View.VISIBLE
        binding.primaryButton.setOnSingleClickCallback { navigateToNext(primaryRetry, retryIntent) }
        binding.secondaryButton.setOnSingleClickCallback { navigateToNext(!primaryRetry, retryIntent) }
        // The composition may load after navigation or teardown, so the posted block checks state
        // first. Zero stars leaves progress at the first frame. Otherwise playback is capped at
        // the marker named by the star count, and any earlier posted runnable is removed before
        // reposting, so playback is not posted twice.
        binding.scoreStars.addLottieOnCompositionLoadedListener { composition ->
            binding.root.post {
                if (!navigationStarted && !isFinishing && !isDestroyed) {
                    if (stars == 0) {
                        binding.scoreStars.progress = 0f
                    } else {
                        binding.scoreStars.setMaxFrame(stars.toString())
                        binding.scoreStars.removeCallbacks(playAnimationRunnable)
                        binding.scoreStars.postDelayed(playAnimationRunnable, 500)
                    }
                }
            }
        }
    }

    /**
     * Back presses are ignored; leaving goes only through the two buttons.
     */
    override fun handleBackNavigation() = Unit

    /**
     * Both buttons call this, and the flag makes only the first call start an activity.
     */
    private fun navigateToNext(retry: Boolean, retryIntent: Intent) {
        if (navigationStarted) {
            return
        }
        navigationStarted = true
        binding.scoreStars.removeCallbacks(playAnimationRunnable)
        // Copying retryIntent keeps the stored extra unchanged.
        startActivity(if (retry) Intent(retryIntent) else Intent(this, GeneralEndingActivity::class.java))
        finish(3)
    }

    /**
     * Runs 500 ms after posting, so the state is checked again at run time.
     */
    private fun playFinishAnimation() {
        if (navigationStarted || isFinishing || isDestroyed) {
            return
        }
        binding.scoreStars.playAnimation()
    }

    private fun updateCountText(result: ZalneVioResult, animator: ValueAnimator) {
        // animatedValue is an Int here, because countAnimator was built with ofInt.
        binding.scoreRow.valueView.text = "${animator.animatedValue}/${result.totalSize}"
    }

    override fun onDestroy() {
        // Animators, posted callbacks and Lottie listeners are all stopped before super so none
        // touch the views afterwards.
        animatorSet?.cancel()
        if (::binding.isInitialized) {
            binding.scoreStars.removeCallbacks(playAnimationRunnable)
            binding.scoreStars.removeAllLottieOnCompositionLoadedListener()
            binding.scoreStars.cancelAnimation()
            binding.xpRow.overallAnimator.cancel()
        }
        super.onDestroy()
    }

    companion object {
        private const val RESULT_EXTRA_KEY = "tone_finish_result"
        private const val RETRY_EXTRA_KEY = "tone_finish_retry"

        /**
         * Throws IllegalArgumentException when the retry's component package differs from this
         * app's. A retry with no explicit component also fails, since its null package never
         * matches. A copy of retry is stored.
         */
        fun createIntent(context: Context, result: ZalneVioResult, retry: Intent): Intent {
            result.validate()
            // Only retry intents that point back into this app are accepted
            if (retry.component?.packageName != context.packageName) {
                throw IllegalArgumentException("Retry must target this app's lesson activity")
            }
            return Intent(context, ZalneVioFinishActivity::class.java)
                .putExtra(RESULT_EXTRA_KEY, result)
                .putExtra(RETRY_EXTRA_KEY, Intent(retry))
        }

        /**
         * createIntent runs first, so invalid input throws before GeneralEndingActivity is set up
         * or largeIntentHandler is assigned. The caller finishes right after this screen starts.
         */
        fun start(activity: Activity, result: ZalneVioResult, retry: Intent, lessonStatic: LessonSummary, returnAction: ActivityFinishAction) {
            val intent = createIntent(activity, result, retry)
            val endingPages = EndingPageOrderManager.getEndingFragments(activity, lessonStatic, null)
            GeneralEndingActivity.start(false, returnAction, endingPages)
            IntentHandleUtils.largeIntentHandler = lessonStatic
            activity.startActivity(intent)
            activity.finish()
        }
    }
}
