/*
 * Event carrying an event id string and a dark-theme flag.
 */
package com.teltatro.event;

public class ThemeEvent {
    public String eventId;
    public boolean isDark;
    public ThemeEvent(String id, boolean dark){
        eventId = id;
        isDark = dark;
    }
}
