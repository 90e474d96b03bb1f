/*
 * Builds a bottom-anchored, cancellable dialog that shows a ReadingView in simple mode for a given
 * list of reading blocks. The builder styles the window, sets the content, wires the dismiss taps
 * and configures the reading view, then returns the dialog without showing it.
 */
package com.teltatro.reading.views

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import com.teltatro.R
import com.zalsalix.ext.getDp

class ReadingDialog : Dialog {

    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    class ReadingDialogBuilder(
        private val context: Context,
        private val rects: List<ReadingView.ReadingBlock>
    ) {
        fun create(): ReadingDialog {
            val dialog = ReadingDialog(context, R.style.ReadingDialog)

            var window = dialog.window
            window?.setGravity(Gravity.BOTTOM)
            window?.setWindowAnimations(R.style.dialogAnimStyle)
            // Full width and wrap-content height are written to the window attributes only after
            // the content view is set.
            dialog.setContentView(R.layout.reading_dialog)
            window = dialog.window
            if (window != null) {
                val layoutParams = window.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = layoutParams
            }
            dialog.setCanceledOnTouchOutside(true)
            dialog.setCancelable(true)

            // The !! makes create throw if the layout lacks any of these ids.
            val closeBtn = dialog.findViewById<ImageButton>(R.id.close_width)!!
            val mainLayout = dialog.findViewById<LinearLayout>(R.id.main_layout)!!
            val bgLayout = dialog.findViewById<FrameLayout>(R.id.dialog_bg)!!
            val reading = dialog.findViewById<ReadingView>(R.id.reading)!!

            closeBtn.setOnClickListener { dialog.dismiss() }
            mainLayout.setOnClickListener { /* consume clicks so they don't reach the background */ }
            bgLayout.setOnClickListener { dialog.dismiss() }
            reading.config.apply {
                followingTextStyle = false
                answerToneDisplay = true
            }
            // The config flags set just above take effect through applyDisplaySettings before the
            // blocks are passed to setSimpleModeData. After that, canDrawLineStyle becomes an
            // empty set and the main panel gets a 44dp top margin.
            reading.applyDisplaySettings()
            reading.setSimpleModeData(false, rects)
            reading.canDrawLineStyle = setOf()
            (mainLayout.layoutParams as FrameLayout.LayoutParams).topMargin = 44.getDp()
            return dialog
        }
    }

}
