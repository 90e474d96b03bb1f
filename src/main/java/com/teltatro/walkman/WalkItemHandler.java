/*
 * Declares an item that turns a WalkMan request into a non-null request and can release a request.
 */
package com.teltatro.walkman;

import org.jetbrains.annotations.NotNull;

public interface WalkItemHandler {
    @NotNull
    WalkMan.Request transformItem(@NotNull WalkMan.Request request);

    void releaseItem(@NotNull WalkMan.Request request);
}
