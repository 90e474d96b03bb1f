/*
 * Shows a reward screen built from a UserItemRewardDetail passed under intent_payload. Only the
 * first entry of its rs list is used. That entry selects which background and whether the subtitle
 * are shown, and its count is placed into a title with that part highlighted. A background view
 * spins for as long as the screen exists. The next button posts a PayloadHolder on the default
 * EventBus.
 */
package com.teltatro.ending.fragments

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.GradientHeaderBinding
import com.teltatro.ending.PayloadHolder
import com.teltatro.utils.bussiness.UserItemUtils
import com.zalsalix.BaseFragment
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.requireColor
import com.zalsalix.utils.SpannableUtils
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class ItemRewardFragment : BaseFragment() {
    lateinit var vb: GradientHeaderBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        vb = DataBindingUtil.inflate(inflater, R.layout.gradient_header, container, false)
        initView()
        return vb.root
    }

    fun initView() {
        // The listener is set before the arguments check, so the button works even when there are
        // no arguments.
        vb.nextBtn.setOnClickListener(this::onCloseClick)

        val args = arguments ?: return
        // The cast is to a non-null type, so the payload must be present under this key and of
        // this type.
        val rewardList = args.getSerializable("intent_payload") as UserItemUtils.UserItemRewardDetail
        // If rs is empty, nothing below runs and the title keeps its layout text.
        rewardList.rs.firstOrNull()?.let { reward ->
            vb.gradientBgFirstTime.changVisible(reward.isFirstReward())
            vb.gradientBg2.changVisible(reward.isFirstReward().not())
            vb.subTitle.changVisible(reward.isFirstReward())
            vb.subTitle.setText(R.string.item_reward_subtitle)
            // Locale.US fixes how the count is formatted, whatever the device locale.
            val titleHighLight = String.format(Locale.US, requireContext().getString(R.string.item_reward_title_first_bonus), reward.count)

            val bg = vb.bg
            // The view makes one full turn every 6000 ms at constant speed because of the linear
            // interpolator. It repeats without end and starts after a 150 ms delay.
            val animator = ObjectAnimator.ofFloat(bg, View.ROTATION, 0f, 360f)
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.interpolator = LinearInterpolator()
            animator.duration = 6000
            animator.startDelay = 150
            animator.start()

            // The highlight text is embedded in the full title, so it can then be searched for to
            // find its span.
            val title = String.format(Locale.US, requireContext().getString(R.string.item_reward_title_first_time), titleHighLight)

            // When getIndexRange yields null, the title is set as plain text with no highlight.
            val ranges = SpannableUtils.getIndexRange(title, titleHighLight)
            ranges?.let {
                vb.title.text = SpannableUtils.highlightString(title, listOf(ranges), requireContext().requireColor(R.color.colorBlueShine))
            } ?: let {
                vb.title.text = title
            }
        }

    }

    private fun onCloseClick(view: View) {
        EventBus.getDefault().post(PayloadHolder())
    }
}
