/*
 * LessonInfoBase subtype with public int, float, string and long fields.
 */
package app.data.session;

public class ReadingRecord extends LessonInfoBase {
    public int cv;
    public float as;
    public String l;
    public int re;
    public long tt;
    public int v;
}
