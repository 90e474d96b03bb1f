/*
 * Declares an empty final class with no fields or methods.
 */
package com.teltatro.walkman;

public final class WalkManDefaults {
}
