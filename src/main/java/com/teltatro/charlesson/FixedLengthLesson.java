package com.teltatro.charlesson;

import app.audio.LessonProgress;

import com.teltatro.data.bean.proguard.ProgressTracker;

/**
 * Lesson progress of a fixed length: both the maximum and the score
 * are the lesson length.
 */
public final class FixedLengthLesson extends ProgressTracker implements LessonProgress {
    private final int length;

    public FixedLengthLesson(int length) {
        super(length);
        this.length = length;
    }

    public final int getLength() {
        return length;
    }

    @Override
    public int getLessonMax() {
        return this.getLength();
    }

    /**
     * All arguments are ignored and the score is always the lesson length, e.g. 12 for a 12-item
     * lesson.
     */
    @Override
    public int calculateScore(boolean result, int heartLost, int previousHighScore, int trophiesFailed) {
        int newTrophies = length;
        return newTrophies;
    }
}
