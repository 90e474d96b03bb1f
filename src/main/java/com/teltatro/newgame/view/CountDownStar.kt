/*
 * Shows three stars whose active states mirror starCount, from 0 to 3. decrementStars animates the
 * star that goes out, while resetStars relights all three without animation.
 */
package com.teltatro.newgame.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.GameStarsBinding

class CountDownStar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding =
        DataBindingUtil.inflate<GameStarsBinding>(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.countdown_star_in_headerbar, this, true)

    /**
     * This is kept in step by setStarCount, so decrementStars counts down from whatever value was
     * last set.
     */
    private var starCount=3

    init {
        binding.thirdStar.setStarDrawables(2131231932, 2131231933, true)
        binding.secondStar.setStarDrawables(2131231932, 2131231933, true)
        binding.firstStar.setStarDrawables(2131231932, 2131231933, true)
    }

    fun decrementStars() {
        // The count is clamped at zero, so extra calls at zero redraw the all-off state instead of
        // going negative.
        starCount--
        if (starCount<0) starCount=0
        setStarCount(starCount, true)
    }
    fun resetStars(){
        starCount=3
        setStarCount(starCount, false)
    }

    /**
     * A count outside 0..3 matches no branch, so no star changes, but starCount still stores that
     * value, and decrementStars will later move down from it.
     */
    fun setStarCount(count:Int,animate:Boolean) {
        starCount=count
        when(count) {
            3 -> {
                binding.thirdStar.setActive(true)
                binding.secondStar.setActive(true)
                binding.firstStar.setActive(true)
            }
            2 -> {
                binding.thirdStar.setActive(true)
                binding.secondStar.setActive(true)
                // Only the star that changes on a one-step decrement gets the animate flag; the
                // other stars are set without it.
                binding.firstStar.setActive(false, animate)
            }
            1 -> {
                binding.thirdStar.setActive(true)
                binding.secondStar.setActive(false, animate)
                binding.firstStar.setActive(false)
            }
            0 -> {
                binding.thirdStar.setActive(false)
                binding.secondStar.setActive(false)
                binding.firstStar.setActive(false)
            }
        }
    }
}
