/*
 * Holds which course ids are supported, in two separate lists, plus a recommended id and a default
 * id. The two membership checks read one list each.
 */
package app.course;

import java.util.Arrays;
import java.util.List;

public class CourseIdConfig {
    public List<String> supportCourseIds;
    public List<String> supportCourseIdsUv1;
    public String recommendCourseId;
    public String defaultCourseId;

    public CourseIdConfig(String recommendID,String defaultID,List<String> supportCourseIds,List<String> supportCourseIdsUv1) {
        this.recommendCourseId = recommendID;
        this.defaultCourseId = defaultID;
        this.supportCourseIds = supportCourseIds;
        this.supportCourseIdsUv1 = supportCourseIdsUv1;
    }

    /**
     * Returns false when the list is null, so a config built with null lists supports no course.
     * Otherwise it uses List.contains, which matches ids by equals.
     */
    public boolean supportsCourse(String courseId) {
        if (this.supportCourseIds == null) {
            return false;
        }
        return this.supportCourseIds.contains(courseId);
    }

    public boolean supportsCourseUv1(String courseId) {
        if (this.supportCourseIdsUv1 == null) {
            return false;
        }
        return this.supportCourseIdsUv1.contains(courseId);
    }

    /**
     * Defaults every field to the same single id. Arrays.asList gives fixed-size lists, so calling
     * add or remove on them throws UnsupportedOperationException.
     */
    public CourseIdConfig() {
        this.supportCourseIds = Arrays.asList("cat1_main");
        this.supportCourseIdsUv1 = Arrays.asList("cat1_main");
        this.recommendCourseId = "cat1_main";
        this.defaultCourseId = "cat1_main";
    }
}
