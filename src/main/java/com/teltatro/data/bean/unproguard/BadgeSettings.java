/*
 * Jackson bean with one nullable Integer bound to the JSON key show_legacy_badges; it stays null
 * when the key is absent.
 */
package com.teltatro.data.bean.unproguard;

import com.fasterxml.jackson.annotation.JsonProperty;

import annotations.MayBeNull;

public final class BadgeSettings {
    @JsonProperty("show_legacy_badges")
    @MayBeNull
    private Integer showLegacy;

    public final void setShowLegacy(@MayBeNull Integer showLegacy) {
        this.showLegacy = showLegacy;
    }

    @MayBeNull
    public final Integer getShowLegacy() {
        return this.showLegacy;
    }

    public BadgeSettings() {
    }
}
