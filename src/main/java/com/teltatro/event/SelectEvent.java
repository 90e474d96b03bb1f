/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.teltatro.event;

public class SelectEvent {
}
