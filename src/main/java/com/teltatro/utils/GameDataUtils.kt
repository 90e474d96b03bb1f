package com.teltatro.utils

/**
 * Game progress records as the user data sync stores them per game: {key: [{id, combo, star}]}.
 */
object GameDataUtils {

    /**
     * The best result on one game node: its stars and, when kept, the best combo.
     */
    class NodeProgress @JvmOverloads constructor(
        var id: String = "",
        var star: Int = 0,
        var combo: Int? = null
    ) {
        /**
         * A node played in rush mode keeps its best combo; one only played normally has none.
         */
        fun inRushMode(): Boolean = combo != null
    }
}
