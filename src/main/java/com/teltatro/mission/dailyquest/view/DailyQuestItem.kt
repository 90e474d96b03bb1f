/*
 * Renders one daily-quest row (task text, progress bar, level chest, reward coin and two Lottie
 * effects) and plays its chest, coin and progress-burst animations. Callers fill it through bind
 * or bindValues, which first reset leftover animation state and then pick a layout branch from the
 * QuestState. The animation chains hand off through listener callbacks: chest open leads to
 * wobble, tap leads to sparkle plus coins, and coin burst leads to return and then bobbing. The
 * fields holding each running animator let later resets and detaching cancel them. Listeners
 * record cancellation so that a cancelled stage does not start the next one.
 */
package com.teltatro.mission.dailyquest.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.teltatro.R
import com.teltatro.databinding.RewardChestBinding
import com.teltatro.mission.dailyquest.QuestLevel
import com.teltatro.mission.dailyquest.QuestLevelChecks
import com.teltatro.utils.LanguageUtils
import com.teltatro.views.widgets.HorizontalBoundsHelper
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireAttrColor

class DailyQuestItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Chosen by bindValues and used by bind to pick exactly one of the three bind branches.
     */
    enum class QuestState {
        COMPLETED,
        IN_PROGRESS,
        LOCKED
    }

    /**
     * current and target go to the progress bar unchanged; lockedText is read only by the LOCKED
     * branch, which falls back to a string resource when it is null.
     */
    data class UiModel(
        val title: String,
        val current: Int = 0,
        val target: Int = 0,
        val questLevel: Int = QuestLevel.EASY.value,
        val state: QuestState = QuestState.IN_PROGRESS,
        val lockedText: String? = null
    )

    private val binding: RewardChestBinding
    /**
     * Non-null only while the short opening ramp runs; startChestOpen checks it, and both wobble
     * fields, to skip a second start.
     */
    private var chestOpenAnimator: ValueAnimator? = null
    private var chestWobbleAnimator: ValueAnimator? = null
    /**
     * The tap, tap-out and restore chain from playRewardSequence, kept so resetChestAnimation can
     * cancel it midway.
     */
    private var tapAnimatorSet: AnimatorSet? = null
    /**
     * Holds the coin burst set first and is then replaced by its return set, so one cancel in
     * resetRewardCoins stops whichever stage is current.
     */
    private var burstAnimatorSet: AnimatorSet? = null
    /**
     * True from playBurstWhenSized until the burst ends or is cancelled; while it is true, the
     * non-forced cancelBurstAnimation calls made by the bind branches leave the burst running.
     */
    private var burstPlaying = false
    /**
     * The only per-call listener on progressBurst; it is swapped on each new burst and removed on
     * a forced cancel.
     */
    private var burstListener: AnimatorListenerAdapter? = null
    private val bobAnimators = mutableListOf<ObjectAnimator>()
    /**
     * Six icon defaults are used until setDifficultyChestIcons or setLegacyIconResources replaces
     * them; pickChestIcon reads them on every setChestIcon call.
     */
    private var easyCompleteIconRes = R.drawable.ic_quest_easy_done
    private var coreCompleteIconRes = R.drawable.ic_quest_core_done
    private var hardCompleteIconRes = R.drawable.ic_quest_hard_done
    private var easyPendingIconRes = R.drawable.ic_quest_easy_pending
    private var corePendingIconRes = R.drawable.ic_quest_core_pending
    private var hardPendingIconRes = R.drawable.ic_quest_hard_pending

    init {
        // Turning clipping off lets the coin and the burst draw past this frame's bounds when they
        // are translated.
        clipChildren = false
        clipToPadding = false
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_daily_quest_item, this, true)
        // These permanent listeners keep the flag and visibility in step with the Lottie views,
        // whichever caller started the effect.
        binding.progressBurst.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                burstPlaying = false
                binding.progressBurst.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {
                burstPlaying = false
                binding.progressBurst.visibility = View.GONE
            }
        })
        binding.chestSpray.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                binding.chestSpray.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {
                binding.chestSpray.visibility = View.GONE
            }
        })
    }

    /**
     * resetViews runs before every branch, so coins, a tap sequence or a spray left over from the
     * previous model never carry into the new one.
     */
    fun bind(model: UiModel) {
        resetViews()
        when (model.state) {
            QuestState.LOCKED -> bindLocked(model)
            QuestState.IN_PROGRESS -> bindInProgress(model)
            QuestState.COMPLETED -> bindCompleted(model)
        }
    }

    fun bindValues(
        title: String,
        current: Int,
        target: Int,
        questLevel: Int,
        completionLevel: Int,
        locked: Boolean,
        lockedText: String? = null
    ) {
        // Locked takes precedence: a locked row shows as LOCKED even if completionLevel passes
        // isCoreOrHardLevel.
        val state = when {
            locked -> QuestState.LOCKED
            QuestLevelChecks.isCoreOrHardLevel(completionLevel) -> QuestState.COMPLETED
            else -> QuestState.IN_PROGRESS
        }
        // Counts are clamped before binding, so current -3 becomes 0 and target 0 becomes 1, which
        // keeps the progress bar away from a zero denominator.
        bind(
            UiModel(
                title = title,
                current = current.coerceAtLeast(0),
                target = target.coerceAtLeast(1),
                questLevel = questLevel,
                state = state,
                lockedText = lockedText
            )
        )
    }

    fun setChestIcon(questLevel: Int, completed: Boolean) {
        binding.chestIcon.setImageResource(pickChestIcon(questLevel, completed))
        // The alpha is restored because bindLocked dims the chest to 0.5 and a later call must
        // undo that.
        binding.chestIcon.alpha = 1f
    }

    /**
     * Legacy entry: completed and pending icons share the same resources.
     */
    @Deprecated(message = "Use setDifficultyChestIcons(off/on) instead")
    fun setLegacyIconResources(easy: Int, core: Int, hard: Int) {
        easyCompleteIconRes = easy
        coreCompleteIconRes = core
        hardCompleteIconRes = hard
        easyPendingIconRes = easy
        corePendingIconRes = core
        hardPendingIconRes = hard
    }

    /**
     * Sets the chest drawables per quest level for the completed and the pending state.
     */
    fun setDifficultyChestIcons(
        easyCompleted: Int,
        coreCompleted: Int,
        hardCompleted: Int,
        easyPending: Int,
        corePending: Int,
        hardPending: Int
    ) {
        easyCompleteIconRes = easyCompleted
        coreCompleteIconRes = coreCompleted
        hardCompleteIconRes = hardCompleted
        easyPendingIconRes = easyPending
        corePendingIconRes = corePending
        hardPendingIconRes = hardPending
    }

    fun startChestOpen() {
        // The chest is either ramping or wobbling, so either animator running means it is already
        // open.
        if (chestOpenAnimator?.isRunning == true) {
            return
        }
        if (chestWobbleAnimator?.isRunning == true) {
            return
        }
        val chest = binding.chestIcon
        // The ramp starts from 0, so a pose left over from an earlier cancelled run is cleared
        // first.
        chest.rotation = 0f
        chest.translationX = 0f
        // The value runs linearly 0 to 1 over 100 ms; at 0.5 the chest is rotated 0.5 degrees and
        // shifted 2 px. It ends at 1, which is exactly where the wobble starts, so the handoff
        // does not jump.
        val openAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 100L
            interpolator = LinearInterpolator()
            addUpdateListener {
                applyChestWobble(chest, it)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    chestOpenAnimator = null
                    startChestWobble()
                }

                override fun onAnimationCancel(animation: android.animation.Animator) {
                    chestOpenAnimator = null
                }
            })
            start()
        }
        chestOpenAnimator = openAnimator
    }

    /**
     * Android delivers onAnimationEnd right after onAnimationCancel, so cancelling the open ramp
     * can start the wobble through its end callback; cancelling the wobble second stops that one
     * as well.
     */
    fun cancelChestAnimators() {
        chestOpenAnimator?.cancel()
        chestOpenAnimator = null
        chestWobbleAnimator?.cancel()
        chestWobbleAnimator = null
        binding.chestIcon.rotation = 0f
        binding.chestIcon.translationX = 0f
    }

    fun setAnimatedProgressFraction(fraction: Float) {
        binding.progressBar.setProgressFraction(fraction)
    }

    fun animateProgress(
        current: Int,
        target: Int,
        onEnd: () -> Unit = {}
    ) {
        // With no valid target there is nothing to animate, but onEnd is still called so the
        // caller's flow continues.
        if (target <= 0) {
            onEnd()
            return
        }
        // Example: current 7 and target 5 give safeCurrent 5 and fraction 1.0; current 3 and
        // target 4 give 0.75.
        val safeCurrent = current.coerceAtLeast(0).coerceAtMost(target)
        val targetFraction = computeFraction(safeCurrent, target)
        val burst = binding.progressBurst
        // Posting defers the burst until after the pending layout pass, so the track width read in
        // playBurstWhenSized is normally the laid-out width.
        binding.progressTrack.post {
            playBurstWhenSized(onEnd, burst, targetFraction)
        }
    }

    private fun bindLocked(model: UiModel) {
        // Not forced: a burst already playing from animateProgress keeps running across a rebind.
        cancelBurstAnimation(force = false)
        binding.progressTrack.clipToOutline = false
        binding.taskText.text = model.lockedText ?: context.getString(R.string.quest_locked_preview)
        binding.taskText.setTextColor(requireAttrColor(context, R.attr.grey400))
        binding.progressBar.setShowProgressText(false)
        // Zero of one draws an empty bar without a count while locked.
        binding.progressBar.setProgress(0, 1, false)
        setChestIcon(model.questLevel, completed = false)
        // This must follow setChestIcon, which resets alpha to 1.
        binding.chestIcon.alpha = 0.5f
    }

    private fun bindInProgress(model: UiModel) {
        cancelBurstAnimation(force = false)
        binding.progressTrack.clipToOutline = false
        binding.taskText.text = model.title
        binding.taskText.setTextColor(requireAttrColor(context, R.attr.green500))
        binding.progressBar.setShowProgressText(true)
        binding.progressBar.setProgress(model.current, model.target, animated = false)
        setChestIcon(model.questLevel, completed = false)
        binding.chestIcon.alpha = 1f
    }

    private fun bindCompleted(model: UiModel) {
        cancelBurstAnimation(force = false)
        // changVisible is given the state test, which is COMPLETED on every path that reaches this
        // branch.
        binding.rewardCoin.changVisible(model.state == DailyQuestItem.QuestState.COMPLETED)
        // Only the completed row clips the track to its outline; the other two branches turn this
        // off again.
        binding.progressTrack.clipToOutline = true
        binding.taskText.text = model.title
        binding.taskText.setTextColor(requireAttrColor(context, R.attr.green500))
        binding.progressBar.setShowProgressText(true)
        binding.progressBar.setProgress(model.current, model.target, animated = false)
        setChestIcon(model.questLevel, completed = true)
        binding.chestIcon.alpha = 1f
    }

    private fun playBurstWhenSized(
        onEnd: () -> Unit,
        burst: LottieAnimationView,
        targetFraction: Float
    ) {
        val trackWidth = binding.progressTrack.width
        // If the track still has no width, the burst cannot be placed, so it is skipped and onEnd
        // is called straight away.
        if (trackWidth <= 0) {
            onEnd()
            return
        }
        // The width falls back from the laid-out width to the measured width to a positive layout
        // width, so MATCH_PARENT and WRAP_CONTENT, being negative, are ignored, and finally to 0.
        val burstWidth = if (burst.width > 0) burst.width else burst.measuredWidth
        val scaledWidth = when {
            burstWidth > 0 -> burstWidth
            burst.layoutParams.width > 0 -> burst.layoutParams.width
            else -> 0
        }
        val isRtl = LanguageUtils.isRtl()
        // The helper's result becomes the burst's horizontal offset; it is given the track width,
        // the filled fraction, the text direction and the burst width.
        val burstTranslation = HorizontalBoundsHelper.INSTANCE.getThumbOffset(
            trackWidth,
            targetFraction,
            isRtl,
            scaledWidth
        )
        burst.translationX = burstTranslation
        // Cancelling first lets the permanent listener and any previous ChestOpenEndListener react
        // to an earlier burst before the flag and visibility below are set again, so those
        // settings win.
        burst.cancelAnimation()
        burst.progress = 0f

        burstPlaying = true
        burst.visibility = View.VISIBLE
        // Any older listener still attached is detached before this one is added, so only the
        // newest call receives the end.
        burstListener?.let { burst.removeAnimatorListener(it) }
        val listener = ChestOpenEndListener(
            item = this,
            view = burst,
            onEnd = onEnd
        )
        burstListener = listener
        burst.addAnimatorListener(listener)
        burst.playAnimation()
    }

    /**
     * Scale and vertical offset are set back because a cancelled tap sequence leaves the chest
     * mid-squash.
     */
    private fun resetViews() {
        resetChestAnimation()
        resetRewardCoins()
        binding.chestIcon.scaleX = 1f
        binding.chestIcon.scaleY = 1f
        binding.chestIcon.translationY = 0f
    }

    private fun resetChestAnimation() {
        tapAnimatorSet?.cancel()
        tapAnimatorSet = null
        binding.chestSpray.cancelAnimation()
        binding.chestSpray.visibility = View.GONE
    }

    private fun pickChestIcon(questLevel: Int, completed: Boolean): Int {
        // Any level value other than CORE or HARD uses the easy icons.
        return when (questLevel) {
            QuestLevel.CORE.value -> if (completed) coreCompleteIconRes else corePendingIconRes
            QuestLevel.HARD.value -> if (completed) hardCompleteIconRes else hardPendingIconRes
            else -> if (completed) easyCompleteIconRes else easyPendingIconRes
        }
    }

    private fun computeFraction(current: Int, target: Int): Float {
        if (target <= 0) {
            return 0f
        }
        // Clamped to 0..1; for example 9 of 6 gives 1.0.
        return (current.toFloat() / target.toFloat()).coerceIn(0f, 1f)
    }

    private fun playSparkle() {
        binding.chestSpray.cancelAnimation()
        binding.chestSpray.progress = 0f
        binding.chestSpray.visibility = View.VISIBLE
        binding.chestSpray.playAnimation()
    }

    private fun applyChestWobble(view: ImageView, animator: ValueAnimator) {
        // The animator is built with ofFloat, so the value is a Float; rotation is in degrees and
        // the shift is 4 px per unit.
        val ratio = animator.animatedValue as Float
        view.rotation = ratio
        view.translationX = ratio * 4f
    }

    private fun startChestWobble() {
        // This guard also covers a second call from the open ramp's end callback.
        if (chestWobbleAnimator?.isRunning == true) {
            return
        }
        val chest = binding.chestIcon
        // The value swings 1 to -1 and back every 100 ms, indefinitely, giving ±1 degree and ±4 px
        // until cancelChestAnimators stops it.
        val wobble = ValueAnimator.ofFloat(1f, -1f).apply {
            duration = 100L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            addUpdateListener {
                applyChestTilt(chest, it)
            }
            start()
        }
        chestWobbleAnimator = wobble
    }

    private fun applyChestTilt(view: ImageView, animator: ValueAnimator) {
        val ratio = animator.animatedValue as Float
        view.rotation = ratio
        view.translationX = ratio * 4f
    }

    private fun startRewardCoins() {
        // Pairs of a coin and its starting X offset; the list form lets each stage build one
        // animator per coin.
        val coins = listOf(binding.rewardCoin to 0f)
        cancelBobbing()
        // A burst left over from an earlier call is stopped before the coins are reset to
        // invisible at rest.
        burstAnimatorSet?.cancel()
        coins.forEach { (coin, startTranslation) ->
            coin.visibility = View.VISIBLE
            coin.alpha = 0f
            coin.translationX = startTranslation
            coin.translationY = 0f
        }
        // Burst stage: over 160 ms each coin fades in and rises 10 px, from translationY 0 to -10.
        burstAnimatorSet = AnimatorSet().apply {
            let { playAnimatorSet ->
                val burstAnimators = mutableListOf<Animator>()
                coins.forEach { (coin, _) ->
                    burstAnimators += ObjectAnimator.ofFloat(coin, View.ALPHA, 0f, 1f)
                    burstAnimators += ObjectAnimator.ofFloat(coin, View.TRANSLATION_Y, 0f, -10f)
                }
                burstAnimators
            }.let { animators ->
                playTogether(animators)
            }

            duration = 160L
            interpolator = LinearInterpolator()
            // The return animators are built now but only played by RewardBurstListener after the
            // burst ends.
            val returnAnimators = coins.map { (coin, _) ->
                ObjectAnimator.ofFloat(coin, View.TRANSLATION_Y, -10f, 0f)
            }
            addListener(
                RewardBurstListener(
                    returnAnimators = returnAnimators,
                    item = this@DailyQuestItem,
                    coins = coins
                )
            )
            start()
        }
    }

    /**
     * Chains the return stage after the burst and stores it back into burstAnimatorSet on the
     * item.
     */
    private class RewardBurstListener(
        private val returnAnimators: List<Animator>,
        private val item: DailyQuestItem,
        private val coins: List<Pair<ImageView, Float>>
    ) : AnimatorListenerAdapter() {
        private var cancelled = false

        override fun onAnimationCancel(animation: android.animation.Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: android.animation.Animator) {
            // A burst cancelled by a reset starts no return; the return is kept as the burst set
            // so a reset cancels it too.
            if (cancelled) return
            item.burstAnimatorSet = AnimatorSet().apply {
                playTogether(returnAnimators)
                duration = 160L
                interpolator = LinearInterpolator()
                addListener(
                    RewardCoinEndListener(
                        item = item,
                        coins = coins
                    )
                )
                start()
            }
        }
    }

    /**
     * Starts the endless bob once the return stage finishes normally; a cancelled return leaves
     * the coins where they stopped.
     */
    private class RewardCoinEndListener(
        private val item: DailyQuestItem,
        private val coins: List<Pair<ImageView, Float>>
    ) : AnimatorListenerAdapter() {
        private var cancelled = false

        override fun onAnimationCancel(animation: android.animation.Animator) {
            cancelled = true
        }

        override fun onAnimationEnd(animation: android.animation.Animator) {
            if (cancelled) return
            item.startBobbing(coins.map { it.first })
        }
    }

    /**
     * Each coin drifts between 0 and -6 px over 1.5 s each way, indefinitely; the animators are
     * kept so cancelBobbing can stop them.
     */
    private fun startBobbing(coins: List<View>) {
        // Clearing first keeps at most one bob animator per coin even if this is reached twice.
        cancelBobbing()
        coins.forEach { coin ->
            val bobAnimator = ObjectAnimator.ofFloat(
                coin,
                View.TRANSLATION_Y,
                0f,
                -6f
            ).apply {
                duration = 1500L
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
                interpolator = LinearInterpolator()
                start()
            }
            bobAnimators += bobAnimator
        }
    }

    private fun cancelBobbing() {
        bobAnimators.forEach { it.cancel() }
        bobAnimators.clear()
    }

    private fun resetRewardCoins() {
        cancelBobbing()
        burstAnimatorSet?.cancel()
        burstAnimatorSet = null
        // The coin goes back to hidden, transparent and untranslated, which is the state
        // startRewardCoins expects to animate from.
        listOf(binding.rewardCoin).forEach { coin ->
            coin.visibility = View.GONE
            coin.alpha = 0f
            coin.translationX = 0f
            coin.translationY = 0f
        }
    }

    private fun cancelBurstAnimation(force: Boolean) {
        // A burst that is still playing is only stopped when forced.
        if (!force && burstPlaying) {
            return
        }
        burstPlaying = false
        // The per-call listener is removed before cancelAnimation, so a forced cancel does not
        // deliver the caller's onEnd.
        burstListener?.let { binding.progressBurst.removeAnimatorListener(it) }
        burstListener = null
        binding.progressBurst.cancelAnimation()
        binding.progressBurst.visibility = View.GONE
        // The offset set by playBurstWhenSized is cleared so the next burst places itself from
        // zero.
        binding.progressBurst.translationX = 0f
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelChestAnimators()
        resetViews()
        // Forced here, unlike the bind branches, so a burst that is still playing is stopped when
        // the view leaves the window.
        cancelBurstAnimation(true)
    }

    fun playRewardSequence(
        questLevel: Int,
        onEnd: () -> Unit = {}
    ) {
        // Every earlier chest animation is stopped first so the tap scale values start from rest.
        cancelChestAnimators()
        resetChestAnimation()
        resetViews()
        val chest = binding.chestIcon
        // Squash over 160 ms: width to 0.8, height to 0.7, and down 10 px.
        val tapIn = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(chest, View.SCALE_X, 1f, 0.8f),
                ObjectAnimator.ofFloat(chest, View.SCALE_Y, 1f, 0.7f),
                ObjectAnimator.ofFloat(chest, View.TRANSLATION_Y, 0f, 10f)
            )
            duration = 160L
            interpolator = LinearInterpolator()
        }
        // Stretch over 100 ms to 1.2 in both axes and up to -10 px; its normal end fires the
        // sparkle and the coins while restore is still to run.
        val tapOut = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(chest, View.SCALE_X, 0.8f, 1.2f),
                ObjectAnimator.ofFloat(chest, View.SCALE_Y, 0.7f, 1.2f),
                ObjectAnimator.ofFloat(chest, View.TRANSLATION_Y, 10f, -10f)
            )
            duration = 100L
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                private var cancelled = false

                override fun onAnimationCancel(animation: android.animation.Animator) {
                    cancelled = true
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // A tap cancelled by a reset shows no sparkle and no coins.
                    if (cancelled) return
                    playSparkle()
                    startRewardCoins()
                }
            })
        }
        // Over 60 ms the scale returns to 1 while translationY runs from -10 to 10, then the end
        // listener snaps it to 0.
        val restore = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(chest, View.SCALE_X, 1.2f, 1f),
                ObjectAnimator.ofFloat(chest, View.SCALE_Y, 1.2f, 1f),
                ObjectAnimator.ofFloat(chest, View.TRANSLATION_Y, -10f, 10f)
            )
            duration = 60L
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    // The completed icon replaces the pending one only once the full 320 ms
                    // sequence has run.
                    setChestIcon(questLevel, completed = true)
                    chest.translationY = 0f
                    onEnd()
                }
            })
        }
        tapAnimatorSet = AnimatorSet().apply {
            // The three stages play one after another, each starting from the values the previous
            // one left.
            playSequentially(
                tapIn,
                tapOut,
                restore
            )
            start()
        }
    }

    /**
     * Wraps the caller's onEnd for one progress burst; it is attached per call in
     * playBurstWhenSized.
     */
    private class ChestOpenEndListener(
        private val item: DailyQuestItem,
        private val view: LottieAnimationView,
        private val onEnd: () -> Unit
    ) : AnimatorListenerAdapter() {
        /**
         * Cancel is followed by end, so this flag keeps onEnd to one call per burst.
         */
        private var finished = false

        override fun onAnimationEnd(animation: android.animation.Animator) {
            finish()
        }

        override fun onAnimationCancel(animation: android.animation.Animator) {
            finish()
        }

        private fun finish() {
            if (finished) {
                return
            }
            finished = true
            // Clearing the item's reference tells the next burst there is no listener left to
            // remove.
            item.burstListener = null
            view.removeAnimatorListener(this)
            onEnd()
        }
    }
}
