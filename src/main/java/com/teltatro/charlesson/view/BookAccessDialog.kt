/*
 * Builds a dialog for one ReadingArticle with three actions: close it, open the book's word list
 * or the premium page, or go to book selection. The Dialog subclass only forwards its
 * constructors, and the nested builder does all the setup in create(): it inflates the layout
 * through data binding, sizes and places the window, and wires each button to a private handler.
 * Every handler that acts dismisses the dialog afterwards. Callers still have to call show() on
 * the returned dialog.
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
import com.teltatro.charlesson.activity.BookSelectActivity
import com.teltatro.data.bean.unproguard.charlesson.ReadingArticle
import com.teltatro.databinding.SettingsBookBinding
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.kotlin.utils.PremiumNavigator

class BookAccessDialog: Dialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)
    /**
     * The ReadingArticle held as bookId supplies both the access check and the id passed to the
     * word-list screen.
     */
    class BookAccessDialogBuilder(private val context: Context, val bookId: ReadingArticle) {
        fun create(): BookAccessDialog {
            val dialog = BookAccessDialog(context, R.style.AppDialog)
            dialog.window?.setGravity(Gravity.CENTER)
            // The layout is inflated with no parent and not attached, so the dialog takes it as
            // its content view just below.
            val binding = DataBindingUtil.inflate<SettingsBookBinding>(LayoutInflater.from(context),
                R.layout.dialog_charlesson_book_setting, null, false)
            dialog.setContentView(binding.getRoot())
            // This later call replaces the CENTER gravity set above, so the window sits at the
            // bottom.
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.DialogBottomAnimation)
            if (dialog.window != null) {
                val params = dialog.window!!.attributes
                // The window spans the full width and is only as tall as its content.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialog.window!!.attributes = params
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)
            // Each listener passes the dialog along so its handler can dismiss it.
            binding.cancelBtn.setOnClickListener { view -> onCloseClick(dialog, view) }
            binding.allWord.setOnClickListener { view -> onUnlockClick(dialog, view) }
            binding.changeBook.setOnClickListener { view -> onBrowseBooksClick(dialog, view) }
            return dialog
        }

        private fun onCloseClick(dialog: BookAccessDialog, view: View) {
            dialog.dismiss()
        }

        // Opens the book's word list when access is granted, otherwise the premium page
        private fun onUnlockClick(dialog: BookAccessDialog, view: View) {
            if(bookId.requireAccess()) {
                CharLessonManager.startBookAllWordActivity(bookId.id)
            }else{
                PremiumNavigator.openPremiumFrom("char_lesson", notFromGame = true)
            }
            // The dialog is dismissed in both branches, after the chosen screen is started.
            dialog.dismiss()
        }

        private fun onBrowseBooksClick(dialog: BookAccessDialog, view: View) {
            // BookSelectActivity is started with no extra parameters, then the dialog closes.
            ActivityUtil.startActivityWithParams(BookSelectActivity::class.java)
            dialog.dismiss()
        }
    }
}
