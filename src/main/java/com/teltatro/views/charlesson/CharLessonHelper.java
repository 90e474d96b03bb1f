/*
 * Declares an empty final class with no members or behavior.
 */
package com.teltatro.views.charlesson;

public final class CharLessonHelper {
}
