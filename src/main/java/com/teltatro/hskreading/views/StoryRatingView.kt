/*
 * Star rating panel that records the last star tapped and exposes its continue and review buttons
 * so the host can attach their actions.
 */
package com.teltatro.hskreading.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.RateStarReviewBinding
import com.zalsalix.ui.common.HCButton

class StoryRatingView : FrameLayout {

    private val binding: RateStarReviewBinding

    /**
     * Stays 0 until a star is tapped. Only the star callback changes it, and outside code can read
     * it but not set it.
     */
    var rating = 0
        private set

    /**
     * Both getters read through the binding on each access.
     */
    val continueBtn: HCButton get() = binding.continueButton
    val reviewBtn: LinearLayout get() = binding.reviewButton

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_story_rating_view, this, true)

        binding.rateStar.setOnStarClickCallBack {
            rating = it
        }
    }

}
