package app.data.session;

import java.util.List;

/**
 * Usable as lesson_info; ChoiceRecord extends it with t.
 */
public class KeypointListRecord extends LessonInfoBase {
    public List<String> kps;
    public int cv;
}
