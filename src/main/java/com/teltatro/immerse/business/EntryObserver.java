package com.teltatro.immerse.business;

import com.teltatro.immerse.items.AudioEntry;

import java.util.Observable;
import java.util.Observer;

/**
 * Passes only AudioEntry arguments on to onEntryChanged. Other arguments, including null, are
 * ignored.
 */
public abstract class EntryObserver implements Observer {

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof AudioEntry) {
            onEntryChanged((AudioEntry) arg);
        }
    }

    public abstract void onEntryChanged(AudioEntry entry);

}
