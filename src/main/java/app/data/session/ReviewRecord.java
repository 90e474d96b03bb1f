/*
 * LessonInfoBase subtype with three public int fields and two public string fields.
 */
package app.data.session;

public class ReviewRecord extends LessonInfoBase {
    public int cv;
    public String l;
    public int re;
    public String u;
    public int v;
}
