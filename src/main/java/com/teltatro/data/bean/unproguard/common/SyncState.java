/*
 * Keeps a link, an integer state and an update timestamp.
 */
package com.teltatro.data.bean.unproguard.common;

public class SyncState {
    public String link;
    private long update_timestamp;
    public int state;

    public long getUpdateTimestamp() {
        return update_timestamp;
    }

    /**
     * A null argument throws NullPointerException when it is unboxed into the long field.
     */
    public void setUpdateTimestamp(Long mUpdate_timestamp) {
        this.update_timestamp = mUpdate_timestamp;
    }
}
