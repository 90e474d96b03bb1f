/*
 * Records the outcome of one role-play item: a right flag, a status code from the STATUS_
 * constants, and a random UUID token made when the object is built. These status codes form their
 * own scale, separate from AnswerCodes, where not-remembered is 4 rather than 6.
 */
package com.teltatro.data.bean.unproguard.common;

import java.io.Serializable;
import java.util.UUID;

public class RolePlayRecorder implements Serializable {
    /**
     * Random UUID string identifying this recorder; both constructors set it.
     */
    private String processSaveToken;
    private int mStatus;
    private boolean mIsRight;
    public final static int STATUS_QUIT = 0;
    public final static int STATUS_STANDARD = 1;
    public final static int STATUS_WRONG = 2;
    public final static int STATUS_SKIP = 3;
    public final static int STATUS_POSSIBLE = 4;
    public final static int STATUS_TONE = 5;
    public final static int STATUS_NOT_REMEBER = 6;
    public final static int STATUS_FORBIDDEN = 7;

    public RolePlayRecorder() {
        processSaveToken = UUID.randomUUID().toString();
    }

    public RolePlayRecorder(boolean isRight, int status) {
        processSaveToken = UUID.randomUUID().toString();
        mIsRight = isRight;
        mStatus = status;
    }

    public boolean isRight() {
        return mIsRight;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Regenerates the token when it is null, so callers always get a non-null value that then
     * stays the same on later calls.
     */
    public String getProcessSaveToken() {
        if (processSaveToken == null) {
            processSaveToken = UUID.randomUUID().toString();
        }
        return processSaveToken;
    }

    public void setRight(boolean _isRight) {
        mIsRight = _isRight;
    }

    public void setStatus(int _status) {
        mStatus = _status;
    }
}
