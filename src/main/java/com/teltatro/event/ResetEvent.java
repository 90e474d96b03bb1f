/*
 * Marker event with no fields; receivers react to its type alone.
 */
package com.teltatro.event;

public class ResetEvent {
}
