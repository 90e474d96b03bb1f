/*
 * Plays a Lottie unlock animation. When it ends, the lock is hidden, the first mShortCutIndex
 * topics from the course's filtered item list are taken and shuffled, and up to nine of them
 * become icons in a square layout. The icons slide from the center to fixed slots while the
 * content slides down. mUnlockLayoutSize, set in initView, is used by the end callback, so the
 * callback depends on initView having run first. The continue button posts a PayloadHolder.
 */
package com.teltatro.ending.fragments

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.databinding.UnlockScreenBinding
import com.teltatro.ending.PayloadHolder
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.ScreenUtils
import com.teltatro.utils.bussiness.TopicUtils
import com.teltatro.utils.common.NumberUtils
import com.teltatro.utils.common.PinyinTypefaceHelper
import com.teltatro.views.widgets.SimpleIcon
import com.teltatro.voice.tools.SoundEffectEngine
import com.zalsalix.BaseFragment
import org.greenrobot.eventbus.EventBus
import java.util.Collections
import kotlin.math.min
import kotlin.math.roundToInt

class ShortCutFragment : BaseFragment() {
    lateinit var vb: UnlockScreenBinding
    private var voicePlayer: SoundEffectEngine? = null
    /**
     * Pixel side of the square unlock layout. It is zero until initView sets it.
     */
    var mUnlockLayoutSize: Int = 0
    /**
     * Each slot's icon side, as a fraction of the layout side. The three ratio arrays are indexed
     * together by slot, and their nine entries cap the number of icons.
     */
    private val sizeRatios = floatArrayOf(
        0.26f, 0.14f, 0.16f, 0.15f, 0.28f, 0.22f, 0.24f, 0.14f, 0.22f
    )
    /**
     * Left edge of each slot, as a fraction of the layout side.
     */
    private val offsetXRatios = floatArrayOf(
        0.00f, 0.42f, 0.64f, 0.20f, 0.40f, 0.78f, 0.01f, 0.30f, 0.60f
    )
    /**
     * Top edge of each slot, as a fraction of the layout side.
     */
    private val offsetYRatios = floatArrayOf(
        0.15f, 0.12f, 0.20f, 0.46f, 0.36f, 0.38f, 0.64f, 0.70f, 0.64f
    )
    /**
     * The layout center in fractional units. Subtracting it turns slot coordinates into offsets
     * from the center, where icons start.
     */
    private val centerOffset = 0.5f

    private val unlockAnimator = AnimatorSet()
    /**
     * initView overwrites this with the argument value, or 0 if there is none.
     */
    var mShortCutIndex: Int = -1;
    var mCourseId: String = CourseUtils.getCurrentCourseId()
    /**
     * Resolved when the fragment is constructed, from the course that is current at that moment.
     */
    var mCourseStructureManager =
        CourseConfig.getCourseInfoById(mCourseId).dataSource

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        vb = DataBindingUtil.inflate(inflater, R.layout.unlock_screen, container, false)
        initView()
        return vb.root
    }

    fun initView() {
        // A missing value gives 0, which produces no icons; only the content slide runs.
        mShortCutIndex = arguments?.getInt("sc_index", 0) ?: 0

        vb.continueButton.setOnClickListener (this::onCloseClick)

        vb.title.setText(R.string.short_cut_sunlock)
        vb.subtitle.setText(R.string.short_cut_des)

        voicePlayer = SoundEffectEngine.getInstance(requireContext())
        voicePlayer?.preloadType(5)
        voicePlayer?.playType5()

        // For example, a screen 1080 px wide gives 864 px.
        mUnlockLayoutSize = (ScreenUtils.getScreenWidth() * 0.8F).roundToInt()
        vb.unlockLayout.layoutParams.apply {
            width = mUnlockLayoutSize
            height = mUnlockLayoutSize
            // The modified params are assigned back so the new size takes effect.
            vb.unlockLayout.layoutParams = this
        }

        PinyinTypefaceHelper.getInstance(requireContext()).setBoldTypeface(vb.title)

        vb.lockView.setAnimation("lottie/shortcut_unlock.json");
        // The listener is registered before playAnimation, so the end callback is guaranteed to
        // fire.
        vb.lockView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // NOP
            }

            override fun onAnimationEnd(animator: Animator) {
                vb.lockView.visibility = View.INVISIBLE

                if (mShortCutIndex < 0) {
                    return
                }

                val topics = ArrayList<Topic>()

                val items = mCourseStructureManager.listItems(requireContext(), mCourseId)
                val targetItems = TopicUtils.filterTopicsByStateAndType(items, 0, 0)

                // Takes topics in list order, so targetItems needs at least mShortCutIndex
                // entries.
                for (i in 0 until mShortCutIndex) {
                    topics.add(targetItems[i])
                }

                Collections.shuffle(topics, NumberUtils.getRandomSeed())
                // Capped at nine because the ratio arrays have nine slots.
                val ll = min(9, topics.size)

                val animatorSet = ArrayList<Animator>()
                for (i in 0 until ll) {
                    val iconView = SimpleIcon(requireContext())
                    iconView.setTopic(topics[i])

                    // Adding 0.5 before truncating rounds to the nearest pixel. For example, 864 ×
                    // 0.26 = 224.64 gives 225.
                    val size = (mUnlockLayoutSize * sizeRatios[i] + 0.5f).toInt()
                    iconView.layoutParams = RelativeLayout.LayoutParams(size, size).apply {
                        // Every icon starts at the center, so the translations below are measured
                        // from there.
                        addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                    }

                    // For slot 0: 0.00 + 0.13 − 0.5 = −0.37, which is about −320 px at 864. For y:
                    // 0.15 + 0.13 − 0.5 = −0.22, about −190 px.
                    val targetX = offsetXRatios[i] + sizeRatios[i] * 0.5f - centerOffset
                    val targetY = offsetYRatios[i] + sizeRatios[i] * 0.5f - centerOffset

                    val xAnimator = ObjectAnimator.ofFloat(iconView, "translationX", 0f, targetX * mUnlockLayoutSize)
                    val yAnimator = ObjectAnimator.ofFloat(iconView, "translationY", 0f, targetY * mUnlockLayoutSize)
                    val iconAnimator = AnimatorSet()
                    iconAnimator.playTogether(xAnimator, yAnimator)
                    // Each icon move takes 200 ms. The content slide keeps the animator's default
                    // duration.
                    iconAnimator.duration = 200
                    animatorSet.add(iconAnimator)

                    vb.unlockLayout.addView(iconView)
                }
                // The content moves down by 13% of the layout side, which is about 112 px at 864.
                val contentAnimator = ObjectAnimator.ofFloat(vb.contentLayout, "translationY", 0f, (0.13f * mUnlockLayoutSize))
                animatorSet.add(contentAnimator)

                // All icon moves and the content slide start at the same time.
                unlockAnimator.playTogether(animatorSet)
                unlockAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        vb.scUnlockBg.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // NOP
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        // NOP
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        // NOP
                    }

                })
                unlockAnimator.start()
            }

            override fun onAnimationCancel(animator: Animator) {
                // NOP
            }

            override fun onAnimationRepeat(animator: Animator) {
                // NOP
            }
        })

        // Everything in the end callback waits for this playback to finish.
        vb.lockView.playAnimation()
    }

    private fun onCloseClick(view: View) {
        EventBus.getDefault().post(PayloadHolder())
    }
}
