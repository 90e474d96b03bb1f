/*
 * A bottom-anchored tip dialog fragment whose only control is an OK button that dismisses it.
 * initView also calls setOutsideCanclable(true) for an outside tap.
 */
package com.teltatro.views.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltatro.databinding.RelativeTipPageBinding
import com.zalsalix.ui.base.BaseDialogFragment

class VideoInputTipDialog : BaseDialogFragment<RelativeTipPageBinding>() {


    private fun dismissDialog(dialog: VideoInputTipDialog, view: View) {
        dialog.dismiss()
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): RelativeTipPageBinding {
        return RelativeTipPageBinding.inflate(inflater, container, false)
    }

    override fun initView() {

        // The button is wired only when vb is non-null; otherwise the dialog shows with no dismiss
        // handler on it.
        vb?.let { vb ->
            setOutsideCanclable(true)
            vb.okButton.setOnClickListener { view -> dismissDialog(this, view) }
        }
    }


    override fun gravity() = Gravity.BOTTOM
}
