/*
 * Plain data record extending TimedItem with two public string fields and two public int fields.
 */
package app.data.session;

public class BaseKeypoint extends TimedItem {
    public String q;
    public int s;
    public int m;
    public String kp;
}
