/*
 * A top bar of coin, streak, premium and course-switch controls bound from one inflated layout.
 * Taps on coin, streak and premium log an analytics action and then open a screen, with the streak
 * control disabled until updateStreak supplies data. Premium animation playback can be held back:
 * after deferPremiumPlayback, showPremiumBtn records a pending play instead of playing, and
 * releasePremiumPlayback plays it later. Other methods toggle the course icons and entrance,
 * refresh the coin count from UserRepository and expose the course button and streak bounds to
 * callers.
 */
package com.zalsalix.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.DayStreak
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.CoinPremiumBinding
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.streak.CoinShopActivity
import com.teltatro.streak.NewStreakActivity
import com.teltatro.utils.common.AnalyticsUtils
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class EntranceBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private val binding: CoinPremiumBinding
    private val manager = UserRepository()
    /**
     * Passed to PremiumNavigator as the source of a premium tap; callers can set it before the tap
     * happens.
     */
    var sourceFrom = "entrancebar"
    private var deferPremium = false
    /**
     * True only when the button was shown while deferral was on; releasePremiumPlayback consumes
     * it.
     */
    private var premiumPlaybackPending = false

    // HSK section icons repeat every six levels
    private fun resolveHskSectionIcon(hskIndex: Int): Int {
        // Maps indices onto six icons: hskIndex 7 gives ((7-1)%6)+1 = 1, 12 gives 6, and 0 or any
        // negative value falls back to 1.
        val sectionIndex = if (hskIndex <= 0) 1 else ((hskIndex - 1) % 6) + 1
        return when (sectionIndex) {
            2 -> R.drawable.course_icon_hsk_02
            3 -> R.drawable.course_icon_hsk_03
            4 -> R.drawable.course_icon_hsk_04
            5 -> R.drawable.course_icon_hsk_05
            6 -> R.drawable.course_icon_hsk_06
            else -> R.drawable.course_icon_hsk_01
        }
    }

    init {
        val vaLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater
        binding = DataBindingUtil.inflate(vaLayoutInflater, R.layout.layout_entrance_bar, this, true)

        binding.coinLayout.setOnClickListener {
            // Logging failures are swallowed so the tap still opens the screen.
            try {
                AnalyticsUtils.logAction("ebar_coin")
            } catch (e: Exception) {
            }
            ActivityUtil.startActivityWithParams(CoinShopActivity::class.java)
        }
        binding.streakFireView.setOnClickListener {
            try {
                AnalyticsUtils.logAction("ebar_streak")
            } catch (e: Exception) {
            }
            ActivityUtil.startActivityWithParams(NewStreakActivity::class.java)
        }
        binding.premiumIcon.setOnClickListener {
            try {
                AnalyticsUtils.logAction("ebar_premium")
            } catch (e: Exception) {
            }
            PremiumNavigator.openPremiumFrom(sourceFrom, false)
        }

        // The streak control stays inert until updateStreak binds data.
        binding.streakFireView.isClickable = false
        binding.streakFireView.isEnabled = false
    }

    fun updateStreak(info: DayStreak) {
        binding.streakFireView.isClickable = true
        binding.streakFireView.isEnabled = true
        binding.streakFireView.bind(info)
    }

    fun showPremiumBtn(show: Boolean) {
        binding.premiumIcon.changVisible(show)
        // After deferPremiumPlayback, showPremiumBtn(true) sets this true and skips playback;
        // showPremiumBtn(false) clears it, stops the animation and rewinds to frame 0.
        premiumPlaybackPending = show && deferPremium
        if (show && !deferPremium) {
            binding.premiumAnimationView.playAnimation()
        } else if (!show) {
            binding.premiumAnimationView.cancelAnimation()
            binding.premiumAnimationView.frame = 0
        }
    }

    fun showCourseEntrance(show: Boolean) {
        if (show) {
            binding.courseChangeBtn.visible()
        } else {
            binding.courseChangeBtn.gone()
        }
    }

    fun requireCourseChangeButton(): LinearLayout {
        return binding.courseChangeBtn
    }

    fun requireStreakButtonRect(): Rect {
        val bounds = Rect()
        // Fills bounds with the visible part of the streak view in global coordinates at the
        // moment of the call, so it is only meaningful after layout.
        binding.streakFireView.getGlobalVisibleRect(bounds)
        return bounds
    }

    fun initCourseSubLayout() {
        binding.subLayout.visible()
    }

    fun updateCoin() {
        // Reads the amount from the repository on each call; the text does not refresh on its own.
        binding.coinNum.text = manager.getCoinAmount().toString()
    }

    internal fun deferPremiumPlayback() {
        // Takes effect only for later showPremiumBtn calls; it does not stop an animation already
        // playing.
        deferPremium = true
    }

    internal fun releasePremiumPlayback() {
        deferPremium = false
        // Plays only if the button was shown during deferral, then clears the flag so a second
        // release does not play again.
        if (premiumPlaybackPending) {
            binding.premiumAnimationView.playAnimation()
        }
        premiumPlaybackPending = false
    }

    fun showNormalCourseIcon() {
        binding.courseIcon.visible()
        binding.courseIcon2Layout.gone()
    }

    fun showHskCourseIcon(hskIndex: Int) {
        binding.courseIcon.gone()
        binding.courseIcon2Layout.visible()
        binding.courseIcon2.setImageResource(resolveHskSectionIcon(hskIndex))
    }
}
