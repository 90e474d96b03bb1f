/*
 * Final class with no members, so it cannot be subclassed and carries no state.
 */
package com.teltatro.statics;

public final class StaticsHolder {
}
