/*
 * Shows an end-of-session dialog anchored to the bottom, which neither outside taps nor the back
 * key close. Each of its three buttons posts an ActionEvent with its own actionId on the default
 * EventBus and then dismisses. The next button's visibility follows the negated boolean payload. A
 * star tap opens a TTRateDialog as a child carrying the intent_l_id value, the score and a file
 * name, and its finishCall hides rateLayout here. The stars start animating 400 ms after initView.
 */
package com.teltatro.hc3.tt

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import action.ActionEvent
import com.teltatro.databinding.RateDialogBinding3
import com.teltatro.utils.FileUtils2
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.gone
import com.zalsalix.ui.base.BaseDialogFragment
import org.greenrobot.eventbus.EventBus

class TTEndingDialog : BaseDialogFragment<RateDialogBinding3>() {

    override fun initView() {
        val binding = vb ?: return

        setOutsideCanclable(false)
        setCancelable(false)

        val args = arguments ?: return
        val last = args.getBoolean("intent_payload")
        val lId = args.getString("intent_l_id")
        var fileName = args.getString("intent_file_name")

        binding.nextButton.changVisible(!last)

        binding.doneButton.setOnClickListener {
            onReviewClick(this, it)
        }
        binding.nextButton.setOnClickListener {
            onNextClick(this, it)
        }
        binding.retryButton.setOnClickListener {
            onHomeClick(this, it)
        }
        binding.rateStar.setOnStarClickCallBack { score ->
            showRateDialog(lId, fileName, this, binding, score)
        }
        binding.rateStar.postDelayed({ startStarAnimation(binding) }, 400)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): RateDialogBinding3 {
        return RateDialogBinding3.inflate(inflater, group, false)
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}

/**
 * Wired to retryButton. The event is posted before dismiss, and onNextClick and onReviewClick keep
 * the same order with ids 2 and 11.
 */
private fun onHomeClick(fragment: TTEndingDialog, view: View) {
    EventBus.getDefault().post(ActionEvent().apply {
        actionId = 12
    })
    fragment.dismiss()
}

private fun onNextClick(fragment: TTEndingDialog, view: View) {
    EventBus.getDefault().post(ActionEvent().apply {
        actionId = 2
    })
    fragment.dismiss()
}

private fun onReviewClick(fragment: TTEndingDialog, view: View) {
    EventBus.getDefault().post(ActionEvent().apply {
        actionId = 11
    })
    fragment.dismiss()
}

private fun startStarAnimation(binding: RateDialogBinding3) {
    binding.rateStar.animateStars()
}

private fun hideRateLayout(binding: RateDialogBinding3) {
    binding.rateLayout.gone()
}

private fun showRateDialog(
    lId: String?,
    fileName: String ?,
    fragment: TTEndingDialog,
    binding: RateDialogBinding3,
    score: Int
) {
    // Shown through childFragmentManager, so the rating dialog belongs to this dialog's fragment
    // manager and goes away with it.
    TTRateDialog().apply {
        finishCall = {
            hideRateLayout(binding)
        }
        arguments = Bundle().apply {
            putString("intent_l_id", lId)
            putInt("intent_score", score)
            // Only the result of FileUtils2.getFileName is passed on, not the raw intent_file_name
            // value.
            putString("intent_file_name", FileUtils2.getFileName(fileName))
        }
    }.show(fragment.childFragmentManager)
}
