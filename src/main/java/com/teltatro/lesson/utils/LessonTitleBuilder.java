/*
 * Prefixes the lesson name with the review label and " - " when lesson type is 1, otherwise
 * returns the name unchanged.
 */
package com.teltatro.lesson.utils;

import android.content.Context;

import com.teltatro.R;

public class LessonTitleBuilder {

    public static String buildTitle(Context context, int lessonType, String lessonName) {
        if (lessonType == 1) {
            return context.getString(R.string.lb_lesson_review) + " - " + lessonName;
        }
        return lessonName;
    }
}
