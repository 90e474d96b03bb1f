/*
 * Shows a like/dislike toggle with a vote count, inflating its own layout into this FrameLayout.
 * like() and dislike() move currentState between none, like and dislike. Each one shifts count by
 * the matching amount, redraws the icons and the number, then bounces the button that was pressed.
 * update() loads a count and state from outside and redraws without animating. getLikeBtn and
 * getDislikeBtn return the inflated buttons themselves.
 */
package com.teltatro.ui.comment.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.LikeDislikeBinding
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class LikeAndDisLikeView : FrameLayout {

    /**
     * The state values equal each vote's share of the count, so each transition changes count by
     * newState minus oldState: like to dislike is -1 - 1 = -2.
     */
    companion object {
        const val STATE_LIKE = 1
        const val STATE_DISLIKE = -1
        const val STATE_NONE = 0
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * attachToRoot is true, so the layout's views become children of this view; the inflate runs
     * during construction, after the superclass constructor.
     */
    private val binding: LikeDislikeBinding = DataBindingUtil.inflate(
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater),
        R.layout.layout_like_and_dislike,
        this,
        true
    )

    /**
     * Changed only by like, dislike and update, and it can go negative: count 0 in STATE_NONE
     * becomes -1 after dislike().
     */
    private var count = 0
    /**
     * Assigning this directly does not redraw. A value other than the three constants matches no
     * branch here, in like(), dislike() or refreshViews().
     */
    var currentState: Int = STATE_NONE

    /**
     * Both axes grow to 1.4, dip to 0.8 and end at 1.0 over 500 ms, so the view returns to its
     * normal size; each call builds a new AnimatorSet.
     */
    private fun bounce(target: View) {
        val scalerX = ObjectAnimator.ofFloat(
            target,
            "scaleX",
            1.0f,
            1.4f,
            0.8f,
            1.0f
        )
        val scalerY = ObjectAnimator.ofFloat(
            target,
            "scaleY",
            1.0f,
            1.4f,
            0.8f,
            1.0f
        )
        val set = AnimatorSet()
        set.setDuration(500)
        set.playTogether(scalerX, scalerY)
        set.start()
    }

    /**
     * The grey comes from the theme attribute; tint and drawable are both set for each state, so
     * every redraw replaces whatever the previous state left.
     */
    private fun refreshViews() {
        binding.counts.text = count.toString()
        val grayColor = context.requireAttrColor(R.attr.identifierColor)
        when (currentState) {
            STATE_NONE -> {
                binding.likeBtn.imageTintList = ColorStateList.valueOf(grayColor)
                binding.dislikeBtn.imageTintList = ColorStateList.valueOf(grayColor)
                binding.likeBtn.setImageResource((R.drawable.ic_like_gray))
                binding.dislikeBtn.setImageResource((R.drawable.ic_like_gray))
            }
            STATE_LIKE -> {
                binding.likeBtn.imageTintList = ColorStateList.valueOf(context!!.requireColor(R.color.brightRed))
                binding.dislikeBtn.imageTintList = ColorStateList.valueOf(grayColor)
                binding.likeBtn.setImageResource((R.drawable.ic_like_red))
                binding.dislikeBtn.setImageResource((R.drawable.ic_like_gray))
            }
            STATE_DISLIKE -> {
                binding.likeBtn.imageTintList = ColorStateList.valueOf(grayColor)
                binding.dislikeBtn.imageTintList = ColorStateList.valueOf(context!!.requireColor(R.color.warmGray5))
                binding.likeBtn.setImageResource((R.drawable.ic_like_gray))
                binding.dislikeBtn.setImageResource((R.drawable.ic_like_red))
            }
        }
    }

    /**
     * Example: count 5 liked, dislike() gives 3 disliked; a second dislike() gives 4 with no vote.
     */
    fun dislike() {
        when (currentState) {
            STATE_NONE -> {
                currentState = STATE_DISLIKE
                count--
            }
            STATE_LIKE -> {
                currentState = STATE_DISLIKE
                count -= 2
            }
            STATE_DISLIKE -> {
                currentState = STATE_NONE
                count++
            }
        }
        refreshViews()
        bounce(binding.dislikeBtn)
    }

    /**
     * The caller must pass a matching count and state, since nothing here checks them against each
     * other.
     */
    fun update(count: Int, state: Int) {
        this.count = count
        currentState = state
        binding.counts.text = count.toString()
        refreshViews()
    }

    /**
     * Example: count 3 disliked, like() gives 5 liked; a second like() gives 4 with no vote.
     */
    fun like() {
        when (currentState) {
            STATE_NONE -> {
                currentState = STATE_LIKE
                count++
            }
            STATE_LIKE -> {
                currentState = STATE_NONE
                count--
            }
            STATE_DISLIKE -> {
                currentState = STATE_LIKE
                count += 2
            }
        }
        refreshViews()
        bounce(binding.likeBtn)
    }

    fun getDislikeBtn(): ImageView = binding.dislikeBtn
    fun getLikeBtn(): ImageView = binding.likeBtn
}
