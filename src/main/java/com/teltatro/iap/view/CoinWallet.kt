/*
 * Shows a coin balance read from UserRepository, either set at once or counted toward a new value
 * by a short ValueAnimator. displayedAmount is the shared state. showAmount sets it directly, and
 * animateToAmount moves it to its end value before the animation starts. refreshAmount and
 * deductCoins both work through these two methods. Only one animator is kept: starting another or
 * detaching the view cancels the old one, and its cancel listener writes the stored end value into
 * the text.
 */
package com.teltatro.iap.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.AppResources
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.CoinBinding
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.utils.TenPercentInterpolator

class CoinWallet  : FrameLayout {
    private val coinRepo = UserRepository()

    /**
     * Holds the value the wallet ends on, not the number shown partway through an animation.
     */
    private var displayedAmount = 0
    var coinAmount: Int
        get() {
            return displayedAmount
        }
        set(value) {
            displayedAmount = value
        }


    private var animator: ValueAnimator? = null
    /**
     * Adds target to the current value and counts the text up or down to the sum over 300 ms; for
     * example, 100 plus 20 animates from 100 to 120.
     */
    fun animateToAmount(target: Int) {
        val last = displayedAmount
        val newAmount = last + target
        // Cancelling here fires the old listener before displayedAmount changes, so the text lands
        // on the old animation's end, which is also where the new animation starts.
        animator?.cancel()

        animator = ValueAnimator.ofInt(last, newAmount)
        this.animator?.let {
            it.interpolator = TenPercentInterpolator()
            it.duration = 300
            it.addUpdateListener { animator ->
                val animatedValue = animator.animatedValue as Int
                binding.coinNum.setText(animatedValue.toString())
            }
            it.addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {

                }

                // coinAmount already holds the end value, because it is set before start, so a
                // cancelled count jumps straight to its result.
                override fun onAnimationCancel(animation: Animator) {
                    binding.coinNum.setText(coinAmount.toString())
                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
        }

        // Set before start so coinAmount and any later call see the end value at once.
        displayedAmount = newAmount
        animator?.start()
    }

    fun showAmount(sum: Int) {
        displayedAmount = sum
        binding.coinNum.setText(sum.toString())
    }

    fun refreshAmount(animate: Boolean = false) {
        if(animate) {
            // Taking the difference makes the count end exactly at the stored balance: shown 80
            // and stored 100 give target 20.
            val target = coinRepo.coinAmount - displayedAmount
            animateToAmount(target)
        }
        else{
            val sum = coinRepo.coinAmount
            showAmount(sum)
        }
    }

    // Shows the stored balance minus num, then counts up to the stored balance.
    fun deductCoins(num: Int) {
        val sum = coinRepo.coinAmount
        // Clamps num to the range 0..balance. With balance 50, num 80 gives 50, which shows 0 and
        // then counts to 50; num -5 gives 0, which just shows 50.
        val change = num.coerceAtLeast(0).coerceAtMost(sum)
        if(change > 0) {
            showAmount(sum - change)
            animateToAmount(change)
        }else{
            showAmount(sum)
        }
    }

    private val binding: CoinBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_coin_wallet, this, true)

        // Index 0 of the styled attributes is read as a flag that paints the background with
        // colorPrimary; the TypedArray must be recycled after reading.
        val attribute = context.obtainStyledAttributes(attr, AppResources.StyleableAttrs.CoinWallet)
        val displayBg = attribute.getBoolean(0, false)
        if(displayBg) {
            val colored = requireAttrColor(context,R.attr.colorPrimary)
            binding.bgContainer.setBackgroundColor(colored)
        }
        attribute.recycle()
    }

    /**
     * Cancelling stops callbacks to a detached view, and the cancel listener still writes the
     * final amount.
     */
    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }


}
