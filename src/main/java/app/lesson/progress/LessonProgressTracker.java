/*
 * Scores lesson answers by moving a float progress value inherited from ProgressTracker. It
 * returns that progress as a truncated percentage. A right answer closes part of the gap to the
 * maximum. A wrong answer either leaves progress alone or subtracts a penalty that grows with the
 * wrong count. In lesson type 4, a type-1 question missed three or more times is treated as right.
 */
package app.lesson.progress;

import com.teltatro.data.bean.proguard.ProgressTracker;

import app.audio.LessonProgress;

public class LessonProgressTracker extends ProgressTracker implements LessonProgress {

    private int lessonType;
    /**
     * Only read for wrong type-1 answers, where it turns off the jump to the maximum on the last
     * question.
     */
    private boolean shuffled = false;

    public LessonProgressTracker(int initQueueLength, int lessonType) {
        super(initQueueLength);
        this.lessonType = lessonType;
    }

    public LessonProgressTracker(int initQueueLength, int lessonType, boolean shuffle) {
        super(initQueueLength);
        this.lessonType = lessonType;
        this.shuffled = shuffle;
    }

    private int getProgressPercent() {
        return (int) (this.getProgess() * 100);
    }

    @Override
    public int calculateScore(boolean isRight, int questionQueueSize, int wrongTime, int questionType) {
        // in lesson type 4, a type 1 question answered wrong three times or more counts as right
        if (isRight || (lessonType == 4 && questionType == 1 && wrongTime >= 3)) {
            if(questionQueueSize <= 1)  {
                this.progress = this.getMax();
            } else {
                // Progress moves one queueSize-th of the remaining distance to max. For example,
                // max 1.0, progress 0.4 and queue 3 give 0.4 + 0.6 / 3 = 0.6.
                this.progress = this.progress + ((this.getMax() - this.progress) / (float) questionQueueSize);
            }
        } else {
            if (questionType == 1) {
                if (shuffled) {
                    // no progress removing
                } else {
                    // Unshuffled, a wrong type-1 answer on the last queued question still
                    // completes the lesson; otherwise progress is unchanged.
                    if (questionQueueSize <= 1) {
                        this.progress = this.getMax();
                    }
                }
            } else {
                // The penalty is half a unit times 1.2^(wrongTime-1). With unit 0.1, the first
                // miss costs 0.05 and the third costs 0.072. The two-unit cap applies from
                // wrongTime 9, where 1.2^8 exceeds 4.
                float baseDelta = (float) (this.getUnitLength() / 2.0 * Math.pow(1.2, wrongTime - 1));
                if (baseDelta > this.getUnitLength() * 2.0F) {
                    baseDelta = this.getUnitLength() * 2.0F;
                }
                // Progress is floored at zero, never going negative.
                if (this.progress - baseDelta >= 0) {
                    this.progress = this.progress - baseDelta;
                } else {
                    this.progress = 0;
                }
            }
        }
        // Scales getProgess() by 100 and truncates, so 0.666 becomes 66.
        return getProgressPercent();
    }

    @Override
    public int getLessonMax() {
        return (int) (this.getMax() * 100);
    }
}
