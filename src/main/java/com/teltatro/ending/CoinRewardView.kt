/*
 * A FrameLayout that inflates the coin reward layout, shows a reward sentence with the coin count
 * highlighted in red, and spins a background image forever. showCoinReward builds the text from a
 * reward rule, restarts the rotation and registers a Lottie load listener. The Lottie animation
 * plays only once both queuePlay has set pendingPlay and the composition has loaded, in either
 * order. The rotation is cancelled on detach and started again on attach.
 */
package com.teltatro.ending

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.CoinItemBinding
import com.teltatro.utils.AppSettings
import com.teltatro.utils.bussiness.CoinAchievementUtils
import com.zalsalix.ext.requireColor
import com.zalsalix.utils.SpannableUtils
import java.util.Locale

@android.annotation.SuppressLint("ViewConstructor")
class CoinRewardView @JvmOverloads constructor(context: Context, attrs: AttributeSet?=null):FrameLayout(context,attrs) {
    private val binding: CoinItemBinding
    var coinGot=0
    /**
     * Set only by queuePlay and never cleared here; it gates playPendingAnimation, so a play
     * request made before the Lottie composition loads is honoured once loading finishes.
     */
    var pendingPlay=false

    private var rotationAnimator: ObjectAnimator? = null


    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view makes the inflated layout its child, so the binding's views live
        // inside this FrameLayout.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_coin_gain_view, this, true)
    }

    fun showCoinReward(coinReward: CoinAchievementUtils.RewardRule) {
        coinGot = coinReward.reward

        val value = coinReward.request
        val count = coinGot

        // Picks the string resource and whether it holds a number placeholder. In coin mode,
        // NumberStringConfig.pick chooses among three variants from the display count. Otherwise,
        // an everyday streak with count 1 uses the unformatted singular string, and other counts
        // use the formatted plural. Types not listed fall back to the study plural.
        val (resId, hasNumber) = when (coinReward.type) {
            CoinAchievementUtils.TYPE_STREAK_EVERYDAY -> {
                if (AppSettings.isCoinModeEnabled()) {
                    val displayValue = AppSettings.toDisplayCount(count)
                    AppSettings.NumberStringConfig(
                        R.string.alert_item_everyday_coin,
                        R.string.alert_item_everyday_coin_many_multi,
                        R.string.alert_item_everyday_coins
                    ).pick(displayValue) to true
                } else {
                    if (count == 1) R.string.alert_item_everyday_coin to false else R.string.alert_item_everyday_coins to true
                }
            }
            CoinAchievementUtils.TYPE_STREAK_MILESTONE -> {
                if (AppSettings.isCoinModeEnabled()) {
                    val displayValue = AppSettings.toDisplayCount(count)
                    AppSettings.NumberStringConfig(
                        R.string.alert_item_milestone_coin,
                        R.string.alert_item_milestone_coin_many_multi,
                        R.string.alert_item_milestone_coin_many
                    ).pick(displayValue) to true
                } else {
                    R.string.alert_item_milestone_coin_many to true
                }
            }
            CoinAchievementUtils.TYPE_STUDY -> {
                if (AppSettings.isCoinModeEnabled()) {
                    val displayValue = AppSettings.toDisplayCount(count)
                    AppSettings.NumberStringConfig(
                            R.string.alert_item_study_coin,
                            R.string.alert_item_study_coin_many_multi,
                            R.string.alert_item_study_coin_many
                        ).pick(displayValue) to true
                } else {
                    R.string.alert_item_study_coin_many to true
                }
            }
            CoinAchievementUtils.TYPE_STREAK_FULL_MONTH -> {
                if (AppSettings.isCoinModeEnabled()) {
                    val displayValue = AppSettings.toDisplayCount(count)
                    AppSettings.NumberStringConfig(
                        R.string.alert_item_full_month_coin,
                        R.string.alert_item_full_month_coin_many_multi,
                        R.string.alert_item_full_month_coin_many
                    ).pick(displayValue) to true
                } else {
                    R.string.alert_item_full_month_coin_many to true
                }
            }
            else -> R.string.alert_item_study_coin_many to true
        }

        val text = if (hasNumber) {
            // Locale.US keeps the formatted digits in the same form as count.toString(), which the
            // highlight search below looks for.
            String.format(Locale.US, context.getString(resId), count)
        } else {
            context.getString(resId)
        }

        // When the count's digits can't be found in the text, the range is null and the plain text
        // is set instead.
        val numberRange = SpannableUtils.getIndexRange(text, count.toString())
        if (numberRange != null) {
            binding.coinInfo.text = SpannableUtils.highlightString(
                text,
                listOf(numberRange),
                context.requireColor(R.color.red)
            )
        } else {
            binding.coinInfo.text = text
        }

        // Cancelling the previous animator keeps repeated calls from stacking several endless
        // rotations on the same image.
        rotationAnimator?.cancel()
        // A 0 to 360 degree turn over 6000 ms with a linear interpolator gives a steady 60 degrees
        // per second, repeating endlessly after a 150 ms delay.
        val animator = ObjectAnimator.ofFloat(binding.bgImage, View.ROTATION, 0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 6000L
            startDelay = 150
        }

        animator.start()
        rotationAnimator = animator

        // Once the composition loads, this plays the animation only if queuePlay was already
        // called; otherwise queuePlay starts it later.
        binding.coinItemLottie.addLottieOnCompositionLoadedListener {
            playPendingAnimation()
        }
    }

    fun queuePlay() {
        pendingPlay = true
        playPendingAnimation()
    }

    fun playPendingAnimation() {
        if (pendingPlay) {
            binding.coinItemLottie.playAnimation()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This restarts the animator that onDetachedFromWindow cancelled; the isStarted check
        // keeps a running rotation from being restarted from zero.
        rotationAnimator?.let { if (!it.isStarted) it.start() }
    }

    override fun onDetachedFromWindow() {
        // The endless animator is cancelled while the view is off screen, and onAttachedToWindow
        // resumes it.
        rotationAnimator?.cancel()
        super.onDetachedFromWindow()
    }

}
