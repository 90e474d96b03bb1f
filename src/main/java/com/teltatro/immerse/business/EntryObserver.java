/*
 * Adapts java.util.Observer so that implementers receive only AudioEntry notifications, through
 * onEntryChanged; any other argument, including null, is ignored.
 */
package com.teltatro.immerse.business;

import com.teltatro.immerse.items.AudioEntry;

import java.util.Observable;
import java.util.Observer;

public interface EntryObserver extends Observer {

    @Override
    default void update(Observable o, Object arg) {
        if (arg instanceof AudioEntry) {
            onEntryChanged((AudioEntry) arg);
        }
    }

    void onEntryChanged(AudioEntry entry);

}
