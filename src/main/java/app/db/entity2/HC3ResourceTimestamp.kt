/*
 * A plain value that pairs a resource id with its timestamp, and it is not itself a Room entity.
 */
package app.db.entity2

data class HC3ResourceTimestamp (
    val id: String,
    val ts: Long
)
