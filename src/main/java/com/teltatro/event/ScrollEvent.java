/*
 * Empty event type with no fields; only its class identifies it.
 */
package com.teltatro.event;

public class ScrollEvent {
}
