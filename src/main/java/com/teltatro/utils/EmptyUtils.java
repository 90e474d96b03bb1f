/*
 * Declares an empty final utility class with no members.
 */
package com.teltatro.utils;

public final class EmptyUtils {
}
