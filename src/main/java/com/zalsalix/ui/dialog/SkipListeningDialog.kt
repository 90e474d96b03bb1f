/*
 * Shows a bottom-anchored confirmation dialog with no background dim that the user can only close
 * with its two buttons, assuming setOutsideCanclable(false) blocks outside taps; confirm runs the
 * optional callback and then closes the dialog, while cancel only closes it.
 */
package com.zalsalix.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.teltatro.databinding.ConfirmDialogBinding
import com.zalsalix.ui.base.BaseDialogFragment

class SkipListeningDialog : BaseDialogFragment<ConfirmDialogBinding>() {
    /**
     * The caller sets this before the user taps confirm; if it is left null, confirming only
     * dismisses.
     */
    var cb  : (() -> Unit)?=null
    override fun gravity(): Int {
       return Gravity.BOTTOM
    }

    override fun adjustParams(params: WindowManager.LayoutParams) {
        params.dimAmount=0f
    }

    override fun initView() {
        setOutsideCanclable(false)
        vb?.apply {
            confirmBtn.setOnClickListener {
                cb?.invoke()
                dismiss()
            }
            cancelBtn.setOnClickListener{
                dismiss()
            }
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater, group: ViewGroup?
    ): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(inflater, group, false)
    }
}
