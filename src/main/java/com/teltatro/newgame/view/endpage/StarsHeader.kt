/*
 * Builds the header of an end page, with titles, an optional XP panel and a star animation.
 * Callers choose the animation. setStart plays riveStars up to a marker named after the star
 * count, while showLottieView switches to the separate lottie view and moves mainContainer down to
 * a 50dp top margin.
 */
package com.teltatro.newgame.view.endpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.airbnb.lottie.LottieAnimationView
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.databinding.ExpBinding
import com.zalsalix.ext.dp
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class StarsHeader @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : FrameLayout(context, attrs) {

    private val binding: ExpBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.exp,
        this,
        true
    )

    /**
     * These getters expose the bound views so callers can set them up directly.
     */
    val lottieView: LottieAnimationView get() = binding.lottieView
    val title: TextView get() = binding.title

    fun setTitles(title: CharSequence, subTitle: CharSequence?) {
        binding.title.text = title
        binding.subTitle.text = subTitle
        // A null subtitle clears the text and hides the view; a non-null one only sets the text.
        if (subTitle == null) {
            binding.subTitle.gone()
        }
    }

    fun showLottieView() {
        binding.lottieView.visible()
        binding.riveStars.gone()
        (binding.mainContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            setMargins(leftMargin, 50.dp, rightMargin, bottomMargin)
        }
    }

    fun setLessonStaticEntity(lessonSummary: LessonSummary?) {
        if (lessonSummary != null) {
            binding.expView.initXP(lessonSummary)
            binding.expView.playAnimation(500)
        } else {
            binding.expView.gone()
        }
    }

    fun setStart(count: Int) {
        // A count below 1 returns early, so no star animation is set or played.
        if (count < 1) {
            return
        }
        // The count is passed as a marker name; for example, 3 becomes "3", and playback waits for
        // the composition to load.
        binding.riveStars.setMaxFrame(count.toString())
        binding.riveStars.addLottieOnCompositionLoadedListener {
            binding.riveStars.playAnimation()
        }
    }

}
