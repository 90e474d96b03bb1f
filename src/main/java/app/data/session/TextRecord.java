/*
 * TimedItem subtype in which v defaults to -1 rather than null, while the boxed o and m2 start as
 * null.
 */
package app.data.session;

public class TextRecord extends TimedItem {

    public String q;
    public String l;
    public int s;
    public int m;
    public Integer o;
    public Integer v = -1;
    public Integer m2;
}
