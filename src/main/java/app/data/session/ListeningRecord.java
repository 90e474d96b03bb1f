package app.data.session;

import java.util.List;

public class ListeningRecord extends TimedItem {

    public int s;
    public String q;
    public int m;
    /**
     * m2 and o are Integer, so they can stay null; the ints read 0 until set.
     */
    public Integer m2;
    public Integer o;
    public List<Float> ss;
}
