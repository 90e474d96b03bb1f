package app.data.session;

public class LessonSession extends BaseSession {
    public static final int STATE_CLOSED = 0;
    public static final int STATE_PASSED = 1;
    public static final int STATE_FAILED = 2;

    public int lesson_id;

    public String state;


    /**
     * Only the exact string "passed" counts, so a null state never does.
     */
    @Override
    public boolean shouldIncreaseSessionCount(){
        return "passed".equals(this.state);
    }
}
