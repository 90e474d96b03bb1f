/*
 * Shows a streak count beside a fire image for one DayStreak: bind writes streakNum as text and
 * passes the whole DayStreak to intoStreakFire on the fire image.
 */
package com.teltatro.streak.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.bean.proguard.DayStreak
import com.teltatro.databinding.StreakBinding2
import com.zalsalix.ext.intoStreakFire

class StreakFireView : FrameLayout {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    private val binding = DataBindingUtil.inflate<StreakBinding2>(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.layout_streak_fire,
            this,
            true
    )

    fun bind(info: DayStreak) {
        binding.streakNum.text = info.streakNum.toString()
        binding.streakFire.intoStreakFire(info, true)
    }

    /**
     * TextView.setMinWidth takes pixels, so the number never shrinks narrower than this as its
     * digits change.
     */
    fun setStreakNumMinWidht(minWidth:Int){
        binding.streakNum.setMinWidth(minWidth)
    }
}
