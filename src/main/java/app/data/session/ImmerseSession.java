/*
 * Immerse lesson session payload with int-coded step and state and public fields. It counts toward
 * progress when state is STATE_DONE (1) or STATE_REDO_DONE (3); a quit, on a first run or a redo
 * (0 or 2), does not count.
 */
package app.data.session;

import java.util.List;

public class ImmerseSession extends SessionData {

    public static final int STEP_READING = 0;
    public static final int STEP_QUIZ = 1;
    public static final int STATE_QUIT = 0;
    public static final int STATE_DONE = 1;
    public static final int STATE_REDO_QUIT = 2;
    public static final int STATE_REDO_DONE = 3;

    public int step;
    public int state;
    public String lid;
    public String lang;
    public ReadingSettings settings;
    public List<TimedItem> process;

    @Override
    public boolean shouldIncreaseSessionCount(){
        return state == STATE_DONE || state == STATE_REDO_DONE;
    }
}
