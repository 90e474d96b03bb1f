package com.zalsalix.ui.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The send button of the feedback and screenshot dialogs: dimmed while there is nothing to send,
 * and a short press-in bounce before the send action runs.
 */
class DialogSendBtn @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    fun enableBtn(enable: Boolean) {
        isEnabled = enable
        alpha = if (enable) 1f else 0.4f
    }

    fun doAnimation(action: Function0<Unit>) {
        animate().cancel()
        animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).withEndAction {
            animate().scaleX(1f).scaleY(1f).setDuration(100).withEndAction { action.invoke() }.start()
        }.start()
    }
}
