/*
 * Defines a sink for name lookups, each reported with file path, position, and enclosing scope
 * name and kind.
 */
package app.analysis

interface LookupTracker {

    val isEnabled: Boolean

    fun track(
        filePath: String,
        position: Position,
        scopeFqName: String,
        scopeKind: ScopeKind,
        name: String
    )

    /**
     * Reports itself as disabled and ignores every call to track.
     */
    object NoOpTracker : LookupTracker {
        override val isEnabled: Boolean
            get() = false

        override fun track(filePath: String, position: Position, scopeFqName: String, scopeKind: ScopeKind, name: String) {
        }
    }
}
