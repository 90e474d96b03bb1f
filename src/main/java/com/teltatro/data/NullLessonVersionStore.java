package com.teltatro.data;

import com.teltatro.data.bean.unproguard.common.LessonVersion;

import cynevio.ProgressRecorder;

/**
 * A ProgressRecorder that keeps nothing; getLessonVersion always returns null.
 */
public class NullLessonVersionStore implements ProgressRecorder {

    @Override
    public void updateLocalVersion(String courseId, String lang, String lessonId, int version) {

    }

    @Override
    public LessonVersion getLessonVersion(String courseId, String lang, String lessonId) {
        return null;
    }
}
