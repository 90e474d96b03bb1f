/*
 * Keeps one process-wide observable hub for AudioEntry changes, created lazily by a synchronized
 * getInstance(). notifyEntryChanged calls setChanged first, so every call reaches all registered
 * observers, even for an unchanged entry.
 */
package com.teltatro.immerse.business;

import com.teltatro.immerse.items.AudioEntry;

import java.util.LinkedHashMap;
import java.util.Observable;

public class EntryCache extends Observable {

    /**
     * Keyed by entry id; in this class only clear, containsId and removeEntry touch it.
     */
    private LinkedHashMap<String, AudioEntry> entries = new LinkedHashMap<>();

    public static synchronized EntryCache getInstance() {
        if (instance == null) {
            instance = new EntryCache();
        }
        return instance;
    }

    private EntryCache() {
    }

    private static EntryCache instance = null;

    public void clear() {
        entries.clear();
    }

    public boolean containsId(String entryId) {
        return entries.containsKey(entryId);
    }

    public void removeEntry(String entryId) {
        entries.remove(entryId);
    }

    public void notifyEntryChanged(AudioEntry entry) {
        setChanged();
        notifyObservers(entry);
    }
}
