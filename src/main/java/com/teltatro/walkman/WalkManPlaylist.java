/*
 * Declares a playlist of item handlers with clearing, shuffle, size, indexed access and moves to
 * the first, last, next or previous handler. Lookups may return null.
 */
package com.teltatro.walkman;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface WalkManPlaylist {
    void clear();

    int getCurrentIndex2();

    void setShuffle(boolean value);

    @Nullable
    WalkItemHandler getItemAt(int index);

    @Nullable
    WalkItemHandler getCurrent();

    @Nullable
    WalkItemHandler first();

    /**
     * Typed only as Object, so callers must cast the result.
     */
    @NotNull
    Object getPlayList();

    int getTotalSize();

    @Nullable
    WalkItemHandler last();

    @Nullable
    WalkItemHandler next();

    @Nullable
    WalkItemHandler previous();
}
