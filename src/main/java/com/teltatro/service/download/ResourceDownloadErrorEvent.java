package com.teltatro.service.download;

/**
 * Posted when downloading the resources of a list failed; resourceType is the list's type (0
 * words, 1 characters, 2 grammar), so only the screen showing that list reacts.
 */
public class ResourceDownloadErrorEvent {
    public final int resourceType;

    public ResourceDownloadErrorEvent(int resourceType) {
        this.resourceType = resourceType;
    }
}
