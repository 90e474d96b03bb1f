/*
 * Shows the end-of-lesson streak screen, styled by the day's streak state. onCreateView inflates
 * the binding and calls initView, which wires the buttons, observes a StreakViewModel and then
 * feeds it either a debug DayStreak built from arguments or a real update. Each observed state
 * goes to bindStreakState, which applies colours through applyMillTypeStyle, fills the share card,
 * counter, subtitle and title, and plays the fire animation in two phases. The side button saves
 * the share card and opens a ShareDialog, kept in shareDialog so onDestroy can dismiss it.
 */
package com.teltatro.ending.fragments

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.DayStreak
import com.teltatro.databinding.StreakCompletionBinding
import com.teltatro.ending.PayloadHolder
import com.teltatro.streak.vm.StreakViewModel
import com.teltatro.utils.AppSettings
import com.teltatro.utils.DateUtils
import com.teltatro.utils.bussiness.StreakUtils
import com.zalsalix.BaseFragment
import com.zalsalix.ext.alpha
import com.zalsalix.ext.gone
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible
import com.zalsalix.ui.share.ShareDialog
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.threeten.bp.DayOfWeek

class StreakCompleteFragment : BaseFragment() {
    lateinit var vb: StreakCompletionBinding

    var shareDialog: ShareDialog? = null

    /**
     * Three looks come from millType: null gives red with the default button colour,
     * "streak_365x_day" gives silver with the yearly colour, and any other non-null value gives
     * gold with the season colour.
     */
    private fun applyMillTypeStyle(streakInfo: DayStreak) {
        val ctx = requireContext()

        val primaryColor = when (streakInfo.millType) {
            null -> ctx.requireColor(R.color.red700)
            "streak_365x_day" -> ctx.requireColor(R.color.silver)
            else -> ctx.requireColor(R.color.gold)
        }

        val backgroundColorAttr = when (streakInfo.millType) {
            null -> R.attr.colorDefaultButton
            "streak_365x_day" -> R.attr.colorYearlyButton
            else -> R.attr.colorSeasonButton
        }

        // Speech bubble background tint
        val bgDrawable = vb.oldManSpeech.background.mutate()
        // mutate() gives this view its own drawable state, so the 20% alpha tint does not spread
        // to other views sharing the same background resource.
        bgDrawable.setTint(primaryColor.alpha(0.2f))
        vb.oldManSpeech.background = bgDrawable

        val sideButton = vb.continueButton.requireSideButton()
        sideButton.setImgTinit(primaryColor)
        sideButton.setImgBackgroundDefaultColor(ctx.requireAttrColor(backgroundColorAttr))

        val mainButton = vb.continueButton.requireMainButton()
        mainButton.setPrimaryColor(
            ctx.requireColor(R.color.white),
            primaryColor
        )

        // A null millType shows gradientBackground2 and hides gradientBackground; a milestone does
        // the reverse and paints gradientBackground with its own colours.
        if (streakInfo.millType == null) {
            vb.gradientBackground.gone()
            vb.gradientBackground2.visible()
        } else {
            vb.gradientBackground.visible()
            vb.gradientBackground2.gone()
            if (streakInfo.millType == "streak_365x_day") {
                mainButton.setBackgroundGradient(
                    ctx.requireColor(R.color.silver),
                    ctx.requireColor(R.color.silverBoundary),
                    ctx.requireColor(R.color.silverPureDarker)
                )
                vb.gradientBackground.background = createGradientDrawable(
                    intArrayOf(
                        ctx.requireAttrColor(R.attr.grain1),
                        ctx.requireAttrColor(R.attr.grain2),
                        ctx.requireAttrColor(R.attr.grain3)
                    ),
                    dx = 0.49337777f,
                    dy = 0.50662225f
                )
            } else {
                mainButton.setBackgroundGradient(
                    ctx.requireColor(R.color.gold),
                    ctx.requireColor(R.color.silver)
                )
                vb.gradientBackground.background = createGradientDrawable(
                    intArrayOf(
                        ctx.requireAttrColor(R.attr.grain4),
                        ctx.requireAttrColor(R.attr.grain5)
                    ),
                    dx = -0.14180166f,
                    dy = 1.1418017f
                )
            }
        }
    }

    /**
     * Returns null unless arguments hold a positive streak number; missing arguments read as -1. A
     * given mill type yields state 3, none yields state 2, and the date is always today.
     */
    private fun createDebugStreakState(): DayStreak? {
        val debugStreakNum = arguments?.getInt(ARG_DEBUG_STREAK_NUM, -1) ?: -1
        if (debugStreakNum <= 0) return null
        val debugMillType = arguments?.getString(ARG_DEBUG_MILL_TYPE)
        return DayStreak().apply {
            date = DateUtils.getInstance().formatToday()
            streakNum = debugStreakNum
            millType = debugMillType
            state = if (debugMillType == null) 2 else 3
        }
    }

    /**
     * The shader is rebuilt on each resize so the gradient follows the view size. The direction
     * (dx, dy) is divided by width and height, and the end point is that vector divided by its
     * squared length. For dx = dy = 0.5 on a 100 by 200 view: scaled (0.005, 0.0025), denom
     * 0.00003125, end point (160, 80). coerceAtLeast(1) keeps a zero-sized view from dividing by
     * zero.
     */
    private fun createGradientDrawable(colors: IntArray, dx: Float, dy: Float): PaintDrawable {
        return PaintDrawable().apply {
            shape = RectShape()
            shaderFactory = object : ShapeDrawable.ShaderFactory() {
                override fun resize(width: Int, height: Int): Shader {
                    val scaledDx = dx / width.coerceAtLeast(1)
                    val scaledDy = dy / height.coerceAtLeast(1)
                    val denom = scaledDx * scaledDx + scaledDy * scaledDy
                    return LinearGradient(
                        0f,
                        0f,
                        scaledDx / denom,
                        scaledDy / denom,
                        colors,
                        null,
                        Shader.TileMode.CLAMP
                    )
                }
            }
        }
    }

    /**
     * The card is saved before the dialog is built. The dialog is shown only while the fragment is
     * attached, but it is stored either way so onDestroy can dismiss it.
     */
    fun showShareDialog() {
        // Save the card locally, then show the share dialog
        vb.shareCard.saveToLocal()
        shareDialog = ShareDialog.Builder(requireContext(), vb.shareCard) {
            // Clicks are ignored
        }.create().also { if (isAdded) it?.show() }
    }

    fun initView() {
        vb.apply {
            // invalidate() redraws the skeleton view after its custom type and path flag change.
            skeletonView.customType = 5
            skeletonView.usingCustomPath = true
            skeletonView.invalidate()
        }

        val vm = StreakViewModel()

        // Every value posted to this LiveData goes through bindStreakState while the view
        // lifecycle is active; a null value would throw at the non-null assertion.
        vm.currentDayStreakStateInfoPoster.observe(viewLifecycleOwner) { streakInfo ->
            bindStreakState(streakInfo!!)
        }

        with (vb) {
            continueButton.requireMainButton().setOnClickListener { EventBus.getDefault().post(PayloadHolder()) }
            continueButton.requireMainButton().setText(2131886308)
            continueButton.requireSideButton().setImgDrawable(R.drawable.ic_arrow_upward_24px)
            continueButton.requireSideButton().setOnClickListener { showShareDialog() }
        }

        // The assignment inside let evaluates to Unit, which is never null, so the elvis branch
        // runs only when no debug state exists.
        createDebugStreakState()?.let {
            vm.currentDayStreakStateInfoPoster.value = it
        } ?: vm.updateCurrentDayStreakState()
    }

    private fun bindStreakState(streakInfo: DayStreak) {
        applyMillTypeStyle(streakInfo)
        vb.shareCard.setContent(streakInfo)
        vb.streakCounter.showStreakNum(getDp(67), streakInfo)

        // In plural mode the subtitle comes from one of three forms chosen for the count.
        // Otherwise it is set only for a count of 1, and other counts keep the layout's text.
        if (AppSettings.needsPluralForms()) {
            val form = AppSettings.getPluralForm(streakInfo.streakNum)
            val res = AppSettings.PluralRes(R.string.streak_day_ending_new_zh_1, R.string.streak_day_ending_new_zh_2, R.string.streak_day_ending_new_zh_else)
                .resolve(form)

            vb.streakDaySubtitle.setText(res)
        } else {
            if (streakInfo.streakNum == 1) {
                vb.streakDaySubtitle.setText(R.string.streak_day_ending_new_zh_1)
            }
        }

        if (streakInfo.millType != null) {
            // Milestones other than the yearly one show the skeleton view and the milestone fire.
            // Counts of 100 or more use the x-days format; lower counts use the plural or else
            // form.
            if (streakInfo.millType != "streak_365x_day") {
                vb.skeletonView.visible()
                vb.fireAnimation.setAnimation("lottie/streak_fire_milestone.json")
                if (streakInfo.streakNum >= 100) {
                    vb.titleText.text = String.format(requireContext().getString(R.string.streak_days_ending_x), streakInfo.streakNum)
                } else {
                    if (AppSettings.needsPluralForms()) {
                        val form = AppSettings.getPluralForm(streakInfo.streakNum)
                        val res = AppSettings.PluralRes(R.string.streak_days_ending_zh_1, R.string.streak_days_ending_zh_2, R.string.streak_days_ending_zh_else)
                            .resolve(form)

                        vb.titleText.text = String.format(requireContext().getString(res), streakInfo.streakNum)
                    } else {
                        vb.titleText.text = String.format(requireContext().getString(R.string.streak_days_ending_zh_else), streakInfo.streakNum)
                    }
                }
            } else {
                vb.fireAnimation.setAnimation("lottie/streak_fire_yearly.json")
                // Integer division: 365 to 729 days give 1 year and the single-year text, and 730
                // days give 2.
                val years = (streakInfo.streakNum / 365)

                if (years == 1) {
                    vb.titleText.text = requireContext().getString(R.string.streak_year_ending_1)
                } else {
                    vb.titleText.text = String.format(requireContext().getString(R.string.streak_year_ending_else), years)
                }
            }
        }
        else {
            // With no milestone today, the next three days are checked in order and the nearest
            // match wins; for example, a streak of 27 whose milestone falls on 30 misses +1 and +2
            // and shows the see-you-soon text with 3.
            val nextMillInfo = StreakUtils.getStreakMilestone(streakInfo.streakNum + 1)
            if (nextMillInfo.first) {
                vb.titleText.setText(R.string.streak_comingsoon_tomorrow)
            }
            else {
                val next2MillInfo = StreakUtils.getStreakMilestone(streakInfo.streakNum + 2)
                if (next2MillInfo.first) {
                    vb.titleText.text = String.format(Locale.US, requireContext().getString(R.string.streak_see_you_soon_x_days), 2)
                } else {
                    val next3MillInfo = StreakUtils.getStreakMilestone(streakInfo.streakNum + 3)
                    if (next3MillInfo.first) {
                        vb.titleText.text = String.format(Locale.US, requireContext().getString(R.string.streak_see_you_soon_x_days), 3)
                    }
                    else {
                        val today = org.threeten.bp.LocalDate.now()
                        // Wednesday to Sunday map to 3 to 7; Monday and Tuesday give -1 and fall
                        // through to the next-time text.
                        val dayNum = when (today.dayOfWeek) {
                            DayOfWeek.WEDNESDAY -> 3
                            DayOfWeek.THURSDAY -> 4
                            DayOfWeek.FRIDAY -> 5
                            DayOfWeek.SATURDAY -> 6
                            DayOfWeek.SUNDAY -> 7
                            else -> -1
                        }
                        if (dayNum > 0) {
                            val lastDaysCongratsInfo = StreakUtils.checkEarlyFinishDays(dayNum)
                            if (!lastDaysCongratsInfo.first && !lastDaysCongratsInfo.second) {
                                vb.titleText.setText(R.string.streak_next_time)
                            }
                            else {
                                // Both flags may be true; because the second check runs last, the
                                // two-days-missed text then wins.
                                if (lastDaysCongratsInfo.first) {
                                    vb.titleText.setText(R.string.streak_congrat_one_day_missed)
                                }
                                if (lastDaysCongratsInfo.second) {
                                    vb.titleText.setText(R.string.streak_congrat_two_days_missed)
                                }
                            }
                        }
                        else {
                            vb.titleText.setText(R.string.streak_next_time)
                        }
                    }
                }
            }
        }

        // Phase one plays once from marker "1" to marker "3" once the composition loads; the
        // listener below then switches to an endless loop between markers "3" and "4".
        vb.fireAnimation.setMinAndMaxFrame("1", "3", false)
        vb.fireAnimation.repeatCount = 0
        vb.fireAnimation.addLottieOnCompositionLoadedListener { _ ->
            vb.fireAnimation.playAnimation()
        }
        vb.fireAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Removing the listeners first keeps restarting the loop from calling this switch
                // again.
                vb.fireAnimation.removeAllAnimatorListeners()
                vb.fireAnimation.setMinAndMaxFrame("3", "4", false)
                vb.fireAnimation.repeatCount = ValueAnimator.INFINITE
                vb.fireAnimation.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vb = DataBindingUtil.inflate(inflater, R.layout.fragment_streak_complete, container, false)
        initView()
        return vb.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses a dialog that is still showing, so it does not outlive the fragment.
        shareDialog?.dismiss()
    }

    companion object {
        /**
         * Argument keys read only by createDebugStreakState to replace the real streak state.
         */
        const val ARG_DEBUG_STREAK_NUM = "arg_debug_streak_num"
        const val ARG_DEBUG_MILL_TYPE = "arg_debug_mill_type"
    }
}
