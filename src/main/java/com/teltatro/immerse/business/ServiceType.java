/*
 * Lists the three playback service variants. getEntries returns one EnumEntries list built from
 * values() when the class is initialised.
 */
package com.teltatro.immerse.business;

import annotations.NonNull;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ServiceType {
    AUDIO_PLAY_SERVICE,
    AUDIO_PLAY_SERVICE_JAVA,
    WALKMAN_MEDIA_SESSION_SERVICE;

    @NonNull
    public static EnumEntries<ServiceType> getEntries() {
        return ENTRIES;
    }

    private static final EnumEntries<ServiceType> ENTRIES = EnumEntriesKt.enumEntries(values());
}
