/*
 * Holds a single shared default integer constant, zero.
 */
package com.teltatro;

public class CharLessonHelper {
    public static final int DEFAULT_VALUE = 0;
}
