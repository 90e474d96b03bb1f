/*
 * Mutable holder pairing a hide flag with an optional change index. Both start from the
 * constructor arguments, either can be replaced through its setter, and the index may be null at
 * any time.
 */
package com.teltatro.ending;

import org.jetbrains.annotations.Nullable;

public final class EndingViewState {
    @Nullable
    private Integer changeIndex;
    private boolean hideNow;

    public EndingViewState(boolean hideNow, @Nullable Integer changeIndex) {
        this.hideNow = hideNow;
        this.changeIndex = changeIndex;
    }

    @Nullable
    public final Integer getChangeIndex() {
        return this.changeIndex;
    }

    public final boolean getHideNow() {
        return this.hideNow;
    }

    public final void setChangeIndex(@Nullable Integer changeIndex) {
        this.changeIndex = changeIndex;
    }

    public final void setHideNow(boolean hideNow) {
        this.hideNow = hideNow;
    }
}
