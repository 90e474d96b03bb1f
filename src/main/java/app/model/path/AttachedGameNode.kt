/*
 * Immutable value holding a cid, a topic id and their game strings.
 */
package app.model.path

data class AttachedGameNode(val cid: String, val topicId: String, val games: List<String>)
