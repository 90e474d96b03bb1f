/*
 * Builds a bottom-anchored dialog for starting a book: in combo mode it shows a stored score for
 * the book, otherwise it shows two game-mode buttons whose choice is saved through
 * CharLessonManager. The main button runs the start callback and dismisses, while the side button
 * runs the info callback and leaves the dialog open. createDialog builds and returns a
 * BookAccessDialog without showing it.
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
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.databinding.SettingsLayoutBinding
import com.zalsalix.ext.gone
import com.zalsalix.ext.visible

class StartBookDialog : Dialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    class Builder constructor(private val context: Context, val bookId: String, val comboMode: Boolean, val startCallbck: (() -> Unit)?, val infoCallback: (() -> Unit)?) {
        fun createDialog(): BookAccessDialog {
            val dialog = BookAccessDialog(context, R.style.FullScreenDialog)
            dialog.window?.setGravity(Gravity.CENTER)

            val g = DataBindingUtil.inflate<SettingsLayoutBinding>(LayoutInflater.from(context), R.layout.dialog_charlesson_game_setting, null, false)
            dialog.setContentView(g.root)

            // This BOTTOM gravity replaces the CENTER set above.
            dialog.window!!.setGravity(Gravity.BOTTOM)
            dialog.window!!.setWindowAnimations(R.style.dialogWindowAnim)

            dialog.window?.run {
                val lp = attributes
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                attributes = lp
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            if (this.comboMode) {
                g.selectLayoutTitle.gone()
                g.selectLayout.gone()

                g.comboLayout.visible()

                // A new UserRepository is created on each createDialog call, and the score key 3
                // is the same value used for the hanzi mode.
                val combo = UserRepository().getScore(bookId, 3)
                g.comboTxt.text = combo.toString()
            } else {
                // Each button is bound to its mode, 3 for hanzi and 2 for pinyin, and the
                // highlight is synced to the saved mode before any click.
                g.cutHanzi.bindMode(bookId, 3)
                g.cutPinyin.bindMode(bookId, 2)

                refreshModeButtons(g)

                // The mode is saved first and refreshModeButtons reads it back, so the highlight
                // reflects what was stored.
                g.cutHanzi.setOnClickListener {
                    CharLessonManager.setGameMode(bookId, 3)
                    refreshModeButtons(g)
                }

                g.cutPinyin.setOnClickListener {
                    CharLessonManager.setGameMode(bookId, 2)
                    refreshModeButtons(g)
                }
            }

            g.exclamation.requireMainButton().setOnClickListener {
                startCallbck?.invoke()
                dialog.dismiss()
            }
            g.exclamation.requireSideButton().setOnClickListener {
                infoCallback?.invoke()
            }
            return dialog
        }
        
        // Reads the saved mode on every call instead of caching it, so the initial state and every
        // click use the same source.
        private fun refreshModeButtons(g : SettingsLayoutBinding) {
            // Mode 3 is hanzi, otherwise pinyin is highlighted
            if (CharLessonManager.getGameMode(bookId) == 3) {
                g.cutPinyin.setModeSelected(false)
                g.cutHanzi.setModeSelected(true)
            } else {
                g.cutPinyin.setModeSelected(true)
                g.cutHanzi.setModeSelected(false)
            }
        }
    }
}
