/*
 * A bottom-anchored tip dialog fragment built from NoteItemBinding. Its OK button dismisses it,
 * and initView calls setOutsideCanclable(true) for an outside tap.
 */
package com.teltatro.views.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltatro.databinding.NoteItemBinding
import com.zalsalix.ui.base.BaseDialogFragment

class WritingTipDialog : BaseDialogFragment<NoteItemBinding>() {


    private fun dismissDialog(dialog: WritingTipDialog, view: View) {
        dialog.dismiss()
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): NoteItemBinding {
        return NoteItemBinding.inflate(inflater, container, false)
    }

    override fun initView() {

        // The button is wired only when vb is non-null.
        vb?.let { vb ->
            setOutsideCanclable(true)
            vb.okButton.setOnClickListener { view -> dismissDialog(this, view) }
        }
    }


    override fun gravity() = Gravity.BOTTOM
}
