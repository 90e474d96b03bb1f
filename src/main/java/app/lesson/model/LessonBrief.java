/*
 * Holds a lesson's summary as public fields, the form used in the catalog, groups and list pages;
 * categoriesToString turns its categories into a quoted list of ids.
 */
package app.lesson.model;

import com.teltatro.utils.CollectionUtils;

import java.util.List;

public class LessonBrief  {
    public List<CourseInfo> categories;
    public int format;
    public String intro;
    public boolean is_free;
    public boolean is_new;
    public String lesson_id;
    public int level;
    public String online_at;
    public String product_id;
    public String thumb;
    public String title;
    public int type;

    /**
     * Returns "" when isNotEmptyCollection rejects categories; otherwise each id is wrapped in
     * double quotes and joined with ", ", so ids 3 and 7 give "3", "7".
     */
    public String categoriesToString() {
        if (!CollectionUtils.isNotEmptyCollection(categories)) {
            return "";
        }

        StringBuilder result = new StringBuilder();

        int i = 0;
        for (CourseInfo c : categories) {
            // The counter keeps the separator out before the first id.
            if (i != 0) {
                result.append(", ");
            }
            result.append("\"");
            result.append(c.getId());
            result.append("\"");
            i++;
        }

        return result.toString();
    }
}
