package com.teltatro.walkman;

import H3.l_2;
import H3.m_2;

public interface WalkManPlaylist {
    void clear();

    int getCurrentIndex();

    void setShuffle(boolean value);

    @m_2
    WalkItemHandler getItemAt(int index);

    @m_2
    WalkItemHandler getCurrent();

    @m_2
    WalkItemHandler first();

    /**
     * Declared as Object, so callers must cast before using the list.
     */
    @l_2
    Object getPlayList();

    int getTotalSize();

    @m_2
    WalkItemHandler last();

    @m_2
    WalkItemHandler next();

    @m_2
    WalkItemHandler previous();
}
