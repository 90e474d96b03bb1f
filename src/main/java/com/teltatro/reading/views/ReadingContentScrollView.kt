package com.teltatro.reading.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

/**
 * The scroll view around a reading text. It tells its host when the user drags the text, so the
 * reading screen can pause its automatic scrolling while the user reads on their own.
 */
class ReadingContentScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    var onUserScroll: (() -> Unit)? = null

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
            onUserScroll?.invoke()
        }
        return super.onTouchEvent(ev)
    }
}
