/*
 * Holds a download's state code, fixed at construction, together with progress and total counts
 * that callers set separately through their setters as the download advances.
 */
package com.teltatro.hc3.tt;

public final class DownloadProgress {
    private final int state;
    private long progress;
    private long total;

    public final int getState() {
        return this.state;
    }

    public final long getProgress() {
        return this.progress;
    }

    public final void setProgress(long progress) {
        this.progress = progress;
    }

    public final long getTotal() {
        return this.total;
    }

    public final void setTotal(long total) {
        this.total = total;
    }

    public DownloadProgress(int s) {
        this.state = s;
    }
}
