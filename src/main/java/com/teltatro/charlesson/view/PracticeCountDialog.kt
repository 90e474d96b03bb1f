/*
 * Builds a centred dialog that lets the user pick a practice count of 5, 10 or 15 for one book and
 * reports it to the caller. create(bid) inflates the dialog_extra_learn layout, sets the window
 * width from the screen width, shows or hides a note from the book's review goal, and binds the
 * option views to a selection controller. The chosen value lives in a local var shared by the
 * controller callback and the done button.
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
import com.teltatro.databinding.CharLessonSelectBinding
import com.teltatro.views.MultipleSelectController
import com.zalsalix.ext.changVisible
import com.zalsalix.ext.getDp
import com.zalsalix.ext.screenSize

class PracticeCountDialog: Dialog {

    constructor(context: Context): super(context)

    constructor(context: Context, themeResId: Int): super(context, themeResId)

    class Builder(private val context: Context, val cb: (Int) -> Unit) {
        fun create(bid: String): PracticeCountDialog {
            val dialog = com.teltatro.charlesson.view.PracticeCountDialog(context, R.style.Theme_Dialog)
            dialog.window?.apply {
                setGravity(Gravity.CENTER)
            }
            val binding = DataBindingUtil.inflate<CharLessonSelectBinding>(
                LayoutInflater.from(context), R.layout.dialog_extra_learn, null, false
            )
            dialog.setContentView(binding.root)
            dialog.window?.apply {
                val params = attributes
                params.width = context.screenSize().x - getDp(60)
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = params
            }
            //点击外部可关闭
            dialog.setCanceledOnTouchOutside(true)
            //开启back键
            dialog.setCancelable(true)

            binding.close.setOnClickListener {
                dialog.dismiss()
            }

            // The note is hidden only when the book's review goal equals 30; any other value shows
            // it.
            val isShowNote = CharLessonManager.getReviewGoal(bid) != 30
            binding.note.changVisible(isShowNote)

            // Starts at 5 to match the controller's initial value, so pressing done without
            // tapping an option reports 5.
            var score = 5

            binding.select.setOptions(
                5,
                listOf(5, 10, 15),
                getDp(32),
                getDp(15),
                getDp(20),
                context.screenSize().x - getDp(60)
            )
            val ctrl = MultipleSelectController<Int>()
            ctrl.bind(
                MultipleSelectController.SelectOptions<Int>().apply {
                    cancelable = false
                    initVaule = score
                    clickCallback = { _, select ->
                        score = select
                    }
                },
                binding.select.views
            )

            // Passes the current score to cb but leaves the dialog open; only the close button, an
            // outside touch or back dismisses it.
            binding.btnDone.setOnClickListener {
                cb.invoke(score)
            }
            return dialog
        }
    }
}
