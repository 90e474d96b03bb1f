/*
 * Final class with no members; it holds no state or behaviour.
 */
package com.teltatro.event;

public final class EventUtils {
}
