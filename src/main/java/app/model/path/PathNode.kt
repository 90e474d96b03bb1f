/*
 * Holds one path node: its index, id, free value, topics and optional progress, plus a mutable
 * state that starts at 0.
 */
package app.model.path

import com.teltatro.data.bean.unproguard.common.Topic
import progress.NodeProgress

class PathNode(index: Int, nodeId: String, free: Int, topics: List<Topic>, progress: NodeProgress?) {
    val index: Int
    val topics: List<Topic>
    val nodeId: String
    val free: Int
    /**
     * Nullable and reassignable, so progress can be attached or cleared after construction.
     */
    var progress: NodeProgress?
    var state: Int

    init {
        state = 0
        this.index = index
        this.nodeId = nodeId
        this.topics = topics
        this.free = free
        this.progress = progress
    }

    companion object {
        const val TYPE_FIRST: Int = 0
        const val TYPE_SECOND: Int = 1
    }
}
