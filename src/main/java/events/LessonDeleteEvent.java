package events;

/**
 * A lesson row of the starred/my-lessons list asked to be removed: the list confirms and deletes
 * the lesson with this id.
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
