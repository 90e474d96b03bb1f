/*
 * Asks the user to confirm leaving a session in a bottom-anchored dialog whose subtitle depends on
 * the session kind. The secondary constructor stores the kind and two callbacks. initView then
 * sets the texts and wires both buttons, so that each button runs its callback with the root view
 * and then closes the dialog.
 */
package com.zalsalix.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltatro.R
import com.teltatro.databinding.QuitDialogBinding
import com.zalsalix.ui.base.BaseDialogFragment

class QuitLessonDialog() : BaseDialogFragment<QuitDialogBinding>() {
    /**
     * Any value outside TYPE_LEARNING to TYPE_TT_2 falls into the empty else, which leaves the
     * title and subtitle as the layout has them.
     */
    var type: Int = TYPE_LEARNING
    /**
     * The default does nothing, and the quit button calls it unconditionally.
     */
    var quitCb: View.OnClickListener = View.OnClickListener{}
    /**
     * Optional. When it is null, the keep button only dismisses the dialog.
     */
    var continueCb: View.OnClickListener ?= null
    /**
     * Only the secondary constructor sets this, so a fragment re-created through the no-arg
     * constructor dismisses itself in initView.
     */
    var isInt = false
    override fun initView() {
        if(!isInt) {
            dismiss()
            return
        }
        vb?.let { vb ->
            when(type) {
                TYPE_LEARNING -> {
                    vb.titleView.setText(R.string.quit_lesson_dialog_title)
                    vb.subtitleView.setText(R.string.quit_lesson_dialog_subtitle)
                }
                TYPE_REVIEW -> {
                    vb.titleView.setText(R.string.quit_lesson_dialog_title)
                    vb.subtitleView.setText(R.string.quit_review_dialog_subtitle)
                }
                TYPE_PRACTISE -> {
                    vb.titleView.setText(R.string.quit_lesson_dialog_title)
                    vb.subtitleView.setText(R.string.quit_practise_dialog_subtitle)
                }
                TYPE_TT_1 -> {
                    vb.titleView.setText(R.string.quit_lesson_dialog_title)
                    vb.subtitleView.setText(R.string.quit_tt_1_dialog_subtitle)
                }
                TYPE_TT_2 -> {
                    vb.titleView.setText(R.string.quit_lesson_dialog_title)
                    vb.subtitleView.setText(R.string.quit_tt_2_dialog_subtitle)
                }
                else -> {

                }
            }
            // The keep button's text is replaced with the generic cancel string for every type.
            vb.keepButton.setText(R.string.cancel)
            vb.quitButton.setOnClickListener {
                // The callback runs before dismiss and receives vb.root rather than the button
                // that was pressed.
                quitCb.onClick(vb.root)
                dismiss()
            }
            vb.keepButton.setOnClickListener {
                continueCb?.onClick(vb.root)
                dismiss()
            }
        }
    }


    constructor(
        type: Int,
        quitCb: View.OnClickListener,
        continueCb: View.OnClickListener ?= null
    ) : this() {
        this.isInt = true
        this.type = type
        this.quitCb = quitCb
        this.continueCb = continueCb
    }


    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): QuitDialogBinding = QuitDialogBinding.inflate(inflater, parent, false)

    override fun gravity() = Gravity.BOTTOM
    companion object {
        const val TYPE_LEARNING = 1
        const val TYPE_REVIEW = 2
        const val TYPE_PRACTISE = 3
        const val TYPE_TT_1 = 4
        const val TYPE_TT_2 = 5
    }
}
