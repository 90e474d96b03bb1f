/*
 * Declares an empty, final class with no fields or methods.
 */
package com.teltatro.hskreading.vm;

public final class HskReadingVmMarker {}
