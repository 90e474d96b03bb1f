/*
 * Review card view that inflates ReviewCardBinding into itself and lets its owner set the count,
 * the lowercase title, the try button's label and click handling. finshed switches to a completed
 * look, and toUnFinished brings the hidden views back. enable and disable decide whether the card
 * and its button respond.
 */
package com.zalsalix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ReviewCardBinding
import com.zalsalix.ext.getDp
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible
import java.util.Locale

class ReviewSquare : FrameLayout {

    private val binding: ReviewCardBinding

    constructor(context: Context) : this(context, null)
    /**
     * Inflating with attachToRoot true makes the card layout a child of this FrameLayout.
     * clipChildren false lets children draw beyond their own bounds. The default title is the
     * reviewing_no string.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ReviewCardBinding.inflate(inflater, this, true)

        clipChildren = false

        binding.apply {
            reviewWordTxt.text = context.getString(R.string.reviewing_no).lowercase(Locale.ROOT)
        }
    }

    fun setCount(count :Int){
        binding.reviewNum.text = count.toString()
    }

    /**
     * Lowercased with Locale.ROOT, like the default title, so the result does not depend on the
     * device locale's case rules.
     */
    fun setTitle(title :String){
        binding.reviewWordTxt.text = title.lowercase(Locale.ROOT)
    }

    fun hideMode(){
        binding.reviewModeBtn.gone()
    }

    fun requireModeBtn(): ImageView {
        return binding.reviewModeBtn
    }

    fun intoStudy() {
        binding.tryBtn.setText(R.string.try_in_detail)
    }

    fun intoImmerse(){
        binding.tryBtn.setText(R.string.to_deep)
    }

    /**
     * One listener serves both the card body and the try button, so a tap on either runs the same
     * handler.
     */
    fun setClick(lis : View.OnClickListener) {
        binding.cardMain.setOnClickListener(lis)
        binding.tryBtn.setOnClickListener(lis)
    }

    fun setRightCard(){
        binding.decor.setImageResource(R.drawable.right_card_decor)
    }
    /**
     * The flag only picks between two completed looks. true hides the border and keeps the card
     * enabled, clickable and raised by 2.getDp. false shows the border and makes the card
     * disabled, unclickable and flat. Both hide the count, title and try button.
     */
    fun finshed(finish :Boolean,text :String){
        binding.finishIcon.visible()
        binding.finishText.visible()

        if(finish){
            binding.finishBoarder.gone()
            binding.cardMain.isEnabled = true
            binding.cardMain.isClickable = true
            binding.cardMain.cardElevation = 2.getDp.toFloat()
        }else{
            binding.finishBoarder.visible()
            binding.cardMain.isEnabled = false
            binding.cardMain.isClickable = false
            binding.cardMain.cardElevation = 0.getDp.toFloat()
        }

        binding.finishText.text = text
        binding.tryBtn.gone()
        binding.reviewNum.gone()
        binding.reviewWordTxt.gone()
    }

    /**
     * Restores the views and the 2.getDp elevation that finshed changed, but leaves the card's
     * enabled and clickable state as it was.
     */
    fun toUnFinished(){
        binding.finishIcon.gone()
        binding.finishBoarder.gone()
        binding.finishText.gone()
        binding.cardMain.cardElevation = 2.getDp.toFloat()
        binding.tryBtn.visible()
        binding.reviewNum.visible()
        binding.reviewWordTxt.visible()
    }

    fun disable() {
        binding.cardMain.isEnabled = false
        binding.cardMain.isClickable = false
        binding.tryBtn.updateState(2)
    }

    fun enable(){
        binding.cardMain.isEnabled = true
        binding.cardMain.isClickable = true
        binding.tryBtn.updateState(1)
    }
}
