package com.teltatro.newgame.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The bar above a new-path game: a stop button, then by game mode the score against the best
 * score (rush mode 0 and the char-lesson mode 2) or the correct answers out of the questions with
 * the stars left (normal mode 1).
 */
class GameHeaderBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val stopButton = ImageView(context)
    private val progressText = TextView(context)
    private val stars = CountDownStar(context)
    private var gameMode = 0

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (resources.displayMetrics.density * 40).toInt()
        stopButton.setImageResource(android.R.drawable.ic_media_pause)
        stopButton.contentDescription = "Stop"
        addView(stopButton, LayoutParams(size, size))
        progressText.setTextColor(Color.WHITE)
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        progressText.gravity = Gravity.CENTER
        addView(progressText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(stars, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setGameMode(gameMode)
    }

    fun setStopButtonCallback(listener: View.OnClickListener?) {
        stopButton.setOnClickListener(listener)
    }

    fun setGameMode(mode: Int) {
        gameMode = mode
        stars.visibility = if (mode == 1) View.VISIBLE else View.GONE
    }

    fun setScore(score: Int, best: Int) {
        progressText.text = if (best > 0) "$score / $best" else score.toString()
    }

    fun setCorrectCount(correct: Int, total: Int) {
        progressText.text = "$correct / $total"
    }

    fun setStar(count: Int, animate: Boolean) {
        stars.setStarCount(count, animate)
    }
}
