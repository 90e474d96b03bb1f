/*
 * Shows a bottom prompt that asks the user to turn on streak reminders. Showing the prompt is
 * recorded as soon as its view is set up. "Turn on" opens the reminder settings screen and closes
 * the prompt, and "later" only closes it. Every dismissal clears the streak-reminder flag in
 * MainScreenWIndowManager.
 */
package com.teltatro.streak.dialog

import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.teltatro.databinding.NotificationPromptBinding
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.profile.activity.SetRemainderActivity
import com.teltatro.utils.bussiness.StreakUtils
import com.zalsalix.ui.base.BaseDialogFragment
import com.zalsalix.utils.MainScreenWIndowManager

class StreakReminderDialog : BaseDialogFragment<NotificationPromptBinding>() {
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): NotificationPromptBinding {
        return NotificationPromptBinding.inflate(inflater, container, false)
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initView() {
        val binding = vb ?: return
        // Recorded when the view is set up, before the user chooses, so a prompt that is simply
        // closed still counts as shown.
        StreakUtils.recordStreakReminderShown()

        binding.turnOnButton.setOnClickListener { onSetReminderClick(this, it) }
        binding.laterButton.setOnClickListener { onDismissClick(this, it) }
    }

    private fun onSetReminderClick(dialog: StreakReminderDialog, it: View) {
        // The settings screen is started before dismissing, so the prompt closes as the new screen
        // opens.
        ActivityUtil.startActivityWithParams(SetRemainderActivity::class.java)
        dialog.dismiss()
    }

    private fun onDismissClick(dialog: StreakReminderDialog, it: View) {
        dialog.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs however the dialog closes (either button, back or a tap outside), so the flag never
        // stays set after the prompt is gone.
        MainScreenWIndowManager.INSTANCE.setShowStreakRemainder(false)
    }

    class EmptyHolder
}
