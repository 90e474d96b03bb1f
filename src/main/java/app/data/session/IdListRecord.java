/*
 * LessonInfoBase subtype holding one public list of string ids, the same shape as IdBatch.
 */
package app.data.session;

import java.util.List;

public class IdListRecord extends LessonInfoBase {
    public List<String> ids;
}
