/*
 * Marker event with no fields; only its class carries meaning.
 */
package com.teltatro.event;

public class HideEvent {
}
