package app.data.session;

public class OptionalKeypoint extends TimedItem {
    public String kp;

    public int s;
    /**
     * e is an Integer, so it can stay null; s reads 0 until set.
     */
    public Integer e;
}
