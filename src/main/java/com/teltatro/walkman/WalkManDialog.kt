/*
 * Builds a bottom-anchored settings dialog for WalkMan playback whose body is a vertical stack of
 * setting panels separated by thin dividers. Builder.buildDialog creates the dialog with the
 * CommonDialog style and wires its close and dismiss controls. It then inflates each panel into
 * the config_panel container in a fixed order. The random, loop and trans toggles read and write
 * their values in AppSettings through getter and setter lambdas. The other panels get only the
 * context and, for play times and interval, the playlistMode flag. The companion object makes the
 * divider views placed between panels.
 */
package com.teltatro.walkman

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.teltatro.R
import com.teltatro.walkman.widgets.DisplaySettingPanel
import com.teltatro.walkman.widgets.IntervalControl
import com.teltatro.walkman.widgets.PlayTimesControl
import com.teltatro.walkman.widgets.ToggleItem
import com.teltatro.walkman.widgets.WalkManSpeedPanel
import com.zalsalix.ext.requireAttrColor
import com.zalsalix.ext.setOnSingleClickCallback
import app.prefs.AppSettings

class WalkManDialog : Dialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * playlistMode is passed to PlayTimesControl and IntervalControl, while fromWhere values 1 and
     * 2 hide the trans toggle.
     */
    class Builder(private val context: Context, val playlistMode: Boolean, val fromWhere: Int) {

        // Assigned only inside buildDialog, so it stays null until that call and is null after it
        // if the layout has no config_panel.
        private var container: LinearLayout? = null

        fun buildDialog(): WalkManDialog {
            val dialog = WalkManDialog(context, R.style.CommonDialog)
            dialog.window?.setGravity(Gravity.BOTTOM)
            dialog.window?.setWindowAnimations(R.style.DialogBottomInAndOutStyle)
            dialog.setContentView(R.layout.dialog_walkman_setting)
            // The window attributes are read, changed and assigned back so the dialog spans the
            // full width while its height follows the content.
            dialog.window?.let {
                val layoutParams = it.attributes
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                it.attributes = layoutParams
            }
            dialog.findViewById<View>(R.id.btn_close)!!.setOnClickListener {
                onCloseClick(dialog, it)
            }
            // Registering a listener makes this view clickable, so taps on it are taken by the
            // empty handler and go no further.
            dialog.findViewById<View>(R.id.sl_main)!!.setOnClickListener {
                onEmptyClick(it)
            }
            // Unlike the close button, this area dismisses through the single-click helper rather
            // than a plain click listener.
            val placeholder = dialog.findViewById<View>(R.id.auto_play_placeholder)!!
            placeholder.setOnSingleClickCallback {
                dismissDialog(dialog)
            }
            container = dialog.findViewById(R.id.config_panel)
            val scrollView = dialog.findViewById<NestedScrollView>(R.id.scroll_container)!!
            // Each inflate call and addView appends to this LinearLayout, so the order of calls
            // here is the on-screen order from top to bottom; if container is null, no panels are
            // added at all.
            container?.apply {
                DisplaySettingPanel().inflate(this@Builder.context, this)
                addView(WalkManDialog.createDivider(this@Builder.context))

                ToggleItem(
                        R.string.text_walkman_random,
                        { isRandomPlay() },
                        { setRandomPlay(it) }
                ).inflate(this@Builder.context, this)

                addView(WalkManDialog.createDivider(this@Builder.context))

                ToggleItem(
                        R.string.text_walkman_loop,
                        { isLoopPlay() },
                        { setLoopPlay(it) }
                ).inflate(this@Builder.context, this)
                addView(WalkManDialog.createDivider(this@Builder.context))

                // The trans toggle and its divider are added only when fromWhere is neither 1 nor
                // 2; for example fromWhere = 3 shows it, while fromWhere = 2 puts the speed panel
                // right after the loop divider.
                if (fromWhere !in listOf(1, 2)) {
                    ToggleItem(
                            R.string.text_walkman_trans,
                            { isTransPlay() },
                            { setTransPlay(it) }
                    ).inflate(this@Builder.context, this)
                    addView(WalkManDialog.createDivider(this@Builder.context))
                }
                WalkManSpeedPanel().inflate(this@Builder.context, this)

                addView(WalkManDialog.createDivider(this@Builder.context))

                PlayTimesControl(playlistMode).inflate(this@Builder.context, this)

                addView(WalkManDialog.createDivider(this@Builder.context))

                IntervalControl(playlistMode).inflate(this@Builder.context, this)

            }
            dialog.setOnDismissListener { di: DialogInterface ->
                onDialogDismissed(di)
            }
            return dialog
        }

        private fun onCloseClick(dialog: WalkManDialog, view: View) {
            dialog.dismiss()
        }

        private fun onEmptyClick(view: View) {

        }

        private fun dismissDialog(dialog: Dialog) {
            dialog.dismiss()
        }

        // Each getter and setter pair here goes straight to the shared AppSettings instance, so a
        // value is written whenever ToggleItem calls the setter, with no buffering in this
        // builder.
        private fun isRandomPlay(): Boolean {
            return AppSettings.getInstance().walkManPlayListRandomed
        }

        private fun setRandomPlay(value: Boolean) {
            AppSettings.getInstance().walkManPlayListRandomed = value
        }

        private fun isLoopPlay(): Boolean {
            return AppSettings.getInstance().walkManPlayListLoop
        }

        private fun setLoopPlay(value: Boolean) {
            AppSettings.getInstance().walkManPlayListLoop = value
        }

        private fun isTransPlay(): Boolean {
            return AppSettings.getInstance().walkManPlayTrans
        }

        private fun setTransPlay(value: Boolean) {
            AppSettings.getInstance().walkManPlayTrans = value
        }

        private fun onDialogDismissed(di: DialogInterface) {

        }
    }

    companion object DividerFactory {
        /**
         * Returns a new View on every call, since one View can have only one parent. The height of
         * 2 and topMargin are raw pixels as LinearLayout.LayoutParams takes them, the width fills
         * the parent, and topMargin defaults to 0.
         */
        fun createDivider(context: Context, topMargin: Int = 0): View {
            var div: View = View(context)
            var params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 2
            )
            params.topMargin = topMargin
            div.setBackgroundColor(
                    context.requireAttrColor(R.attr.Item_DivideBackgroundColor)
            )
            div.layoutParams = params
            return div
        }
    }

}
