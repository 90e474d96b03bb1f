/*
 * Extends the queue contract with state constants 0 to 4 and a mapping from one int state to
 * another.
 */
package reactive2;

public interface StatusCodeHandler<T> extends SimpleQueue<T> {
    int STATE_NONE = 0;
    int STATE_FIRST = 1;
    int STATE_SECOND = 2;
    int STATE_THIRD = 3;
    int STATE_FOURTH = 4;

    int mapState(int state);
}
