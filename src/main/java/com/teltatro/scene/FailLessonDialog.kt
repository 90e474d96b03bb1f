/*
 * Bottom-anchored dialog with two choices: quit posts a deny scene event and try again posts a
 * retry-lesson event, each sent before the dialog dismisses itself.
 */
package com.teltatro.scene

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.databinding.QuitDialogBinding2
import com.zalsalix.ui.base.BaseDialogFragment
import scene.SceneEvents

class FailLessonDialog : BaseDialogFragment<QuitDialogBinding2>() {
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): QuitDialogBinding2 {
        return QuitDialogBinding2.inflate(inflater, container, false)
    }

    override fun initView() {
        // vb is nullable, so with no binding no listeners are set and neither button reacts.
        vb?.apply {
            quitButton.setOnClickListener {
                SceneEvents.sendDeny()
                dismiss()
            }
            tryAgainButton.setOnClickListener {
                SceneEvents.sendRetryLesson()
                dismiss()
            }
        }
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
