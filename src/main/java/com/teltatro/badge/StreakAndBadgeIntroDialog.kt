/*
 * Shows a bottom-anchored confirmation dialog introducing streaks and badges. Setting up its view
 * records a flag saying it has been displayed, and the OK button only dismisses it.
 */
package com.teltatro.badge

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.ConfirmDialogBinding2
import com.zalsalix.ui.base.BaseDialogFragment
import app.db.entity.UserStuff

class StreakAndBadgeIntroDialog : BaseDialogFragment<ConfirmDialogBinding2>() {

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ConfirmDialogBinding2 = ConfirmDialogBinding2.inflate(inflater, container, false)


    override fun initView() {
        // If the binding is null, the flag is not stored and no button is wired.
        vb?.run {
            // 记录弹过了, 之后不用再展示
            UserRepository().setStuff(UserStuff("new_streak_intro_displayed", "true"))

            okButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun gravity(): Int = Gravity.BOTTOM

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
