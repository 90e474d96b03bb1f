package com.teltatro.walkman;

import H3.l_2;

/**
 * A request passes through transformItem before use, and is handed back to releaseItem afterwards.
 */
public interface WalkItemHandler {
    @l_2
    WalkMan.Request transformItem(@l_2 WalkMan.Request request);

    void releaseItem(@l_2 WalkMan.Request request);
}
