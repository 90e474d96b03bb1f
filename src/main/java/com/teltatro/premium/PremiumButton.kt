/*
 * A card-shaped button that inflates its own content layout and scales itself on touch and release
 * through two inflated animators. It switches between a premium look and a default look. The
 * constructor aims both animators at this view, configures the skeleton child and starts in the
 * default look through setPremiumBg(false). setPremiumBg changes the skeleton's visibility, the
 * border background and the text color together, so the three stay in step. The setText overloads
 * write straight to the inner text view.
 */
package com.teltatro.premium

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.ValueAnimator
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ButtonSkeletonBinding
import com.zalsalix.ext.getDp
import com.zalsalix.ext.invisible
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.visible

class PremiumButton : CardView {

    /**
     * This is inflated with attachToRoot true, so the layout's views become children of this card.
     * As a property initializer it runs after the super call but before the secondary constructor
     * body, so binding is ready when that body uses it.
     */
    private val binding: ButtonSkeletonBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_premium_purchase_button,
        this,
        true
    )

    private var pressAnimator: Animator? = null

    private var releaseAnimator: Animator? = null

    /**
     * Each read calls crossThrough() on the skeleton again and returns that call's result, rather
     * than a stored animator.
     */
    val crossThroughAnimator: ValueAnimator
        get() = binding.skeleton.crossThrough()

    constructor(context: Context) : this(context, null)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        foreground = context.getDrawable(R.drawable.button_ripple)
        clipChildren = false
        pressAnimator = AnimatorInflater.loadAnimator(context, R.animator.scale_press_animator)
        releaseAnimator = AnimatorInflater.loadAnimator(context, R.animator.scale_release_animator)
        pressAnimator?.setTarget(this)
        releaseAnimator?.setTarget(this)
        binding.skeleton.usingCustomPath = true
        binding.skeleton.customType = 4
        setPremiumBg(false)
        cardElevation = getDp(2).toFloat()
        radius = getDp(27).toFloat()
    }

    /**
     * ACTION_DOWN starts the press animation, and ACTION_UP or ACTION_CANCEL starts the release
     * one. The event still goes on to CardView, so ripple and click handling keep working and its
     * result is returned.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressAnimator?.start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                releaseAnimator?.start()
            }
        }
        return super.onTouchEvent(event)
    }

    fun setPremiumBg(pp: Boolean){
        if(pp){
            binding.skeleton.visible()
        }else{
            binding.skeleton.invisible()
        }
        binding.buttonBorder.setBackgroundResource(if(pp) R.drawable.premium_button_bk else R.drawable.new_border_bk)
        binding.buttonText.setTextColor(requireColor(context, if (pp) R.color.colorPremiumLightP else R.color.colorAccent))
    }

    fun setText(resId: Int){
        binding.buttonText.setText(resId)
    }

    fun setText(text: SpannableString){
        binding.buttonText.text = text
    }

    fun setText(text: CharSequence){
        binding.buttonText.text = text
    }

}
