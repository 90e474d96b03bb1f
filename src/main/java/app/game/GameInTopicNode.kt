package app.game

import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * One node of a game's path in a course, as the game/topic mapping row stores it: the node id,
 * whether it is free, and `i`, the 1-based number of the course topic it is attached to. The node
 * unlocks once that topic is finished.
 */
class GameInTopicNode {
    var id: String = ""
    var free: Int = 0
    var i: Int = 0

    /**
     * The 0-based index of the attached topic among the course's standard topics.
     */
    val attachedTopicedIndex: Int
        @JsonIgnore get() = i - 1
}
