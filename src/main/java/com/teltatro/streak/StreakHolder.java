/*
 * Final class with no members, so it cannot be subclassed and carries no state.
 */
package com.teltatro.streak;

public final class StreakHolder {
}
