package progress

/**
 * Progress of one node of a game path: its id, the stars won (0-3) and the best combo, null when
 * the game keeps no combo. Stored as JSON in game_arcade_progress and sent as {id, combo, star}.
 */
class NodeProgress(var id: String = "", var star: Int = 0, var combo: Int? = null) {
    /**
     * A node played in rush mode keeps its best combo; one only played normally has none.
     */
    fun inRushMode(): Boolean = combo != null
}
