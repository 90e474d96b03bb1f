/*
 * Abstract SessionData subtype that adds nothing; LessonSession and ExerciseSession extend it.
 */
package app.data.session;

public abstract class BaseSession extends SessionData {
}
