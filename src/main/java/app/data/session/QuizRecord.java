/*
 * LessonInfoBase subtype with two public int fields, cv and t.
 */
package app.data.session;

public class QuizRecord extends LessonInfoBase {
    public int cv;
    public int t;
}
