/*
 * Serializable progress contract: a lesson maximum and a score computed from pass state and
 * counts.
 */
package app.audio;

import java.io.Serializable;

public interface LessonProgress extends Serializable {
	int getLessonMax();
	int calculateScore(boolean isPassed, int count, int remainCount, int skipCount);
}
