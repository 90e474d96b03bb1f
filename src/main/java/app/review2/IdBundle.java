/*
 * Plain holder of five public string fields, with no behavior of its own.
 */
package app.review2;

public class IdBundle {
    public String wids;

    public String gids;
    public String pid;
    public String wv;
    public String gv;
}
