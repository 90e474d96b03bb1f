/*
 * Serializable record of a level update: a non-null lvFromTo means the level changed, while only
 * progreeFromTo being set means progress moved within one level.
 */
package app.badge

import java.io.Serializable

class LevelProgress : Serializable {
    var currentLevel = 0

    var type = "total_xp"

    var lvFromTo: Pair<Int, Int>? = null
    var progreeFromTo: Pair<Int, Int>? = null
    var require : Int = 0

    val isLevelChanged : Boolean
        get() {
            return lvFromTo != null
        }


    val isOnlyProgressChanged : Boolean
        get() {
            return progreeFromTo != null && lvFromTo == null
        }
}
