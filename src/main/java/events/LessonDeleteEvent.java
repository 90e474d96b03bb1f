package events;

/**
 * Asks the starred list to confirm deleting one lesson.
 */
public class LessonDeleteEvent {
    private final String lessonId;

    public LessonDeleteEvent(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getLessonId() {
        return lessonId;
    }
}
