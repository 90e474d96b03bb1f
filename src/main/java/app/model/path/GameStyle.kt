/*
 * Mutable style record for one game, preset in its constructor to the recognition game's title,
 * icon and green gradient. colorCode stays 0 until a caller sets it.
 */
package app.model.path

import android.graphics.Color
import com.teltatro.R

class GameStyle {
    var originKey = "c-1-wordrecognition"
    var gameId = "recognition"
    var colorCode = 0
    var gameNameRes = 0
    var gameIconRes = 0
    var colorFrom: Int = 0
    var colorEnd: Int = 0
    var pathColorFrom: Int = 0
    var pathColorEnd: Int = 0

    init {
        this.gameNameRes = R.string.game_title_recognition
        this.gameIconRes = R.drawable.ic_game_recognition
        this.colorFrom = Color.parseColor("#00AF78")
        this.colorEnd = Color.parseColor("#00D592")
        // One parsed value fills both path ends, so they start out equal.
        val parseColor = Color.parseColor("#FFECB6")
        this.pathColorEnd = parseColor
        this.pathColorFrom = parseColor
    }
}
