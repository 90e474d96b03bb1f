/*
 * LessonInfoBase subtype with three public int fields and one public string field, l.
 */
package app.data.session;

public class SpeakingRecord extends LessonInfoBase {
    public int cv;
    public int re;
    public int v;
    public String l;
}
