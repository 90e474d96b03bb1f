package com.teltatro.lesson.utils;

/**
 * LessonTextVisibility switches on its own learningModel values 0 to 3, not on these constants.
 */
public class LessonDisplayConstants {
    public static final int DISPLAY_PINYIN_ONLY = 0;
    public static final int DISPLAY_HANZI_PINYIN = 1;
    public static final int DISPLAY_NONE = -1;
}
