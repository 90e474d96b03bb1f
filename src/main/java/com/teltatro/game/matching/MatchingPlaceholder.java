/*
 * Declares an empty final class that has no fields or methods.
 */
package com.teltatro.game.matching;

public final class MatchingPlaceholder {
}
