package events;

/**
 * The number of immerse key points due for review, posted for the tab's red dot.
 */
public class ReviewCountEvent {
    private final int num;

    public ReviewCountEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
