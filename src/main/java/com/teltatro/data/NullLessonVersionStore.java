/*
 * Satisfies ProgressRecorder without storage: recordAnswer ignores every argument and keeps
 * nothing.
 */
package com.teltatro.data;

import com.teltatro.data.bean.unproguard.common.LessonDirectory;

import cynevio.ProgressRecorder;

/**
 * A ProgressRecorder that keeps nothing; getStats always returns null.
 */
public class NullLessonVersionStore implements ProgressRecorder {

    @Override
    public void recordAnswer(String courseId, String lang, String lessonId, int version) {

    }

    @Override
    public LessonDirectory getStats(String courseId, String lang, String lessonId) {
        // Callers that read fields from the result must check for null first.
        return null;
    }
}
