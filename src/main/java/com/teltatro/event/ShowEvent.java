/*
 * Empty event type with no fields; its class is the whole message.
 */
package com.teltatro.event;

public class ShowEvent {
}
