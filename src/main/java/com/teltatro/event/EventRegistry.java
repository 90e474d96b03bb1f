/*
 * Maps an integer type to an event id in a HashMap. putEvent replaces any earlier id stored for
 * the same type, and the getter returns the map itself rather than a copy.
 */
package com.teltatro.event;

import java.util.HashMap;

public class EventRegistry {
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 1;
    public static final int TYPE_TERTIARY = 2;

    private HashMap<Integer , Integer> eventMap = new HashMap<>();

    public void putEvent(int type, int eventId){
        eventMap.put(type,eventId);
    }

    public HashMap<Integer,Integer> getEventMap(){
        return this.eventMap;
    }
}
