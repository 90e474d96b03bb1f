package app.data.session;

/**
 * A TimedItem that fits process lists; s and m read 0 until set.
 */
public class KeypointRecord extends TimedItem {
    public String a;
    public String q;
    public String kp;
    public int s;
    public int m;
}
