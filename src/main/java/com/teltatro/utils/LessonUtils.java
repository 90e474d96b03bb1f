/*
 * Helpers for course intro screens and lesson lists. The get…Res methods turn a course id from
 * CourseConfig into drawable or string resource ids. The list helpers flatten topics into lessons,
 * index lessons by id to their topic, and filter lessons by state or type into new lists.
 * getSequenceValue reads a fixed lookup table with bounds checking.
 */
package com.teltatro.utils;

import android.content.Context;

import com.teltatro.R;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.Topic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class LessonUtils {
    /**
     * 45 non-decreasing values from 0 to 31, some repeated; read by position through
     * getSequenceValue.
     */
    public static List<Integer> SEQUENCE = Arrays.asList(
            0, 1, 2, 2, 3, 3, 4, 4, 4, 5, 5, 6, 6, 7, 8, 9, 10, 10, 11,
            12, 13, 14, 15, 16, 16, 17, 17, 18, 18, 19, 19, 20, 20, 21,
            21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31
    );

    public static int getCourseIconRes(String courseId) {
        // A null courseId throws NullPointerException in the switch. Any id not matched, such as
        // PRONUNCIATION or CHAR_LESSON, gets the cat2 icon.
        switch (courseId) {
            case CourseConfig.CAT1_MAIN:
                return R.drawable.ic_course_intro_cat1;
            case CourseConfig.NEWHSK:
                return R.drawable.ic_course_intro_hsk;
            default:
                return R.drawable.ic_course_intro_cat2;
        }
    }

    public static int getCourseTitleRes(String courseId) {
        // CAT1_MAIN has no case of its own and gets the cat1 title through the default, as do
        // CHAR_LESSON and unknown ids.
        switch (courseId) {
            case CourseConfig.NEWHSK:
                return R.string.course_intro_hsk_title;
            case CourseConfig.PRONUNCIATION:
                return R.string.course_intro_pronun_title;
            case CourseConfig.CAT2_MAIN:
                return R.string.course_intro_cat2_title;
            default:
                return R.string.course_intro_cat1_title;
        }
    }

    public static int getCourseBgRes(String courseId) {
        switch (courseId) {
            case CourseConfig.NEWHSK:
                return R.drawable.ic_course_intro_bg_hsk;
            case CourseConfig.CAT2_MAIN:
                return R.drawable.ic_course_intro_bg_cat2;
            default:
                return R.drawable.ic_course_intro_bg_cat1;
        }
    }

    public static int getCourseDescRes(String courseId) {
        // NEWHSK and CAT2_MAIN both return the HSK intro text. PRONUNCIATION has its own text, and
        // every other id falls to the cat1 intro.
        switch (courseId) {
            case CourseConfig.NEWHSK:
                return R.string.course_intro_hsk_intro;
            case CourseConfig.PRONUNCIATION:
                return R.string.course_intro_pronun_intro;
            case CourseConfig.CAT2_MAIN:
                return R.string.course_intro_hsk_intro;
            default:
                return R.string.course_intro_cat1_intro;
        }
    }

    public static List<String> getLessonIds(List<Lesson> lessons) {
        // Keeps list order and duplicates; a null list throws when iterated.
        List<String> ids = new ArrayList<>();
        for (Lesson l : lessons) {
            ids.add(l.id);
        }
        return ids;
    }

    public static List<Lesson> flattenLessons(List<Topic> topics) {
        List<Lesson> lessons = new ArrayList<>();
        // There is no emptiness check here, so topics and each topic's lessons must be non-null.
        for (Topic t : topics) {
            for (Lesson l : t.lessons) {
                lessons.add(l);
            }
        }
        return lessons;
    }

    public static HashMap<String, Topic> mapLessonsToTopic(Context context, List<Topic> topics) {
        HashMap<String, Topic> result = new HashMap<>();
        if (CollectionUtils.isNotEmptyCollection(topics)) {
            for (Topic topic : topics) {
                if (CollectionUtils.isNotEmptyCollection(topic.lessons)) {
                    for (Lesson lesson : topic.lessons) {
                        // A lesson id found in several topics maps to the last of them, because
                        // put overwrites.
                        result.put(lesson.id, topic);
                    }
                }
            }
        }
        return result;
    }

    public static int getSequenceValue(int index) {
        // Index 3 gives 2 and index 44 gives 31, while 45 or -1 give -1, so callers must treat -1
        // as out of range.
        if (index >= LessonUtils.SEQUENCE.size() || index < 0) {
            return -1;
        } else {
            return LessonUtils.SEQUENCE.get(index);
        }
    }

    public static List<Lesson> excludeLessonsByState(List<Lesson> lessons, int ... filterLessonState) {
        List<Integer> newfilterLessonState = new ArrayList<>();
        List<Lesson> result = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(lessons)) {
            // Passing no states, or a null array, leaves the filter empty, so every lesson is
            // copied into the new list.
            if (filterLessonState != null && filterLessonState.length != 0) {
                for (int i = 0; i < filterLessonState.length; i++) {
                    newfilterLessonState.add(filterLessonState[i]);
                }
            }

            for (int j = 0; j < lessons.size(); j++) {
                Lesson lesson = lessons.get(j);
                // Excluding states 2 and 4 from lessons with states 1, 2 and 3 keeps the lessons
                // with 1 and 3; contains compares boxed values with equals.
                if (!newfilterLessonState.contains(lesson.lessonState)) {
                    result.add(lesson);
                }
            }
        }
        return result;
    }

    /**
     * Same as excludeLessonsByState, but it matches lesson.type.
     */
    public static List<Lesson> excludeLessonsByType(List<Lesson> lessons, int ... filterLessonType) {
        List<Integer> newfilterLessonType = new ArrayList<>();
        List<Lesson> result = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(lessons)) {
            if (filterLessonType != null && filterLessonType.length != 0) {
                for (int i = 0; i < filterLessonType.length; i++) {
                    newfilterLessonType.add(filterLessonType[i]);
                }
            }

            for (int j = 0; j < lessons.size(); j++) {
                Lesson lesson = lessons.get(j);
                // Same rule as the state filter: a null or empty type list keeps all lessons, and
                // an empty lessons list gives an empty result.
                if (!newfilterLessonType.contains(lesson.type)) {
                    result.add(lesson);
                }
            }
        }
        return result;
    }

}
