/*
 * Builds its icon and label in code once and fills them only through setGameInfo. Until that call
 * the box shows an empty icon and label, with no background and no tap action. Sizes are given in
 * dp and turned into pixels with the screen density.
 */
package com.teltatro.newgame.view.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.model.path.GameStyle
import com.teltatro.newgame.GameManager

/**
 * One game of the recommended-games card: the game's icon over its name, on the game's gradient;
 * a tap opens the game's path at the last node unlocked.
 */
class GameBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val icon = ImageView(context)
    private val name = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // At density 2.0 the 8 dp padding is 16 px and the 48 dp icon below is 96 px; toInt drops
        // any fraction.
        val pad = (resources.displayMetrics.density * 8).toInt()
        setPadding(pad, pad, pad, pad)
        val iconSize = (resources.displayMetrics.density * 48).toInt()
        addView(icon, LayoutParams(iconSize, iconSize))
        name.setTextColor(Color.WHITE)
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        name.gravity = Gravity.CENTER
        addView(name, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Each call replaces the image, text, background and click listener, so a box can be rebound
     * to another style by calling it again.
     */
    fun setGameInfo(style: GameStyle) {
        icon.setImageResource(style.gameIconRes)
        name.setText(style.gameNameRes)
        background = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(style.colorFrom, style.colorEnd)
        ).apply { cornerRadius = resources.displayMetrics.density * 8 }
        setOnClickListener { GameManager.startGamePath(context, style.gameId, true) }
    }
}
