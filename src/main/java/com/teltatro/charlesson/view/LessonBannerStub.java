/*
 * Empty final class with no fields or methods; it holds no state.
 */
package com.teltatro.charlesson.view;

public final class LessonBannerStub {
}
