/*
 * All the work is in Builder.createDialog, which inflates the layout into a new full-width dialog
 * at the bottom of the screen and binds each control to CharLessonManager under bookId. Controls
 * never cache a value: after every write the text or highlight is reread from the manager, so the
 * display shows what was stored. refreshInterval repaints the four interval options from the
 * stored interval and runs once at build time and after each interval tap. Every createDialog call
 * makes a new dialog and binding.
 */
package com.teltatro.charlesson.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.databinding.IntervalSettingsBinding
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.requireColor

/**
 * Flash listening settings of one book: loop, seconds between words and plays per word. Each
 * change is saved through CharLessonManager at once. Opened from the practice page (inPractice
 * false) it also shows a start button that runs startCallback; opened inside the listening screen
 * (inPractice true) it only edits the settings, and the screen rereads them on dismiss.
 */
class ReviewSettingsDialog : Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * bookId keys every read and write; a null startCallback hides the start button.
     */
    class Builder(
        private val context: Context,
        val bookId: String,
        val inPractice: Boolean,
        val startCallback: (() -> Unit)?
    ) {
        /** Seconds between two words, one per interval option. */
        val intervals = listOf(1, 2, 3, 5)

        fun createDialog(): ReviewSettingsDialog {
            val dialog = ReviewSettingsDialog(context, R.style.PracticeSettingDialog)
            val binding = DataBindingUtil.inflate<IntervalSettingsBinding>(
                LayoutInflater.from(context), R.layout.dialog_flash_listening, null, false)
            dialog.setContentView(binding.root)
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.DialogBottomAnim)
            dialog.window?.let {
                val lp = it.attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.attributes = lp
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            // The stored state is applied before the listener is attached, so loading it does not
            // save it again.
            binding.switchLoop.isChecked = CharLessonManager.isListenLoop(bookId)
            binding.switchLoop.setOnCheckedChangeListener { _, isChecked ->
                CharLessonManager.setListenLoop(bookId, isChecked)
            }

            val options = listOf(binding.per1, binding.per2, binding.per3, binding.per4)
            val texts = listOf(binding.textPer1, binding.textPer2, binding.textPer3, binding.textPer4)
            // options, texts and intervals are matched by index, so option i shows and saves
            // intervals[i]; tapping per4, for example, stores 5 seconds.
            options.forEachIndexed { i, option ->
                texts[i].text = intervals[i].toString()
                option.setOnClickListener {
                    CharLessonManager.setListenInterval(bookId, intervals[i])
                    refreshInterval(binding)
                }
            }
            // If the stored interval is none of 1, 2, 3 or 5, no option is drawn as selected.
            refreshInterval(binding)

            binding.countTxt.text = CharLessonManager.getListenTimesPerWord(bookId).toString()
            // The manager keeps the count within 1 to 4, so the text is reread after each tap.
            binding.minusBtn.setOnClickListener {
                // The count shown is reread after the write, not the computed value; at 1, minus
                // asks for 0 and the label shows whatever the manager kept.
                CharLessonManager.setListenTimesPerWord(bookId, CharLessonManager.getListenTimesPerWord(bookId) - 1)
                binding.countTxt.text = CharLessonManager.getListenTimesPerWord(bookId).toString()
            }
            binding.plusBtn.setOnClickListener {
                CharLessonManager.setListenTimesPerWord(bookId, CharLessonManager.getListenTimesPerWord(bookId) + 1)
                binding.countTxt.text = CharLessonManager.getListenTimesPerWord(bookId).toString()
            }

            // Shown only when opened outside the listening screen and a callback exists.
            binding.startBtn.visibility = if (inPractice || startCallback == null) View.GONE else View.VISIBLE
            binding.startBtn.setOnClickListener {
                dialog.dismiss()
                startCallback?.invoke()
            }
            return dialog
        }

        // Chooses each background by position: index 0 uses the left-edge drawables, 3 the
        // right-edge ones, 1 and 2 the middle ones, each in its on or off form; the selected label
        // turns white, the others take colorTextMain. With interval 3 stored, index 2 gets the
        // middle on drawable.
        private fun refreshInterval(binding: IntervalSettingsBinding) {
            val current = CharLessonManager.getListenInterval(bookId)
            val options = listOf(binding.per1, binding.per2, binding.per3, binding.per4)
            val texts = listOf(binding.textPer1, binding.textPer2, binding.textPer3, binding.textPer4)
            options.forEachIndexed { i, option ->
                val selected = intervals[i] == current
                option.setBackgroundResource(
                    when (i) {
                        0 -> if (selected) R.drawable.ic_practice_speed_on_left else R.drawable.ic_practice_speed_off_left
                        3 -> if (selected) R.drawable.ic_practice_speed_on_right else R.drawable.ic_practice_speed_off_right
                        else -> if (selected) R.drawable.ic_practice_speed_middle_on else R.drawable.ic_practice_speed_middle
                    }
                )
                texts[i].setTextColor(
                    if (selected) context.requireColor(R.color.white) else context.requireAttrColor(R.attr.colorTextMain)
                )
            }
        }
    }
}
