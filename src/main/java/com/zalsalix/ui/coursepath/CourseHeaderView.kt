/*
 * Renders a unit's header card with its title, one-based index, pro badge and colors, plus a bag
 * button that opens the unit's difficult-items list. Nothing is shown until initHeader runs.
 * initHeader decides access from isPro and the authorized flag, picks the locked or normal color
 * set, and wires the bag click, which checks paid membership again at click time. requireBag
 * exposes the bag image to callers.
 */
package com.zalsalix.ui.coursepath

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.databinding.CourseHeaderBinding2
import com.teltatro.hc3.CourseModeUtils
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.PremiumNavigator
import com.teltatro.review.kotlin.activities.DifficultKpListActivity
import com.teltatro.utils.bussiness.ColorResources
import com.teltatro.utils.common.AuthHelper
import com.zalsalix.ext.gone
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class CourseHeaderView : FrameLayout {
    /**
     * Passing true for attach makes the inflated layout a child of this view at construction.
     */
    private val binding = DataBindingUtil.inflate<CourseHeaderBinding2>(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_course_header, this, true
    )
    var hasAuth: Boolean? = null


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Turning off child clipping lets child views draw outside this view's bounds.
        clipChildren = false
    }

    fun initHeader(authorized: Boolean, unit: Topic) {
        // A topicState of 0 dims the whole header to half opacity; any other state shows it fully.
        if (unit.topicState != 0) {
            alpha = 1f
        } else {
            alpha = 0.5f
        }
        binding.courseTitle.text = unit.title
        // indexInUnit is zero-based, so 0 is displayed as "1".
        binding.indexBoard.text = (unit.indexInUnit + 1).toString()
        // Works out to !isPro || authorized: free units always have access, and pro units have it
        // only when authorized is true.
        hasAuth = !unit.isPro || (unit.isPro && authorized)
        // The primary and gold locked styling applies only to a pro unit without access whose
        // state is not 0. A locked unit in state 0 falls through to the normal unit colors and has
        // its badge hidden.
        if (!hasAuth!! && unit.topicState != 0) {
            binding.vipLabel.visible()
            val colorPrimary = context.requireColor(R.color.colorPrimary)
            binding.courseTitle.setTextColor(context.requireColor(R.color.colorWhite))
            binding.titleLayout.setCardBackgroundColor(colorPrimary)
            binding.indexBg.setImageTintList(ColorStateList.valueOf(colorPrimary))
            binding.indexJoint.setImageTintList(ColorStateList.valueOf(context.requireColor(R.color.colorTextGold)))
            binding.indexBoard.setTextColor(context.requireColor(R.color.colorWhite))
        } else {
            val colorBorder = ColorResources.getBorderColor(context, unit.color)
            val colorTitle = ColorResources.getTitleColor(context, unit.color)
            binding.courseTitle.setTextColor(colorBorder)
            binding.titleLayout.setCardBackgroundColor(colorTitle)
            binding.indexBg.setImageTintList(ColorStateList.valueOf(colorTitle))
            binding.indexJoint.setImageTintList(ColorStateList.valueOf(colorTitle))
            binding.indexBoard.setTextColor(colorBorder)
            binding.vipLabel.gone()
        }
        val bagRes = CourseModeUtils.getKpBagRes(unit.color)
        binding.kpBags.setImageResource(bagRes)
        // invisible keeps the bag's space in the layout, so the header does not shift when no
        // items have been learned.
        if (unit.hasLearnedKps) {
            binding.kpBags.visible()
        } else {
            binding.kpBags.invisible()
        }
        binding.kpBags.setOnClickListener {
            // Access is checked here through AuthHelper, not through the authorized value given to
            // initHeader, so a membership change after setup takes effect on the next tap.
            if (unit.isPro && !AuthHelper.isPaidMember(context)) {
                PremiumNavigator.openPremiumFrom("course_paywall", false)
            } else {
                // Fills the string's placeholder with the one-based index; for example,
                // indexInUnit 2 gives "3".
                @SuppressLint("StringFormatInvalid") val name = String.format(
                    context.getString(
                        R.string.difficult_words_in_unit
                    ),
                    (unit.indexInUnit + 1).toString()
                )
                // Opens the list screen, passing the unit id and the formatted title as extras.
                ActivityUtil.startActivityWithParams(
                    DifficultKpListActivity::class.java, mapOf(
                        "intent_payload" to unit.id,
                        "intent_t_title" to name
                    )
                )
            }
        }
    }

    fun requireBag(): ImageView {
        return binding.kpBags
    }
}
