/*
 * Final class with no members, so it carries no state or behaviour.
 */
package com.teltatro.ending.fragments;

public final class EndingFragmentHelper {
}
