package events;

import android.widget.ImageButton;

/**
 * A collect (favourite) button of an immerse word or grammar card was tapped: the screen toggles
 * whether the knowledge point with this uid is collected and redraws the button.
 */
public class CollectClickEvent {
    private final ImageButton button;
    private final String uid;

    public CollectClickEvent(ImageButton button, String uid) {
        this.button = button;
        this.uid = uid;
    }

    public ImageButton getButton() {
        return button;
    }

    public String getUid() {
        return uid;
    }
}
