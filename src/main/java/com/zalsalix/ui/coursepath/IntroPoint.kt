/*
 * Draws an intro stage's point. It shows either a static locked icon or a Lottie animation, chosen
 * by the stage's type and state. setUp stores the stage and colour, and updateIconState then picks
 * the icon drawable and the visible layer. State 4 switches to the gold challenge assets, and
 * other non-zero states use the normal ones. currentAnimation caches the loaded asset path so
 * setAnimation runs only when the asset changes, and isNormal tracks which asset set is active.
 * Presses run scale animators on the inner point view.
 */
package com.zalsalix.ui.coursepath

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.databinding.LockStateBinding
import com.zalsalix.ext.darkModeValue
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import app.course2.Stage

class IntroPoint @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : BasePointView(context, attrs) {
    private val binding: LockStateBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, R.layout.layout_path_intro_point, this, true
    )
    private var colorCode = 0
    /**
     * Set to false by setIconChanllenge. The non-zero, non-4 branch of updateIconState sets it
     * back to true and forces a reload.
     */
    private var isNormal = true
    /**
     * Asset path of the last setAnimation call, null before the first one.
     */
    private var currentAnimation: String? = null

    /**
     * A null or unknown type falls back to the hanzi asset. challengeAnimation uses the same
     * mapping for the gold files.
     */
    private fun normalAnimation(type: String?): String {
        return when (type) {
            "immerse_intro" -> "lottie/immerse_intro.json"
            "story_intro" -> "lottie/story_intro.json"
            else -> "lottie/hanzi_intro.json"
        }
    }

    private fun challengeAnimation(type: String?): String {
        return when (type) {
            "immerse_intro" -> "lottie/immerse_intro_gold.json"
            "story_intro" -> "lottie/story_intro_gold.json"
            else -> "lottie/hanzi_intro_gold.json"
        }
    }

    private var mScaleDownAnimator: Animator?
    private var mScaleUpAnimator: Animator?


    private fun playUnlockAnimation(force: Boolean = false) {
        // With no curStage, or a null type, this uses "hanzi_intro".
        val type = kotlin.run { curStage?.type } ?: "hanzi_intro"
        val asset = normalAnimation(type)
        // force reloads even when the path matches. Without force, only a changed path reloads.
        if (force || currentAnimation != asset) {
            currentAnimation = asset
            binding.unlockState.setAnimation(asset)
        }
        // Plays on every call, whether or not the asset was reloaded.
        binding.unlockState.playAnimation()
    }


    init {
        mScaleDownAnimator = AnimatorInflater.loadAnimator(context, R.animator.scale_down)
        mScaleUpAnimator = AnimatorInflater.loadAnimator(context, R.animator.scale_up)
        // Both animators scale the inner pointView, not this view.
        mScaleDownAnimator?.setTarget(binding.pointView)
        mScaleUpAnimator?.setTarget(binding.pointView)
        // Shows the hanzi icon before setUp supplies a stage.
        updateLockDrawable("hanzi_intro")
    }

    fun getColorCode(): Int {
        return colorCode
    }

    fun setColorCode(colorCode: Int) {
        this.colorCode = colorCode
    }

    fun isNormal(): Boolean {
        return isNormal
    }

    fun setNormal(isNormal: Boolean) {
        this.isNormal = isNormal
    }

    /**
     * Example: two refreshes in state 4. The first sets isNormal to false, loads the gold asset
     * and plays. The second finds isNormal false and the same path, so nothing restarts.
     */
    public override fun setIconChanllenge(isChanllenge: Boolean, callback: (() -> Unit)?) {
        val type = kotlin.run { curStage?.type } ?: "hanzi_intro"
        val asset = challengeAnimation(type)
        if (isNormal || currentAnimation != asset) {
            isNormal = false
            if (currentAnimation != asset) {
                currentAnimation = asset
                binding.unlockState.setAnimation(asset)
            }
            binding.unlockState.playAnimation()
        }
    }

    /**
     * Stores the stage before updateIconState, because it reads curStage and does nothing while
     * that is null.
     */
    override fun setUp(topic: Topic, stage: Stage, isLeft: Boolean) {
        curStage = stage
        colorCode = topic.color
        updateIconState()

    }

    /**
     * There is no progress animation here, so the end callback runs at once.
     */
    public override fun animateProgress(progressAnimationEnd: () -> Unit) {
        progressAnimationEnd()
    }

    public override fun refreshPoint() {
        updateIconState()
    }

    /**
     * Each type maps to a pair of drawables, with the same hanzi fallback. darkModeValue picks
     * which of the pair lockState shows.
     */
    private fun updateLockDrawable(type: String?) {
        val (lockRes, unlockedRes) = when (type) {
            "immerse_intro" -> R.drawable.im_icon to R.drawable.im_icon_d
            "story_intro" -> R.drawable.st_icon to R.drawable.st_icon_d
            else -> R.drawable.ha_icon to R.drawable.ha_icon_d
        }
        binding.lockState.setImageResource(darkModeValue(lockRes, unlockedRes))
    }

    fun updateIconState() {
        curStage?.let { stage ->
            updateLockDrawable(stage.type)

            // 0 shows the static icon, 4 the gold animation, and any other value the normal
            // animation.
            when (stage.state) {
                0 -> {
                    binding.unlockState.gone()
                    binding.lockState.visible()
                }
                4 -> {
                    binding.unlockState.visible()
                    binding.lockState.gone()
                    setIconChanllenge(false)
                }
                else -> {
                    binding.unlockState.visible()
                    binding.lockState.gone()

                    if (!isNormal) {
                        isNormal = true
                        playUnlockAnimation(force = true)
                    } else {
                        playUnlockAnimation()
                    }
                }
            }
        }
    }

    /**
     * 按下时播放缩小动画，抬起或取消时播放放大动画。
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> mScaleDownAnimator?.start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mScaleUpAnimator?.start()
        }
        // The superclass still receives every event, so click handling is unaffected.
        return super.onTouchEvent(event)
    }
}
