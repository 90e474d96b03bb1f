/*
 * Renders a streak card inside a FrameLayout by turning a StreakInfo into one StreakStyle.
 * updateView picks the style from the login state, from whether the goal requires a hit or is
 * protected, from the streak count and from a fixed event window. Each style supplies an icon
 * resource, a GradientInfo for the gradient layout and a localized subtitle drawn at random from a
 * companion string list. Some styles roll their icon once at construction. Others re-roll it on
 * every getIconRes call and base the gradient on that last roll, so callers must read the icon
 * before the gradient, as updateView does.
 */
package com.teltatro.views

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.DailyGoal
import com.teltatro.databinding.StreakWidgetViewBinding
import com.teltatro.ui.tt.GradientLayout.GradientInfo
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.TimeUtils
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import java.util.Locale

class StreakWidgetView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Inflates with this FrameLayout as parent and attachToRoot true, so the bound child views
     * exist as soon as construction ends and updateView can write to them without further setup.
     */
    private val binding = DataBindingUtil.inflate<StreakWidgetViewBinding>(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.streak_widget_view, this, true
    )

    /**
     * Mutable holder that callers fill before passing it to updateView; goal is the only field
     * without a default, so a DailyGoal must be supplied at construction.
     */
    class StreakInfo(
        private var goal: DailyGoal
    ) {
        // Defaults to true, so an instance that never calls setLogin renders the logged-in branch.
        private var login = true
        private var protected: Boolean = false
        // Written into streakDate only on the goal-or-protected branch of updateView; a null value
        // is passed to the TextView as is.
        private var date: String? = null
        // Shown verbatim as the streak count; zero sends the active branch to the no-streak styles
        // instead of createStyle.
        private var streakDays: Int = 0
        // updateView reads this as a band: above 0 and within 10..15 chooses NoStreakStyle(false),
        // above 0 but outside that range chooses NoStreakPickedStyle, and 0 or below chooses
        // NoStreakStyle(true).
        private var last15DaysHaveAnyXp: Int = 0

        fun getGoal() = goal
        fun getStreakDays() = streakDays
        fun getDate() = date
        fun isProtected() = protected
        fun isLogin() = login

        fun setGoal(goal: DailyGoal) {
            this.goal = goal
        }

        fun setStreakDays(streakDays: Int) {
            this.streakDays = streakDays
        }

        fun setDate(date: String?) {
            this.date = date
        }

        fun setProtected(protected: Boolean) {
            this.protected = protected
        }

        fun setLogin(login: Boolean) {
            this.login = login
        }

        fun getLast15DaysHaveAnyXp() = last15DaysHaveAnyXp
        fun setLast15DaysHaveAnyXp(last15DaysHaveAnyXp: Int) {
            this.last15DaysHaveAnyXp = last15DaysHaveAnyXp
        }
    }

    /**
     * Pools of string resource ids; each getText call picks one entry at random, so repeated calls
     * on the same style may return different sentences.
     */
    companion object {
        val noStreak = listOf<Int>(
            R.string.streak_level_1_text1,
            R.string.streak_level_1_text2,
            R.string.streak_level_1_text3
        )

        val streakRelax = listOf<Int>(
            R.string.streak_level_5_text1,
            R.string.streak_level_5_text2,
            R.string.streak_level_5_text3
        )

        val streakStress = listOf<Int>(
            R.string.streak_level_6_text1,
            R.string.streak_level_6_text2,
            R.string.streak_level_6_text3
        )

        val streakHasty = listOf<Int>(
            R.string.streak_level_7_text1,
            R.string.streak_level_7_text2,
            R.string.streak_level_7_text3
        )

        /**
         * Resolves a string in the app's chosen language rather than the system one. It copies the
         * configuration so the caller's context is left untouched, sets a Locale built from
         * LanguageUtils.getAppCurrentLanguage(), and reads the resource through a new
         * configuration context, which is created on every call.
         */
        fun getLocalizedString(context: Context, resId: Int): String {
            val config = Configuration(context.resources.configuration)
            config.setLocale(Locale(LanguageUtils.getAppCurrentLanguage()))

            val localizedContext = context.createConfigurationContext(config)
            return localizedContext.resources.getString(resId)
        }

        /**
         * True only while the current time in epoch seconds lies strictly between the two fixed
         * bounds; both endpoints count as outside. Dividing the milliseconds by 1000 truncates to
         * whole seconds before comparing.
         */
        fun isEventPeriod(): Boolean {
            val currentTime = System.currentTimeMillis() / 1000
            return currentTime > 1737993600 && currentTime < 1738166400
        }
    }

    /**
     * Every style is read piecewise by updateView: icon, gradient and, in some branches, text.
     * textColor stays Color.WHITE unless a subclass changes it.
     */
    abstract class StreakStyle {
        /**
         * updateView compares this with Color.WHITE to choose the streakDate text color; it does
         * not apply the value itself.
         */
        var textColor = Color.WHITE

        abstract fun getText(): String
        abstract fun getIconRes(): Int
        abstract fun getGradient(): GradientInfo
    }

    /**
     * Maps the hour to a style band for a positive streak. isEvent swaps most bands for
     * alternatives, while 12..17 and 22 ignore it.
     */
    fun createStyle(isEvent: Boolean): StreakStyle {
        // Hour is 24 minus the hours left in the day. For example, 10 hours left gives 14, which
        // falls in 12..17 and yields MidDayStyle(context, true). Any value outside 0..22, such as
        // 23, lands in the final else.
        val currentHour = (24 - TimeUtils.getHoursLeftInDay())
        return if (currentHour in 0..5) {
            if (isEvent) {
                RelaxLaterStyle(context)
            } else {
                RelaxStyle(context)
            }
        } else if (currentHour in 6..11) {
            // Morning band: events get the later relax style with its second gradient. Otherwise
            // MidDayStyle runs with timing false, which draws from the night-stress icon set.
            if (isEvent) RelaxLaterStyle(context, true) else MidDayStyle(
                context, false
            )
        } else if (currentHour in 12..17) {
            MidDayStyle(context, true)
        } else if (currentHour in 18..19) {
            if (isEvent) {
                StressLaterStyle(context)
            } else {
                StressStyle(context)
            }
        } else if (currentHour in 20..21) {
            if (isEvent) {
                StressLaterStyle(context, true)
            } else {
                StressRedStyle(context)
            }
        } else if (currentHour in 22..22) {
            // The range 22..22 matches hour 22 alone, which gets a random hasty icon whether or
            // not an event is running.
            RandomHastyStyle(context)
        } else {
            if (isEvent) {
                HastyDarkStyle(context)
            } else {
                HastyPickedStyle(context)
            }
        }
    }

    /**
     * Icon and gradient are coupled through picked: getGradient reads whatever the last getIconRes
     * stored. Calling getGradient first returns the gradient for the default icon 01.
     */
    class RelaxStyle(val context: Context) : StreakStyle() {
        var picked = R.drawable.ic_stage_relax_01

        // a new icon is picked every time the icon is requested
        override fun getIconRes(): Int {
            picked = listOf<Int>(
                R.drawable.ic_stage_relax_01,
                R.drawable.ic_stage_relax_02,
                R.drawable.ic_stage_relax_03,
                R.drawable.ic_stage_relax_04,
                R.drawable.ic_stage_relax_05,
                R.drawable.ic_stage_relax_06,
            ).random()
            return picked
        }

        override fun getGradient(): GradientInfo {
            // Icons 05 and 06 share one color pair; the other four relax icons share the second
            // pair.
            return if (picked in setOf(
                    R.drawable.ic_stage_relax_05,
                    R.drawable.ic_stage_relax_06,
                )
            ) GradientInfo(Color.parseColor("#75d7d4"), Color.parseColor("#c2fdfa"), 1.0f, 1.0f, 2)
            else GradientInfo(Color.parseColor("#24acff"), Color.parseColor("#8ce7eb"), 1.0f, 1.0f, 2)
        }

        override fun getText(): String = getLocalizedString(context, streakRelax.random())
    }

    /**
     * The icon is fixed and laterOne only swaps the gradient. createStyle passes true in the 6..11
     * event band and leaves the default false in 0..5.
     */
    class RelaxLaterStyle(
        val context: Context,
        val laterOne: Boolean = false,
    ) : StreakStyle() {
        override fun getIconRes(): Int = R.drawable.ic_stage_relax_later_01

        override fun getGradient(): GradientInfo {
            return if (laterOne) GradientInfo(
                Color.parseColor("#7a8bff"),
                Color.parseColor("#82cdfc"),
                1.0f, 1.0f, 2
            ) else GradientInfo(Color.parseColor("#24acff"), Color.parseColor("#8ce7eb"), 1.0f, 1.0f, 2)
        }

        override fun getText(): String = getLocalizedString(context, streakRelax.random())
    }

    /**
     * Rolls its icon once at construction, so getIconRes and getGradient stay consistent however
     * often and in whatever order they are called. timing true draws from the two night icons,
     * false from the four night-stress icons.
     */
    class MidDayStyle
    constructor(
        val context: Context,
        timing: Boolean,
    ) : StreakStyle() {
        private var picked = if (timing) {
            listOf<Int>(
                R.drawable.ic_stage_night_01,
                R.drawable.ic_stage_night_02,
            ).random()
        } else {
            listOf<Int>(
                R.drawable.ic_stage_night_stress_01,
                R.drawable.ic_stage_night_stress_02,
                R.drawable.ic_stage_night_stress_03,
                R.drawable.ic_stage_night_stress_04,
            ).random()
        }

        override fun getIconRes(): Int = picked

        // Three outcomes: the night icons share one pair, night_stress_01 gets the same two colors
        // reversed with a final argument of 6 instead of 2, and stress icons 02 to 04 fall to the
        // else pair.
        override fun getGradient(): GradientInfo {
            return if (picked in setOf(
                    R.drawable.ic_stage_night_01,
                    R.drawable.ic_stage_night_02,
                )
            ) GradientInfo(Color.parseColor("#5d5ddb"), Color.parseColor("#9aaaf0"), 1.0f, 1.0f, 2)
            else if (picked in setOf(
                    R.drawable.ic_stage_night_stress_01,
                )
            ) GradientInfo(
                Color.parseColor("#82cdfc"),
                Color.parseColor("#7a8bff"),
                1.0f, 1.0f, 6,
            )
            else GradientInfo(Color.parseColor("#7a8bff"), Color.parseColor("#82cdfc"), 1.0f, 1.0f, 2)
        }

        // Draws from streakRelax for both values of timing.
        override fun getText(): String = getLocalizedString(context, streakRelax.random())
    }

    /**
     * Icon and subtitle are re-rolled on each call while the gradient is fixed, so no call order
     * matters for this style.
     */
    class StressStyle
    constructor(val context: Context) : StreakStyle() {
        override fun getIconRes(): Int = listOf<Int>(
            R.drawable.ic_stage_offwork_01,
            R.drawable.ic_stage_offwork_02,
            R.drawable.ic_stage_offwork_03,
            R.drawable.ic_stage_offwork_04,
        ).random()

        override fun getGradient(): GradientInfo = GradientInfo(
            Color.parseColor("#8e4cf8"),
            Color.parseColor("#c281ff"),
            1.0f, 1.0f, 2,
        )

        override fun getText(): String = getLocalizedString(context, streakStress.random())
    }

    /**
     * Same shape as StressStyle, with the offwork-stress icons and its own fixed gradient; used in
     * the 20..21 band outside events.
     */
    class StressRedStyle
    constructor(val context: Context) : StreakStyle() {
        override fun getIconRes(): Int = listOf<Int>(
            R.drawable.ic_stage_offwork_stress_01,
            R.drawable.ic_stage_offwork_stress_02,
            R.drawable.ic_stage_offwork_stress_03,
            R.drawable.ic_stage_offwork_stress_04,
        ).random()

        override fun getGradient(): GradientInfo = GradientInfo(
            Color.parseColor("#cd105b"),
            Color.parseColor("#ff7e7e"),
            1.0f, 1.0f, 2,
        )

        override fun getText(): String = getLocalizedString(context, streakStress.random())
    }

    /**
     * createStyle passes laterOne true in the 20..21 event band, which selects the first pair;
     * 18..19 keeps the default false.
     */
    class StressLaterStyle(
        val context: Context,
        val laterOne: Boolean = false
    ) : StreakStyle() {
        override fun getIconRes(): Int
                = R.drawable.ic_stage_offwork_later_01

        override fun getGradient(): GradientInfo {
            return if (laterOne) GradientInfo(
                Color.parseColor("#cb105b"),
                Color.parseColor("#ff7e7e"),
                1.0f, 1.0f, 2,
            ) else GradientInfo(Color.parseColor("#8e4cf8"), Color.parseColor("#c281ff"), 1.0f, 1.0f, 2)
        }

        override fun getText(): String = getLocalizedString(context, streakStress.random())
    }

    /**
     * Like RelaxStyle, getGradient depends on the icon stored by the previous getIconRes; before
     * any call it reports the gradient for picked_01.
     */
    class HastyPickedStyle
    constructor(val context: Context) : StreakStyle() {
        var picked = R.drawable.ic_stage_hasty_learn_picked_01

        // a new icon is picked every time the icon is requested
        override fun getIconRes(): Int {
            picked = listOf<Int>(
                R.drawable.ic_stage_hasty_learn_picked_01,
                R.drawable.ic_stage_hasty_learn_picked_02,
                R.drawable.ic_stage_hasty_learn_picked_03,
                R.drawable.ic_stage_hasty_learn_picked_04,
            ).random()
            return picked
        }

        // Icons 03 and 04 get one pair; 01 and 02 get the other, the same pair HastyDarkStyle
        // uses.
        override fun getGradient(): GradientInfo = if (picked in setOf(
                R.drawable.ic_stage_hasty_learn_picked_03,
                R.drawable.ic_stage_hasty_learn_picked_04,
            )
        ) GradientInfo(Color.parseColor("#670000"), Color.parseColor("#e05000"), 1.0f, 1.0f, 2) else GradientInfo(
            Color.parseColor("#300300"),
            Color.parseColor("#640000"),
            1.0f, 1.0f, 2,
        )

        override fun getText(): String = getLocalizedString(context, streakHasty.random())
    }

    /**
     * Event variant for the last hour band: fixed icon with the same gradient as HastyPickedStyle
     * icons 01 and 02.
     */
    class HastyDarkStyle
    constructor(val context: Context) : StreakStyle() {
        override fun getIconRes(): Int = R.drawable.ic_stage_hasty_learn_dark_01

        override fun getGradient(): GradientInfo = GradientInfo(
            Color.parseColor("#300300"),
            Color.parseColor("#640000"),
            1.0f, 1.0f, 2,
        )

        override fun getText(): String = getLocalizedString(context, streakHasty.random())
    }

    /**
     * Icon is rolled once at construction; only learn_02 gets the alternative gradient, whose last
     * argument is 1 rather than 2.
     */
    class RandomHastyStyle
    constructor(val context: Context) : StreakStyle() {
        private var picked = listOf<Int>(
            R.drawable.ic_stage_hasty_learn_01,
            R.drawable.ic_stage_hasty_learn_02,
            R.drawable.ic_stage_hasty_learn_03,
            R.drawable.ic_stage_hasty_learn_04,
        ).random()

        override fun getIconRes(): Int = picked

        override fun getGradient(): GradientInfo = if (picked == R.drawable.ic_stage_hasty_learn_02)
            GradientInfo(Color.parseColor("#F9731f"), Color.parseColor("#e9441c"), 1.0f, 1.0f, 1)
        else GradientInfo(
            Color.parseColor("#620a05"),
            Color.parseColor("#9b1a1a"),
            1.0f, 1.0f, 2,
        )

        override fun getText(): String = getLocalizedString(context, streakHasty.random())
    }

    /**
     * over15Days chooses between two notice icons. updateView passes true when the 15-day value is
     * 0 or below, and false when it is within 10..15.
     */
    class NoStreakStyle
    constructor(
        val context: Context,
        val over15Days: Boolean
    ) : StreakStyle() {
        var picked = R.drawable.ic_stage_no_streak_picked_01

        override fun getIconRes(): Int =
            if (over15Days) R.drawable.ic_stage_no_streak_notice_03
            else R.drawable.ic_stage_no_streak_notice_02

        // Sets a center color through apply after construction; NoStreakPickedStyle reuses these
        // three colors for picked_09 and notice_01.
        override fun getGradient(): GradientInfo = GradientInfo(
            Color.parseColor("#0e2b88"),
            Color.parseColor("#9595fc"),
            1.0f, 1.0f, 2,
        ).apply {
            this.colorCenter = Color.parseColor("#6836d9")
        }

        override fun getText(): String = getLocalizedString(context, noStreak.random())
    }

    /**
     * Event variant for zero streaks: a fixed icon and the gradient that NoStreakPickedStyle gives
     * icons 03 and 04.
     */
    class NoStreakYellowStyle(val context: Context) : StreakStyle() {
        override fun getIconRes(): Int = R.drawable.ic_stage_no_streak_yellow_01

        override fun getGradient(): GradientInfo = GradientInfo(
            Color.parseColor("#fff08b"),
            Color.parseColor("#ff7272"),
            1.0f, 1.0f, 6,
        )

        override fun getText(): String = getLocalizedString(context, noStreak.random())
    }

    /**
     * Re-rolls among ten icons on each getIconRes, and getGradient maps whichever icon was stored
     * last. The icon must be read first to get a matching background.
     */
    class NoStreakPickedStyle
    constructor(val context: Context) : StreakStyle() {
        var picked = R.drawable.ic_stage_no_streak_picked_01

        // a new icon is picked every time the icon is requested
        override fun getIconRes(): Int {
            picked = listOf<Int>(
                R.drawable.ic_stage_no_streak_picked_01,
                R.drawable.ic_stage_no_streak_picked_02,
                R.drawable.ic_stage_no_streak_picked_03,
                R.drawable.ic_stage_no_streak_picked_04,
                R.drawable.ic_stage_no_streak_picked_05,
                R.drawable.ic_stage_no_streak_picked_06,
                R.drawable.ic_stage_no_streak_picked_07,
                R.drawable.ic_stage_no_streak_picked_08,
                R.drawable.ic_stage_no_streak_picked_09,
                R.drawable.ic_stage_no_streak_notice_01,
            ).random()
            return picked
        }

        override fun getGradient(): GradientInfo {
            // Groups are checked top to bottom. 09 and notice_01 get the center-colored gradient,
            // and 01–02, 03–04 and 05–07 each get their own pair. picked_08, the one icon in no
            // group, falls to else.
            when {
                picked in listOf(
                    R.drawable.ic_stage_no_streak_picked_09,
                    R.drawable.ic_stage_no_streak_notice_01
                ) -> {
                    return GradientInfo(
                        Color.parseColor("#0e2b88"),
                        Color.parseColor("#9595fc"),
                        1.0f, 1.0f, 2,
                    ).apply {
                        this.colorCenter = Color.parseColor("#6836d9")
                    }
                }
                picked in listOf<Int>(
                    R.drawable.ic_stage_no_streak_picked_01,
                    R.drawable.ic_stage_no_streak_picked_02,
                ) -> {
                    return GradientInfo(
                        Color.parseColor("#ff6464"),
                        Color.parseColor("#ff97f2"),
                        1.0f, 1.0f, 2,
                    )
                }

                picked in listOf<Int>(
                    R.drawable.ic_stage_no_streak_picked_03,
                    R.drawable.ic_stage_no_streak_picked_04,
                ) -> {
                    return GradientInfo(
                        Color.parseColor("#fff08b"),
                        Color.parseColor("#ff7272"),
                        1.0f, 1.0f, 6,
                    )
                }

                picked in listOf<Int>(
                    R.drawable.ic_stage_no_streak_picked_05,
                    R.drawable.ic_stage_no_streak_picked_06,
                    R.drawable.ic_stage_no_streak_picked_07,
                ) -> {
                    return GradientInfo(
                        Color.parseColor("#9563ff"),
                        Color.parseColor("#ffa7e9"),
                        1.0f, 1.0f, 2
                    )
                }

                else -> {
                    return GradientInfo(
                        Color.parseColor("#ff544f"),
                        Color.parseColor("#fad126"),
                        1.0f, 1.0f, 2
                    )
                }
            }
        }

        override fun getText(): String = getLocalizedString(context, noStreak.random())
    }

    /**
     * Event style for the goal-or-protected branch; updateView does not read its empty text there,
     * because that branch shows the date instead of a subtitle.
     */
    class LoginGreenStyle
    constructor(val context: Context) : StreakStyle() {
        override fun getIconRes(): Int = R.drawable.ic_widget_icon_event

        override fun getGradient(): GradientInfo = GradientInfo(
            Color.parseColor("#00ef74"),
            Color.parseColor("#38f8d4"),
            1.0f, 1.0f, 2,
        )

        override fun getText(): String = ""
    }

    /**
     * Used for the logged-out state; both gradient ends are the same color, and the text fills
     * loggoutLayout.
     */
    class WhiteStyle
    constructor(val context: Context) : StreakStyle() {

        override fun getIconRes(): Int = R.drawable.ic_widget_icon_1

        override fun getGradient(): GradientInfo = GradientInfo(
            Color.parseColor("#ffffff"),
            Color.parseColor("#ffffff"),
            1.0f, 1.0f, 2,
        )

        override fun getText(): String = getLocalizedString(context, R.string.streak_level_0_text)
    }

    /**
     * Rolls one of ten icons at construction. Icons 6 through 11 get a dark gradient and a
     * non-white textColor. Icons 2 through 5 get the pair also used by LoginGreenStyle.
     */
    class RandomIconStyle
    constructor(val context: Context) : StreakStyle() {
        private var picked = listOf<Int>(
            R.drawable.ic_widget_icon_2,
            R.drawable.ic_widget_icon_3,
            R.drawable.ic_widget_icon_4,
            R.drawable.ic_widget_icon_5,
            R.drawable.ic_widget_icon_6,
            R.drawable.ic_widget_icon_7,
            R.drawable.ic_widget_icon_8,
            R.drawable.ic_widget_icon_9,
            R.drawable.ic_widget_icon_10,
            R.drawable.ic_widget_icon_11,
        ).random()

        // This block must stay below picked's declaration, because Kotlin runs property
        // initializers and init blocks in source order.
        init {
            if(picked in setOf(
                    R.drawable.ic_widget_icon_6,
                    R.drawable.ic_widget_icon_7,
                    R.drawable.ic_widget_icon_8,
                    R.drawable.ic_widget_icon_9,
                    R.drawable.ic_widget_icon_10,
                    R.drawable.ic_widget_icon_11,
                )) {
                // updateView only tests textColor for inequality with Color.WHITE, so this value
                // turns streakDate text white over the dark backgrounds.
                textColor = 1
            }
        }

        override fun getIconRes(): Int = picked

        override fun getGradient(): GradientInfo {
            return if(picked in setOf(
                    R.drawable.ic_widget_icon_6,
                    R.drawable.ic_widget_icon_7,
                    R.drawable.ic_widget_icon_8,
                    R.drawable.ic_widget_icon_9,
                    R.drawable.ic_widget_icon_10,
                    R.drawable.ic_widget_icon_11,
                ))
                GradientInfo(Color.parseColor("#141972"), Color.parseColor("#002c99"), 1.0f, 1.0f, 2)
            else GradientInfo(Color.parseColor("#00ef74"), Color.parseColor("#38f8d4"), 1.0f, 1.0f, 2)
        }

        override fun getText(): String = ""
    }

    /**
     * Each branch first resets visibility, so views shown or hidden by a previous call do not
     * carry over. Styles are built fresh on each call, so random icons and subtitles change on
     * every update.
     */
    fun updateView(info: StreakInfo) {
        if (info.isLogin()) {
            gone(binding.streakDate)
            gone(binding.loggoutLayout)
            visible(binding.streakLayout)
            // 显示streak数字
            visible(binding.streakSubtitle)
            val streakCount: Int = info.getStreakDays()
            binding.streakCount.text = streakCount.toString()

            val isEvent = isEventPeriod()

            // Either the goal's requireHitStreak() or the protected flag sends the view to the
            // snow-icon branch, which shows the date instead of a subtitle.
            val noHit: Boolean = info.getGoal()
                .requireHitStreak() || info.isProtected()

            if (noHit) {
                binding.streakIcon.setImageResource(R.drawable.ic_widget_icon_snow)
                visible(binding.streakDate)
                gone(binding.streakSubtitle)
                binding.streakDate.text = info.getDate()
                binding.streakCount.setTextColor(Color.parseColor("#e75604"))

                // This branch takes only icon and gradient from the style; getText is not called,
                // so the hidden subtitle keeps its earlier text.
                val style = if(isEvent) {
                    LoginGreenStyle(context)
                } else {
                    RandomIconStyle(context)
                }

                // RandomIconStyle sets a non-white textColor for its dark icons, which makes the
                // date white; every other case, including LoginGreenStyle, gets dark text.
                if(style.textColor != Color.WHITE) {
                    binding.streakDate.setTextColor(Color.parseColor("#FFFFFF"))
                } else {
                    binding.streakDate.setTextColor(Color.parseColor("#222222"))
                }

                // getIconRes is read before getGradient here and below. For styles that re-roll
                // their icon, this order keeps the gradient matched to the icon shown.
                binding.styleIcon.setImageResource(style.getIconRes())
                binding.gradientLayout.setGradient(style.getGradient())
            } else {
                //用户活跃了，显示活动
                binding.streakIcon.setImageResource(R.drawable.ic_widget_icon_fire)
                visible(binding.streakSubtitle)
                binding.streakCount.setTextColor(Color.WHITE)

                // 针对streak == 0的用户，显示不同
                val style =
                    if(streakCount == 0) {
                        if(isEvent) {
                            NoStreakYellowStyle(context)
                        } else {
                            // Example: a 15-day value of 12 gives NoStreakStyle(false) with
                            // notice_02, 3 or 16 gives NoStreakPickedStyle, and 0 gives
                            // NoStreakStyle(true) with notice_03.
                            if(info.getLast15DaysHaveAnyXp() > 0) {
                                if(info.getLast15DaysHaveAnyXp() in 10..15)
                                    NoStreakStyle(context, false)
                                else
                                    NoStreakPickedStyle(context)
                            } else {
                                NoStreakStyle(context, true)
                            }
                        }
                    }
                    else
                        createStyle(isEvent)

                // 更新style
                binding.styleIcon.setImageResource(style.getIconRes())
                // 更新样式背景
                binding.gradientLayout.setGradient(style.getGradient())

                // Subtitle is resolved last, in the app language, from the chosen style's random
                // pool.
                binding.streakSubtitle.text = style.getText()
            }

        } else {
            // 显示未登录
            visible(binding.loggoutLayout)
            // Logged-out state hides every streak view. streakDate must be hidden here too, since
            // an earlier call may have made it visible.
            gone(binding.streakLayout)
            gone(binding.streakSubtitle)
            gone(binding.streakDate)

            val style = WhiteStyle(context)
            // WhiteStyle text goes into loggoutLayout rather than the hidden subtitle.
            binding.loggoutLayout.text = style.getText()
            binding.styleIcon.setImageResource(style.getIconRes())
            binding.gradientLayout.setGradient(style.getGradient())
        }
    }

}
