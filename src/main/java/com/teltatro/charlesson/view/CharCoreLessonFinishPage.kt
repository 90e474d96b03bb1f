package com.teltatro.charlesson.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout

/**
 * The overlay the lesson list shows when a char core lesson is finished: the glowing cup of
 * CharLessonFinishView over the page. It starts hidden; show() reveals it and starts the
 * animation, and a tap closes it.
 */
class CharCoreLessonFinishPage : FrameLayout {

    private val finishView: CharLessonFinishView

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        finishView = CharLessonFinishView(context)
        addView(finishView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = View.GONE
        setOnClickListener { visibility = View.GONE }
    }

    fun show() {
        visibility = View.VISIBLE
        finishView.playFinishAnimation()
    }
}
