package action;

/**
 * A lesson-wide action posted on the EventBus or handed to the lesson screen: actionId says what
 * happened, payload carries its argument (a grammar id, a scene command, ...).
 */
public class ActionEvent {
    private int actionId;
    private String payload = "";

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
