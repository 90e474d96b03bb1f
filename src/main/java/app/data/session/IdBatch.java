/*
 * LessonInfoBase subtype carrying a list of string identifiers in ids.
 */
package app.data.session;

import java.util.List;

public class IdBatch extends LessonInfoBase {
    public List<String> ids;
}
