/*
 * Shows a centred dialog that describes one earned badge and lets the user share it as an image
 * card. The secondary constructor supplies the badge kind and a MeTabViewModel.ValueWithDate
 * record. For that kind, initView picks the icon, title and date line, then builds two count
 * sentences: one for the subtitle and one for the share card. The count is highlighted in each,
 * and each sentence comes from plural-aware string resources. The share button saves the card,
 * opens ShareDialog over it and closes this dialog.
 */
package com.zalsalix.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.R
import com.teltatro.databinding.MeTabShareBinding
import com.teltatro.home.viewmodels.MeTabViewModel
import com.teltatro.utils.AppSettings
import com.teltatro.utils.AppSettings.NumberStringConfig
import com.teltatro.utils.DateUtils
import com.zalsalix.ext.requireColor
import com.zalsalix.ui.base.BaseDialogFragment
import com.zalsalix.ui.share.ShareDialog
import com.zalsalix.utils.SpannableUtils

/**
 * The kind and the record must both be given through the secondary constructor. The no-arg
 * constructor lets the framework re-create the fragment, and a dialog built that way closes itself
 * in initView.
 */
class MeTabBadgeShareDetailDialog() : BaseDialogFragment<MeTabShareBinding>() {

    /**
     * Read only in initView. num is the count that is shown and highlighted, and earnAt is passed
     * to DateUtils.formatEarnAt for the date line. This default instance is never displayed,
     * because initView dismisses unless the secondary constructor ran.
     */
    var record : MeTabViewModel.ValueWithDate = MeTabViewModel.ValueWithDate()
    /**
     * Only the secondary constructor sets this. Plain fields are not restored when a fragment is
     * re-created, so a re-created dialog sees false here and dismisses itself.
     */
    var isInit = false

    /**
     * Holds one of the companion TYPE_ constants and selects a branch in initView. The when has no
     * else, so any other value leaves the icon, title and texts as the layout defines them, while
     * the share button is still wired.
     */
    var type = TYPE_JOIN_DAYS
    constructor(type: Int, record: MeTabViewModel.ValueWithDate) :this() {
        this.isInit = true
        this.type = type
        this.record = record
    }
    override fun initView() {
        // Returns before any view is touched, so an uninitialised dialog never fills its views
        // with the default record.
        if(!isInit) {
            dismiss()
            return
        }
        // vb is the binding held by BaseDialogFragment. If it is null, no view is filled and the
        // share button gets no listener.
        vb?.let { vb ->
            val dateFormat = getString(R.string.format_date)
            vb.shareBtn.setOnClickListener {
                // The card is saved before ShareDialog is handed the same card view.
                vb.shareCard.saveToLocal()
                // An empty lambda is passed as the builder's callback. create() gives a nullable
                // result, so when it is null nothing is shown, but the dismiss below still runs.
                ShareDialog.Builder(requireContext(), vb.shareCard) {
                }.create().let {
                    it?.show()
                }
                // This dialog closes as soon as sharing starts, so only the share dialog stays
                // open.
                dismiss()
            }
            when(type) {
                TYPE_JOIN_DAYS -> {
                    vb.icon.setImageResource(R.drawable.ic_me_badge_type_join_days)
                    vb.title.setText(R.string.me_tab_badge_title_join_days)
                    // The join-days badge is the only kind that labels the date with
                    // me_score_join_on; the other kinds use format_earn_at. The date pattern comes
                    // from format_date in every case.
                    vb.joinOn.text = String.format(getString(R.string.me_score_join_on), DateUtils.formatEarnAt(record.earnAt, dateFormat))

                    // In a plural language, NumberStringConfig holds three forms (_1, _pl_2 and
                    // the base string), and AppSettings.getPluralIndex(record.num) picks which
                    // resource is used. The chosen string is then formatted with the count.
                    val simpleNotify = if (AppSettings.isPluralLanguage()) {
                        NumberStringConfig(
                            R.string.me_tab_badge_content_join_days_1,
                            R.string.me_tab_badge_content_join_days_pl_2,
                            R.string.me_tab_badge_content_join_days,
                        ).getStringRes(AppSettings.getPluralIndex(record.num))
                            .run{ getString(this) }
                            .run { String.format(this, record.num) }
                    } else {
                        // Otherwise only two forms exist: exactly 1 takes the _1 string, and every
                        // other count, 0 included, takes the base string. For example, num = 1
                        // gives me_tab_badge_content_join_days_1 and num = 12 gives
                        // me_tab_badge_content_join_days.
                        if(record.num == 1)
                            String.format(getString(R.string.me_tab_badge_content_join_days_1), record.num)
                        else
                            String.format(getString(R.string.me_tab_badge_content_join_days), record.num)
                    }

                    // Searches the formatted sentence for the count's plain decimal text, for
                    // example "12". A null range means that text was not found.
                    val indexRange = SpannableUtils.getIndexRange(simpleNotify, record.num.toString(), false)
                    // Plain text is set first, so the subtitle still reads correctly when no range
                    // is found. A found range replaces it with the same text, with that span in
                    // me_badge_num_color.
                    vb.subTitle.text = simpleNotify
                    indexRange?.let {
                        vb.subTitle.text = SpannableUtils.highlightString(simpleNotify, listOf(it), requireContext().requireColor(R.color.me_badge_num_color))
                    }

                    // Uses the same selection rule as the subtitle, but with the share_content
                    // strings that are drawn on the card.
                    val cardContent = if (AppSettings.isPluralLanguage()) {
                        NumberStringConfig(
                            R.string.me_tab_badge_share_content_join_days_1,
                            R.string.me_tab_badge_share_content_join_days_pl_2,
                            R.string.me_tab_badge_share_content_join_days,
                        ).getStringRes(AppSettings.getPluralIndex(record.num))
                            .run{ getString(this) }
                            .run { String.format(this, record.num) }
                    } else {
                        if(record.num == 1)
                            String.format(getString(R.string.me_tab_badge_share_content_join_days_1), record.num)
                        else
                            String.format(getString(R.string.me_tab_badge_share_content_join_days), record.num)
                    }
                    // The card receives both the highlighted text and the plain string. When the
                    // count is not found, null is passed in place of the styled text, and only the
                    // plain string carries the content.
                    SpannableUtils.getIndexRange(cardContent, record.num.toString(), false)?.let {
                        val sb = SpannableUtils.highlightString(cardContent, listOf(it), requireContext().requireColor(R.color.me_badge_num_color))
                        vb.shareCard.setContent(R.drawable.ic_me_badge_type_join_days, sb, cardContent)
                    } ?: kotlin.run {
                        vb.shareCard.setContent(R.drawable.ic_me_badge_type_join_days, null, cardContent)
                    }


                }
                // The streak, XP and learn-time branches repeat the join-days steps with their own
                // icon and string families. They label the date with format_earn_at instead of
                // me_score_join_on.
                TYPE_MAX_STREAK -> {
                    vb.icon.setImageResource(R.drawable.ic_me_badge_type_streak)
                    vb.title.setText(R.string.me_tab_badge_title_streak)
                    val simpleNotify = if (AppSettings.isPluralLanguage()) {
                        NumberStringConfig(
                            R.string.me_tab_badge_content_streak_1,
                            R.string.me_tab_badge_content_streak_pl_2,
                            R.string.me_tab_badge_content_streak,
                        ).getStringRes(AppSettings.getPluralIndex(record.num))
                            .run{ getString(this) }
                            .run { String.format(this, record.num) }
                    } else {
                        if(record.num == 1)
                            String.format(getString(R.string.me_tab_badge_content_streak_1), record.num)
                        else
                            String.format(getString(R.string.me_tab_badge_content_streak), record.num)
                    }

                    val indexRange = SpannableUtils.getIndexRange(simpleNotify, record.num.toString(), false)
                    vb.subTitle.text = simpleNotify
                    indexRange?.let {
                        vb.subTitle.text = SpannableUtils.highlightString(simpleNotify, listOf(it), requireContext().requireColor(R.color.me_badge_num_color))
                    }

                    vb.joinOn.text = String.format(getString(R.string.format_earn_at), DateUtils.formatEarnAt(record.earnAt, dateFormat))
                    val cardContent = if (AppSettings.isPluralLanguage()) {
                        NumberStringConfig(
                            R.string.me_tab_badge_share_content_streak_1,
                            R.string.me_tab_badge_share_content_streak_pl_2,
                            R.string.me_tab_badge_share_content_streak,
                        ).getStringRes(AppSettings.getPluralIndex(record.num))
                            .run{ getString(this) }
                            .run { String.format(this, record.num) }
                    } else {
                        if(record.num == 1)
                            String.format(getString(R.string.me_tab_badge_share_content_streak_1), record.num)
                        else
                            String.format(getString(R.string.me_tab_badge_share_content_streak), record.num)
                    }
                    SpannableUtils.getIndexRange(cardContent, record.num.toString(), false)?.let {
                        val sb = SpannableUtils.highlightString(cardContent, listOf(it), requireContext().requireColor(R.color.me_badge_num_color))
                        vb.shareCard.setContent(R.drawable.ic_me_badge_type_streak, sb, cardContent)
                    } ?: kotlin.run {
                        vb.shareCard.setContent(R.drawable.ic_me_badge_type_streak, null, cardContent)
                    }

                }
                // The XP badge uses the same steps as the streak branch. Its title resource is
                // me_tab_badage_title_xp, and the count highlighted in both sentences is
                // record.num.
                TYPE_MAX_XP -> {
                    vb.icon.setImageResource(R.drawable.ic_me_badge_type_xp)
                    vb.title.setText(R.string.me_tab_badage_title_xp)
                    val simpleNotify = if (AppSettings.isPluralLanguage()) {
                        NumberStringConfig(
                            R.string.me_tab_badge_content_xp_1,
                            R.string.me_tab_badge_content_xp_pl_2,
                            R.string.me_tab_badge_content_xp,
                        ).getStringRes(AppSettings.getPluralIndex(record.num))
                            .run{ getString(this) }
                            .run { String.format(this, record.num) }
                    } else {
                        if(record.num == 1)
                            String.format(getString(R.string.me_tab_badge_content_xp_1), record.num)
                        else
                            String.format(getString(R.string.me_tab_badge_content_xp), record.num)
                    }

                    val indexRange = SpannableUtils.getIndexRange(simpleNotify, record.num.toString(), false)
                    vb.subTitle.text = simpleNotify
                    indexRange?.let {
                        vb.subTitle.text = SpannableUtils.highlightString(simpleNotify, listOf(it), requireContext().requireColor(R.color.me_badge_num_color))
                    }

                    vb.joinOn.text = String.format(getString(R.string.format_earn_at), DateUtils.formatEarnAt(record.earnAt, dateFormat))
                    val cardContent = if (AppSettings.isPluralLanguage()) {
                        NumberStringConfig(
                            R.string.me_tab_badge_share_content_xp_1,
                            R.string.me_tab_badge_share_content_xp_pl_2,
                            R.string.me_tab_badge_share_content_xp,
                        ).getStringRes(AppSettings.getPluralIndex(record.num))
                            .run{ getString(this) }
                            .run { String.format(this, record.num) }
                    } else {
                        if(record.num == 1)
                            String.format(getString(R.string.me_tab_badge_share_content_xp_1), record.num)
                        else
                            String.format(getString(R.string.me_tab_badge_share_content_xp), record.num)
                    }
                    SpannableUtils.getIndexRange(cardContent, record.num.toString(), false)?.let {
                        val sb = SpannableUtils.highlightString(cardContent, listOf(it), requireContext().requireColor(R.color.me_badge_num_color))
                        vb.shareCard.setContent(R.drawable.ic_me_badge_type_xp, sb, cardContent)
                    } ?: kotlin.run {
                        vb.shareCard.setContent(R.drawable.ic_me_badge_type_xp, null, cardContent)
                    }

                }
                TYPE_MAX_LEARN_TIME -> {
                    vb.icon.setImageResource(R.drawable.ic_me_badge_type_learn_time)
                    vb.title.setText(R.string.me_tab_badge_title_learn_time)
                    vb.joinOn.text = String.format(getString(R.string.format_earn_at), DateUtils.formatEarnAt(record.earnAt, dateFormat))
                    // This four-argument setContent takes a title id, a content id and the whole
                    // record. The three-argument setContent at the end of this branch is called on
                    // the same card afterwards, so that call runs last.
                    vb.shareCard.setContent(R.drawable.ic_me_badge_type_learn_time, R.string.me_tab_badge_title_learn_time, R.string.me_tab_badge_share_content_learn_time, record)
                    val simpleNotify = if (AppSettings.isPluralLanguage()) {
                        NumberStringConfig(
                            R.string.me_tab_badge_content_learn_time_1,
                            R.string.me_tab_badge_content_learn_time_pl_2,
                            R.string.me_tab_badge_content_learn_time,
                        ).getStringRes(AppSettings.getPluralIndex(record.num))
                            .run{ getString(this) }
                            .run { String.format(this, record.num) }
                    } else {
                        if(record.num == 1)
                            String.format(getString(R.string.me_tab_badge_content_learn_time_1), record.num)
                        else
                            String.format(getString(R.string.me_tab_badge_content_learn_time), record.num)
                    }

                    val indexRange = SpannableUtils.getIndexRange(simpleNotify, record.num.toString(), false)
                    vb.subTitle.text = simpleNotify
                    indexRange?.let {
                        vb.subTitle.text = SpannableUtils.highlightString(simpleNotify, listOf(it), requireContext().requireColor(R.color.me_badge_num_color))
                    }

                    val cardContent = if (AppSettings.isPluralLanguage()) {
                        NumberStringConfig(
                            R.string.me_tab_badge_share_content_learn_time_1,
                            R.string.me_tab_badge_share_content_learn_time_pl_2,
                            R.string.me_tab_badge_share_content_learn_time,
                        ).getStringRes(AppSettings.getPluralIndex(record.num))
                            .run{ getString(this) }
                            .run { String.format(this, record.num) }
                    } else {
                        if(record.num == 1)
                            String.format(getString(R.string.me_tab_badge_share_content_learn_time_1), record.num)
                        else
                            String.format(getString(R.string.me_tab_badge_share_content_learn_time), record.num)
                    }
                    SpannableUtils.getIndexRange(cardContent, record.num.toString(), false)?.let {
                        val sb = SpannableUtils.highlightString(cardContent, listOf(it), requireContext().requireColor(R.color.me_badge_num_color))
                        vb.shareCard.setContent(R.drawable.ic_me_badge_type_learn_time, sb, cardContent)
                    } ?: kotlin.run {
                        vb.shareCard.setContent(R.drawable.ic_me_badge_type_learn_time, null, cardContent)
                    }
                }
            }
        }
    }

    /**
     * Inflates with attachToParent set to false, so parent only supplies layout parameters for the
     * root.
     */
    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): MeTabShareBinding = MeTabShareBinding.inflate(inflater, parent, false)

    /**
     * Centres the dialog, whereas QuitLessonDialog anchors its dialog to the bottom.
     */
    override fun gravity() = Gravity.CENTER

    /**
     * Values for type. They start at 0, while QuitLessonDialog's type values start at 1, so the
     * two sets are not interchangeable.
     */
    companion object{
        const val TYPE_JOIN_DAYS = 0
        const val TYPE_MAX_STREAK = 1
        const val TYPE_MAX_XP = 2
        const val TYPE_MAX_LEARN_TIME = 3
    }
}
