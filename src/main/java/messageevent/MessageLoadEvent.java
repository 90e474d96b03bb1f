package messageevent;

/**
 * Posted (sticky) when the unread message count was loaded; state 0 means the load succeeded.
 */
public class MessageLoadEvent {
    public static final int STATE_LOADED = 0;

    private final int state;

    public MessageLoadEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
