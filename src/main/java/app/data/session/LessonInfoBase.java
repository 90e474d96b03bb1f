package app.data.session;

/**
 * Empty common type; any subclass can fill ExerciseSession.lesson_info.
 */
public class LessonInfoBase {
}
