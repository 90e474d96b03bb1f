/*
 * A bottom-anchored dialog with two buttons that cannot be dismissed by tapping outside it. Each
 * button runs its optional callback and then closes the dialog.
 */
package com.teltatro.reading

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.databinding.RatingDialogBinding
import com.zalsalix.ui.base.BaseDialogFragment

class MarkAsReadDialog : BaseDialogFragment<RatingDialogBinding>() {
    /**
     * Both callbacks are read at click time, so they can be assigned at any point before a tap. If
     * a callback is null, its button only dismisses the dialog.
     */
    var markCB: (() -> Unit)? = null
    var laterCB: (() -> Unit)? = null

    override fun gravity() = Gravity.BOTTOM

    override fun createViewBinding(inflater: LayoutInflater, group: ViewGroup?): RatingDialogBinding {
        return RatingDialogBinding.inflate(inflater, group, false)
    }

    override fun initView() {
        vb?.let {
            setOutsideCanclable(false)
            it.laterButton.setOnClickListener {
                laterCB?.invoke()
                dismiss()
            }
            it.markButton.setOnClickListener {
                markCB?.invoke()
                dismiss()
            }
        }
    }
}
