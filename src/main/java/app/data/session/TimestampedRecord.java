/*
 * TimedItem subtype with an int field t and a long field ts.
 */
package app.data.session;

public class TimestampedRecord extends TimedItem {
    public int t;
    public long ts;
}
