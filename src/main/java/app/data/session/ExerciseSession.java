/*
 * Exercise session payload whose public fields are serialized directly; it counts toward progress
 * only when state equals STATE_PASSED (1), not closed (0) or failed (2).
 */
package app.data.session;

import java.util.List;

public class ExerciseSession extends BaseSession {
    public static final int STATE_CLOSED = 0;
    public static final int STATE_PASSED = 1;
    public static final int STATE_FAILED = 2;
    public int lesson_type;
    public int state;
    public ReadingSettings settings;
    public List<TimedItem> process;
    public LessonInfoBase lesson_info;

    @Override
    public boolean shouldIncreaseSessionCount(){
        return this.state == STATE_PASSED;
    }
}
