package com.zalsalix.utils.lesson;

/**
 * Which parts of the learning data a sync uploads in full rather than only what changed: the
 * user's properties (items and coin bills) and the SRS review records. A new option uploads only
 * changes.
 */
public final class FullScopeOption {
    private boolean propertyFullScope;
    private boolean srs2FullScope;

    public boolean isPropertyFullScope() {
        return propertyFullScope;
    }

    public boolean isSRS2FullScope() {
        return srs2FullScope;
    }

    /** Uploads everything in full. */
    public void setAllFullScope() {
        propertyFullScope = true;
        srs2FullScope = true;
    }
}
