/*
 * Tracks four independent pending-upload flags, for SRS, progress, collect and book data, each
 * false at start with its own getter and setter. hasPendingUpload is true when at least one flag
 * is set, so a caller can check all four at once; each flag is cleared separately through its
 * setter.
 */
package com.teltatro.charlesson;

public final class UploadState {
    private boolean bookUpload;
    private boolean collectUpload;
    private boolean progressUpload;
    private boolean srsUpload;

    public final boolean hasPendingUpload() {
        return this.srsUpload || this.progressUpload || this.bookUpload || this.collectUpload;
    }

    public final boolean getIsSRSUpload() {
        return this.srsUpload;
    }

    public final void setIsSRSUpload(boolean upload) {
        this.srsUpload = upload;
    }

    public final boolean getIsProgressUpload() {
        return this.progressUpload;
    }

    public final void setIsProgressUpload(boolean upload) {
        this.progressUpload = upload;
    }

    public final boolean getIsColloctUpload() {
        return this.collectUpload;
    }

    public final void setIsColloctUpload(boolean upload) {
        this.collectUpload = upload;
    }

    public final boolean getIsBookUpload() {
        return this.bookUpload;
    }

    public final void setIsBookUpload(boolean upload) {
        this.bookUpload = upload;
    }
}
