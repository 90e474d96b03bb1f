/*
 * Confirmation dialog shown before a book's items are reset: a warning title, message, confirm and
 * cancel buttons, plus a close button. Confirm dismisses the dialog and then runs onReset. Cancel
 * and close only dismiss it. The content sits in a ScrollView, centred, 60dp narrower than the
 * screen.
 */
package com.teltatro.charlesson.view

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.teltatro.R
import com.teltatro.databinding.PromptDialogBinding
import com.zalsalix.ext.getDp
import com.zalsalix.ext.requireColor
import com.zalsalix.ext.screenSize

class ResetBookDialog(context: Context, onReset: ()-> Unit) : Dialog(context, R.style.BottomDialog) {

    init {
        val promptLayout = PromptDialogBinding.inflate(LayoutInflater.from(context))

        promptLayout.titleView.setText(R.string.warning)
        promptLayout.messageView.setText(R.string.reset_book_items)
        promptLayout.goButton.setText(R.string.confirm_btn)
        promptLayout.notNowButton.setText(R.string.cancel)

        // tint the confirm button's shadow
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val c = context.requireColor(R.color.red)
            promptLayout.goButton.outlineSpotShadowColor = c
            promptLayout.goButton.outlineAmbientShadowColor = c
        }

        promptLayout.closeButton.setOnClickListener { onBackClick(this, it) }
        promptLayout.notNowButton.setOnClickListener { onCancelClick(this, it) }
        promptLayout.goButton.setOnClickListener { onConfirmReset(this, onReset, it) }

        // Wrapping in a ScrollView lets the prompt scroll when it is taller than the window.
        val scroll = ScrollView(context)
        scroll.addView(promptLayout.root)
        setContentView(scroll)

        window?.let {
            it.setGravity(Gravity.CENTER)
            it.setDimAmount(0.5f)
            val x = context.screenSize().x
            // E.g. a 1080-pixel screen with getDp(60) giving 180 makes the dialog 900 pixels wide,
            // with height following the content.
            val width = x - getDp(60)

            it.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Dismisses before calling onReset, so the caller's reset runs with this dialog already
     * closing.
     */
    private fun onConfirmReset(dialog: ResetBookDialog, onReset: () -> Unit, view: View) {
        dialog.dismiss()
        onReset()
    }

    private fun onCancelClick(dialog: ResetBookDialog, view: View) {
        dialog.dismiss()
    }

    private fun onBackClick(dialog: ResetBookDialog, view: View) {
        dialog.dismiss()
    }
}
