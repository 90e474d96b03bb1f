/*
 * Rotates through a list of Comment reviews by showing two at a time in stacked slots and sliding
 * both up together on one reusable AnimatorSet. setWords loads the list and resets to the first
 * entry. animateNext binds the current and the following review, then starts the set. The set's
 * end listener advances the index and calls animateNext again, so the loop keeps running until its
 * listeners are removed. stop and pause break the loop, and resume restarts it from the current
 * index.
 */
package com.teltatro.hskreading.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.lesson.Comment
import com.teltatro.R
import com.teltatro.databinding.SelectReviewBinding
import com.teltatro.kotlin.utils.AnimatorUtils
import com.zalsalix.ext.dp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.visible

class SmoothScrollReviewsItem : FrameLayout {

    private val binding: SelectReviewBinding
    /**
     * One set is reused for every step, so animateNext clears and re-adds the listeners each time
     * and only the latest pair's callbacks run.
     */
    private val animatorSet = AnimatorSet()

    constructor(context: Context) : this(context, null)

    /**
     * Property initializers such as slideDistance run before this constructor body, so the slide
     * animators below get the 120dp value rather than zero.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = SelectReviewBinding.inflate(inflater, this, true)

        // Hold the current word, then slide both words up together
        val pulseAnimator = AnimatorUtils.createPulseAnimator(delay = 4000, target = this, 1f, 1f)
        // Each slot moves upward from translationY 0 to -slideDistance. animateNext and the end
        // listener put both slots back to 0 before the next run.
        val slideAnimatorOld = AnimatorUtils.createSlideAnimator(delay = 1000, target = binding.word1, floatDown = false, distancePx = 0f, targetDistancePx = -slideDistance)
        val slideAnimatorNew = AnimatorUtils.createSlideAnimator(delay = 1000, target = binding.word2, floatDown = false, distancePx = 0f, targetDistancePx = -slideDistance)
        val slideSet = AnimatorSet().apply {
            playTogether(slideAnimatorOld, slideAnimatorNew)
        }
        animatorSet.playSequentially(pulseAnimator, slideSet)
    }

    private val slideDistance = 120.dp * 1f

    private var currentIndex = 0
    private val words = arrayListOf<Comment>()

    /**
     * Replaces the list and restarts at index 0 without starting an animation. With an empty list
     * it also drops the loop listeners and hides both slots.
     */
    fun setWords(ws: List<Comment>) {
        words.clear()
        currentIndex = 0
        words.addAll(ws)
        if (ws.isEmpty()) {
            animatorSet.removeAllListeners()
            binding.word1.invisible()
            binding.word2.invisible()
        }
    }

    fun stop() {
        // Listeners are removed first so that end() cannot fire the onAnimationEnd that would call
        // animateNext and restart the loop.
        animatorSet.removeAllListeners()
        animatorSet.end()
    }

    /** Stops the rotation while the page is in the background; resume() continues it. */
    fun pause() {
        stop()
    }

    fun resume() {
        animateNext()
    }

    fun animateNext() {
        if (currentIndex < 0 || words.isEmpty() || words.lastIndex < currentIndex) {
            return
        }

        animatorSet.removeAllListeners()
        binding.word1.translationY = 0f
        binding.word2.translationY = 0f

        val currentWord: Comment = words[currentIndex]
        val nextIndex = nextIndex(currentIndex, words.size)
        if (nextIndex == -1) {
            return
        }

        val nextWord: Comment = words[nextIndex]
        binding.word1.bindReview(currentWord)
        binding.word2.bindReview(nextWord)

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                binding.word2.visible()
                binding.word1.visible()
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {

            }
        })

        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Move the next word into the first slot and continue with the following pair
                binding.word2.invisible()
                binding.word1.bindReview(nextWord)
                binding.word1.translationY = 0f
                binding.word2.translationY = 0f
                // Example with three words: index 2 advances to (2 + 1) % 3 = 0, so the rotation
                // wraps back to the first review.
                currentIndex = nextIndex(currentIndex, words.size)
                animateNext()
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })


        animatorSet.start()

    }

    /**
     * Returns -1 only for an empty list. With a single word the result is 0, so the same review is
     * bound to both slots.
     */
    private fun nextIndex(current: Int, size: Int): Int {
        if (size == 0) {
            return -1
        }
        return (current + 1) % size
    }

}
