/*
 * Progress tracker that advances on every answer, ignoring correctness, wrong count and question
 * type. Each call adds one unit length, or sets progress to max when at most one question is
 * queued. It returns the truncated percentage.
 */
package app.lesson.progress;

import com.teltatro.data.bean.proguard.ProgressTracker;

import app.audio.LessonProgress;

public class SimpleLessonProgressTracker extends ProgressTracker implements LessonProgress {

    public SimpleLessonProgressTracker(int initQueueLength) {
        super(initQueueLength);
    }

    private int getProgressPercent() {
        return (int) (this.getProgess() * 100);
    }

    @Override
    public int calculateScore(boolean isRight, int questionQueueSize, int wrongTime, int questionType) {
        // every answer moves the progress forward, right or wrong
        if (questionQueueSize <= 1) {
            this.progress = this.getMax();
        } else {
            this.progress = this.progress + this.getUnitLength();
        }
        return getProgressPercent();
    }

    @Override
    public int getLessonMax() {
        return (int) (this.getMax() * 100);
    }

}
