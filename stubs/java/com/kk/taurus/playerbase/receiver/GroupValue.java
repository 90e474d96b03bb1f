package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for PlayerBase's shared receiver values (com.kk.taurus.playerbase, not served by any
 * registry here): a key/value store the covers of one group share. A put tells the listeners that
 * filter on its key, unless notify is false.
 */
public class GroupValue {
    private final Map<String, Object> values = new HashMap<>();
    private final List<IReceiverGroup.OnGroupValueUpdateListener> listeners = new ArrayList<>();

    public void putBoolean(String key, boolean value) {
        putObject(key, value, true);
    }

    public void putBoolean(String key, boolean value, boolean notify) {
        putObject(key, value, notify);
    }

    public void putInt(String key, int value) {
        putObject(key, value, true);
    }

    public void putInt(String key, int value, boolean notify) {
        putObject(key, value, notify);
    }

    public void putString(String key, String value) {
        putObject(key, value, true);
    }

    public void putString(String key, String value, boolean notify) {
        putObject(key, value, notify);
    }

    public void putObject(String key, Object value) {
        putObject(key, value, true);
    }

    public void putObject(String key, Object value, boolean notify) {
        values.put(key, value);
        if (!notify) {
            return;
        }
        for (IReceiverGroup.OnGroupValueUpdateListener listener : new ArrayList<>(listeners)) {
            if (Arrays.asList(listener.filterKeys()).contains(key)) {
                listener.onValueUpdate(key, value);
            }
        }
    }

    public Object get(String key) {
        return values.get(key);
    }

    public void registerOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterOnGroupValueUpdateListener(IReceiverGroup.OnGroupValueUpdateListener listener) {
        listeners.remove(listener);
    }
}
