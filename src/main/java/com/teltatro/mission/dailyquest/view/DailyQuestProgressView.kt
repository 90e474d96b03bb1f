/*
 * Shows daily quest progress in one of two looks: in progress, with a small bag, dark background
 * and progress text, or completed, with a full bag, green background and check mark. setProgress
 * builds a DailyQuestProgressViewState from the counts and an optional explicit state, then passes
 * it to showState, which applies it to the inflated views.
 */
package com.teltatro.mission.dailyquest.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.databinding.ProgressBagBinding

class DailyQuestProgressView : FrameLayout {
    private val binding: ProgressBagBinding = DataBindingUtil.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        R.layout.layout_daily_quest_progress_view,
        this,
        true
    )

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setProgress(
        current: Int,
        target: Int,
        progressState: DailyQuestProgressViewState.ProgressState? = null,
    ) {
        // Goes through the same showState path as a state built by the caller; progressState
        // defaults to null.
        showState(DailyQuestProgressViewState.create(current, target, progressState))
    }

    fun showState(state: DailyQuestProgressViewState) {
        // Each branch sets the icon, background and both visibilities, so switching a reused view
        // between states leaves nothing from the previous look.
        when (state.state) {
            DailyQuestProgressViewState.ProgressState.IN_PROGRESS -> {
                binding.bagIcon.setImageResource(R.drawable.daily_bag_small)
                binding.progressContainer.setBackgroundResource(R.drawable.bg_black_radius8_bottom)
                binding.progressText.visibility = VISIBLE
                binding.progressText.text = state.progressText
                binding.completeCheck.visibility = GONE
            }
            DailyQuestProgressViewState.ProgressState.COMPLETED -> {
                binding.bagIcon.setImageResource(R.drawable.daily_bag_full)
                binding.progressContainer.setBackgroundResource(R.drawable.bg_green_radius8_bottom)
                binding.progressText.visibility = GONE
                binding.completeCheck.visibility = VISIBLE
            }
        }
    }
}
