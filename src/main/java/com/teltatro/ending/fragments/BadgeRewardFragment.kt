/*
 * Shows one earned badge, found by looking up the String key under "intent_payload" in
 * BadgeUtils.currentBadges. It plays sound type 8 and runs a staged entrance animation. initView
 * fills the share card, the badge view and the subtitle, and picks a random title. It wires the
 * continue button to post a PayloadHolder on the default EventBus and the side button to
 * shareBadge. onDestroy dismisses any open share dialog and drops the sound engine reference.
 */
package com.teltatro.ending.fragments

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.databinding.LevelBadgeBinding5
import com.teltatro.ending.PayloadHolder
import com.teltatro.kotlin.utils.AnimatorUtils
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.BaseFragment
import com.zalsalix.ui.share.ShareDialog
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class BadgeRewardFragment : BaseFragment(){
    lateinit var vb: LevelBadgeBinding5
    var soundManager: SoundEffectEngine? = null
    var shareDialog: ShareDialog? = null

    /**
     * Saves the share card locally before building the dialog around it. The dialog is shown only
     * while the fragment is added, though it is stored either way so onDestroy can dismiss it.
     */
    fun shareBadge()
    {
        vb.shareCard.saveToLocal()

        shareDialog = ShareDialog.Builder(requireContext(),
            vb.shareCard,
            View.OnClickListener { }).create()
        if (isAdded) {
            shareDialog?.show()
        }
    }

    fun initView()
    {
        soundManager = SoundEffectEngine.getInstance(requireContext())
        // The sound is preloaded and then played at once, and playTypeIfValid decides whether it
        // actually plays.
        soundManager?.preloadType(8)
        soundManager?.playTypeIfValid(8);
        setStatusBarHeight(vb.stepView);
        // If arguments are null or no badge matches the key, the share card, badge view and
        // subtitle are left as inflated.
        arguments?.let{
            it.getSerializable("intent_payload") as String
        }?.let{
            BadgeUtils.currentBadges[it]
        }?.let {
            vb.shareCard.setContent(it)
            vb.badgeView.setBadge(it)
            val badgeName = requireContext().getString(it.config.titleRes)
            // At max level the title string gets only the badge name. Otherwise it gets the
            // current level and then the name, both formatted with Locale.US.
            vb.subTitle.text = if(it.isMaxLevel())
                String.format(Locale.US, requireContext().getString(R.string.level_badge_title_2),badgeName)
            else String.format(Locale.US, requireContext().getString(R.string.level_badge_title_1),
                it.currentLevel.toString(),
                badgeName)
        }

        vb.continueButton.requireMainButton()
            .setOnClickListener { EventBus.getDefault().post(PayloadHolder()) }

        vb.title.setText(listOf(R.string.badge_notice_1, R.string.badge_notice_2, R.string.badge_notice_3).random())
        vb.continueButton.requireMainButton()
            .setText(R.string.continue_text)
        vb.continueButton.requireSideButton()
            .setImgDrawable(R.drawable.ic_share_icon)
        vb.continueButton.requireSideButton()
            .setOnClickListener { shareBadge()}



        // Hidden first so the level view stays invisible during the 300 ms start delay, until
        // levelAnim fades it in.
        vb.badgeView.getLvView().alpha = 0f
        // The light stays transparent until about 990 ms (0.66 of 1500) and then fades in by 1500
        // ms.
        val backgroundAnim = AnimatorUtils.fadeKeyframes(1500, vb.light,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.66f, 0f),
            Keyframe.ofFloat(1f, 1f))

        // The badge holds at 0.2 scale until about 495 ms, overshoots to 1.1 by about 990 ms and
        // settles at 1.0 at 1500 ms.
        val badgeAnim = AnimatorUtils.createScaleAnimator(1500, vb.badgeView,
            Keyframe.ofFloat(0f, 0.2f),
            Keyframe.ofFloat(0.33f, 0.2f),
            Keyframe.ofFloat(.66f, 1.1f),
            Keyframe.ofFloat(1f, 1f)
        )

        // Badge, title and subtitle fades each stay hidden for 500 ms and are fully visible at
        // 1000 ms.
        val cloudAnim = AnimatorUtils.fadeKeyframes(1000, vb.badgeView,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.5f, 0f),
            Keyframe.ofFloat(1f, 1f))

        val levelAnim = AnimatorUtils.fadeKeyframes(1500, vb.badgeView.getLvView(),
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.66f, 0f),
            Keyframe.ofFloat(1f, 1f))

        val titleAnim = AnimatorUtils.fadeKeyframes(1000, vb.title,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.5f, 0f),
            Keyframe.ofFloat(1f, 1f))

        val subTitleAnim = AnimatorUtils.fadeKeyframes(1000, vb.subTitle,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.5f, 0f),
            Keyframe.ofFloat(1f, 1f))

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(backgroundAnim, badgeAnim, cloudAnim, levelAnim, titleAnim, subTitleAnim)
        // Every animator is offset by 300 ms, so for example the light begins to appear at about
        // 1290 ms after start.
        animatorSet.startDelay = 300
        animatorSet.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        vb = DataBindingUtil.inflate(inflater, R.layout.fragment_badge_reward, container, false)
        initView()

        return vb.root
    }

    override fun onDestroy() {
        super.onDestroy()
        shareDialog?.dismiss()
        soundManager = null
    }
}
