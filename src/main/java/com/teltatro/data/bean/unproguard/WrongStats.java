/*
 * Serializable count of wrong answers with a threshold check.
 */
package com.teltatro.data.bean.unproguard;

import java.io.Serializable;

public final class WrongStats implements Serializable {
    private int wrongTimes;

    public final int getWrongTimes() {
        return this.wrongTimes;
    }

    public final void setWrongTimes(int wrongTimes) {
        this.wrongTimes = wrongTimes;
    }
    /**
     * True from the second wrong answer on: 1 gives false, and 2 or more gives true.
     */
    public final boolean isBadPreformance() {
        return this.wrongTimes >= 2;
    }
}
