/*
 * Declares an empty, final class with no members.
 */
package com.teltatro.profile.activity;

public final class ActivityPlaceholder {
}
