package app.regex

import kotlin.text.MatchGroup
import kotlin.text.MatchGroupCollection
import kotlin.text.MatchNamedGroupCollection

/**
 * Named group access on a [MatchGroupCollection].
 * Throws [UnsupportedOperationException] when the collection is not a
 * [MatchNamedGroupCollection].
 */
fun MatchGroupCollection.getGroupByName(name: String): MatchGroup? {
    // Named lookup needs a MatchNamedGroupCollection; without one this throws rather than
    // returning null.
    val namedGroups = this as? MatchNamedGroupCollection
        ?: throw UnsupportedOperationException("Retrieving groups by name is not supported on this platform.")
    return namedGroups.get(name)
}
