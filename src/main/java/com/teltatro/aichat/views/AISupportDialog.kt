/*
 * Bottom-anchored dialog that runs its confirmation callback once, and only after its button
 * closes it.
 */
package com.teltatro.aichat.views

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.databinding.GotItDialogBinding
import com.zalsalix.ui.base.BaseDialogFragment

class AISupportDialog : BaseDialogFragment<GotItDialogBinding>() {

    private var onConfirmed: (() -> Unit)? = null

    fun setOnConfirmed(cb: (() -> Unit)?) {

        onConfirmed = cb

    }
    private var confirmed: Boolean = false

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): GotItDialogBinding {
        return GotItDialogBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        vb?.run {
            // isCancelable is false, so back press does not cancel it, and only the button sets
            // confirmed before dismissing.
            isCancelable = false
            setOutsideCanclable(false)
            gotButton.setOnClickListener {
                confirmed = true
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flag and callback are cleared before invoking, so a later dismissal does not run the
        // callback twice.
        if (confirmed) {
            confirmed = false
            val callback = onConfirmed
            onConfirmed = null
            callback?.invoke()
        }
    }

    override fun gravity(): Int = Gravity.BOTTOM
}
