/*
 * Builds a bottom-anchored, full-width dialog for one book from the dialog_speed_writing layout
 * through its nested Builder. create() inflates the binding, sizes and places the window, fills
 * the score and rule texts, and wires the start button to run the caller's callback and then
 * close. Each create() call makes a new dialog, which the caller still has to show.
 */
package com.teltatro.charlesson.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.teltatro.R
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.ComboSettingsBinding

class BookInfoDialog: Dialog {

    constructor(context: Context): super(context)

    constructor(context: Context, themeResId: Int): super(context, themeResId)

    class Builder(private val context: Context, val bookId: String, val cb: () -> Unit) {
        fun create(): BookInfoDialog {
            val dialog = BookInfoDialog(context, R.style.Theme_Dialog)
            dialog.window?.apply {
                setGravity(Gravity.CENTER)
            }
            val binding = DataBindingUtil.inflate<ComboSettingsBinding>(
                LayoutInflater.from(context), R.layout.dialog_speed_writing, null, false
            )
            dialog.setContentView(binding.root)
            // This BOTTOM gravity replaces the CENTER set above, so the window sits at the
            // screen's bottom edge.
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.BottomDialog_Animation)
            dialog.window?.apply {
                val params = attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = params
            }
            //点击外部可关闭
            dialog.setCanceledOnTouchOutside(true)
            //开启back键
            dialog.setCancelable(true)

            // Reads the score for bookId from a fresh UserRepository at build time, so the text
            // does not change while the dialog is open.
            binding.comboTxt.text = UserRepository().getWritingScore(bookId).toString()

            binding.subRule.text = String.format(context.getString(R.string.comb_score_rule), "5", "5")

            binding.startBtn.setOnClickListener {
                cb.invoke()
                dialog.dismiss()
            }

            return dialog
        }
    }
}
