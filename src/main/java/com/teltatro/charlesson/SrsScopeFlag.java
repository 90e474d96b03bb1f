/*
 * Holds one SRS full-scope flag that starts false; enableSrsFullScope sets it true and
 * setSRSFullScope sets either value.
 */
package com.teltatro.charlesson;

public final class SrsScopeFlag {
    private boolean srsFullScope;

    public final boolean isSrsFullScope() {
        return this.srsFullScope;
    }

    public final void enableSrsFullScope() {
        this.srsFullScope = true;
    }

    public final void setSRSFullScope(boolean fullScope) {
        this.srsFullScope = fullScope;
    }
}
