package app.data.session;

/**
 * A TimedItem whose unset s and m read 0 and whose strings stay null.
 */
public class KeypointSummary extends TimedItem {
    public int s;
    public int m;
    public String kp;
    public String q;
}
