package com.teltatro.ending;

import H3.m_2;

/**
 * A mutable holder. changeIndex is a boxed Integer and may be null, unlike hideNow.
 */
public final class EndingViewState {
    @m_2
    private Integer changeIndex;
    private boolean hideNow;

    public EndingViewState(boolean hideNow, @m_2 Integer changeIndex) {
        this.hideNow = hideNow;
        this.changeIndex = changeIndex;
    }

    @m_2
    public final Integer getChangeIndex() {
        return this.changeIndex;
    }

    public final boolean getHideNow() {
        return this.hideNow;
    }

    public final void setChangeIndex(@m_2 Integer changeIndex) {
        this.changeIndex = changeIndex;
    }

    public final void setHideNow(boolean hideNow) {
        this.hideNow = hideNow;
    }
}
