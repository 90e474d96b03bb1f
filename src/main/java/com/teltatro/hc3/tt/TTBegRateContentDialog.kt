/*
 * Shows a centered feedback prompt that outside taps do not close. Each of its two buttons first
 * dismisses the dialog and then invokes its optional callback, skipCB or writeCB. The callbacks
 * are read at click time, so they can be set any time before a tap, and when one is null the tap
 * only dismisses.
 */
package com.teltatro.hc3.tt

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltatro.databinding.FeedbackDialogBinding
import com.zalsalix.ui.base.BaseDialogFragment

class TTBegRateContentDialog: BaseDialogFragment<FeedbackDialogBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): FeedbackDialogBinding {
        return FeedbackDialogBinding.inflate(inflater, group, false)
    }

    override fun initView() {
        val binding = vb ?: return

        setOutsideCanclable(false)
        binding.skipButton.setOnClickListener {
            onSkipClick(this, it)
        }
        binding.writeFeedbackButton.setOnClickListener {
            onWriteClick(this, it)
        }
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    var skipCB: Function0<Unit> ?= null


    var writeCB: Function0<Unit> ?= null

}

private fun onWriteClick(fragment: TTBegRateContentDialog, view: View) {
    fragment.dismiss()
    fragment.writeCB ?.invoke()
}

private fun onSkipClick(fragment: TTBegRateContentDialog, view: View) {
    fragment.dismiss()
    fragment.skipCB ?.invoke()
}
