/*
 * Builds a bottom dialog for choosing how many items a lesson types (5, 10, 20 or 30), stored per
 * book through CharLessonManager. createDialog inflates the layout, sizes the window to full width
 * and wires the start button to the callback. It also wires each option to save its amount and
 * repaint the selection. refreshSelection reads the saved amount back each time, so the
 * highlighted option shows what CharLessonManager returns, not just the last tap.
 */
package com.teltatro.charlesson.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.databinding.PracticeSettingsBinding2
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

class StartLessonDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Holds the book whose typing amount is read and written, and the action to run when the user
     * taps start.
     */
    class Builder(
        private val context: Context,
        val bookId: String,
        val startCallback: () -> Unit){

        fun createDialog(): BookAccessDialog {
            val dialog = BookAccessDialog(context, R.style.PracticeSettingDialog)
            dialog.window?.setGravity(Gravity.CENTER)
            val binding = DataBindingUtil.inflate<PracticeSettingsBinding2>(
                LayoutInflater.from(context), R.layout.dialog_typeing_setting, null, false)
            dialog.setContentView(binding.root)

            // This BOTTOM gravity replaces the CENTER set above, so the dialog opens at the bottom
            // of the screen.
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.DialogBottomAnim)

            dialog.window?.let {
                val lp = it.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // The attributes must be assigned back to the window for the width and height
                // changes to take effect.
                it.attributes = lp
            }

            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            binding.startBtn.setOnClickListener {
                // The callback runs before dismiss, so it fires while the dialog is still showing.
                startCallback.invoke()
                dialog.dismiss()
            }

            // Paints the saved amount before any option is tapped.
            refreshSelection(binding)

            binding.per1.setOnClickListener {
                CharLessonManager.setTypingAmount(bookId, 5)
                refreshSelection(binding)
            }
            binding.per2.setOnClickListener {
                CharLessonManager.setTypingAmount(bookId, 10)
                refreshSelection(binding)
            }
            binding.per3.setOnClickListener {
                CharLessonManager.setTypingAmount(bookId, 20)
                refreshSelection(binding)
            }
            binding.per4.setOnClickListener {
                CharLessonManager.setTypingAmount(bookId, 30)
                refreshSelection(binding)
            }

            return dialog
        }

        private fun refreshSelection(binding: PracticeSettingsBinding2){
            val lessonAmount = CharLessonManager.getTypingAmount(bookId)
            // Every option is first reset to its unselected background and text color, so only one
            // stays highlighted after the when block below.
            binding.per1.setBackgroundResource(R.drawable.ic_practice_speed_off_left)
            binding.per2.setBackgroundResource(R.drawable.ic_practice_speed_middle)
            binding.per3.setBackgroundResource(R.drawable.ic_practice_speed_middle)
            binding.per4.setBackgroundResource(R.drawable.ic_practice_speed_off_right)

            binding.textPer1.setTextColor(context.requireAttrColor(R.attr.colorTextMain))
            binding.textPer2.setTextColor(context.requireAttrColor(R.attr.colorTextMain))
            binding.textPer3.setTextColor(context.requireAttrColor(R.attr.colorTextMain))
            binding.textPer4.setTextColor(context.requireAttrColor(R.attr.colorTextMain))

            when (lessonAmount) {
                5 -> {
                    binding.per1.setBackgroundResource(R.drawable.ic_practice_speed_on_left)
                    binding.textPer1.setTextColor(context.requireColor(R.color.white))
                }
                10 -> {
                    binding.per2.setBackgroundResource(R.drawable.ic_practice_speed_middle_on)
                    binding.textPer2.setTextColor(context.requireColor(R.color.white))
                }
                20 -> {
                    binding.per3.setBackgroundResource(R.drawable.ic_practice_speed_middle_on)
                    binding.textPer3.setTextColor(context.requireColor(R.color.white))
                }
                else -> {
                    binding.per4.setBackgroundResource(R.drawable.ic_practice_speed_on_right)
                    binding.textPer4.setTextColor(context.requireColor(R.color.white))
                }
            }
        }
    }
}
