/*
 * Checks, under Robolectric, that the pronunciation course's topic list, read through the store
 * that the course's configuration names as its data source, is not empty and keeps its size when
 * deleted and listed again.
 */
package com.teltatro.data;

import android.app.Application;

import com.teltatro.utils.CourseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cynevio.LessonProgressStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The pronunciation course's topics, read from its bundled asset. */
@RunWith(RobolectricTestRunner.class)
public class PronunciationCourseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reloadingTheTopicsListsEachOnce() {
        // The store comes from the course's configuration, so the test reads the topics the app
        // would read for that course.
        LessonProgressStore store = CourseConfig.getCourseInfoById(CourseConfig.PRONUNCIATION).dataSource;
        store.deleteLesson(app, CourseConfig.PRONUNCIATION);
        int topics = store.listItems(app, CourseConfig.PRONUNCIATION).size();
        assertFalse(store.listItems(app, CourseConfig.PRONUNCIATION).isEmpty());
        // The delete-then-list sequence runs a second time; equal sizes show that the second load
        // replaces the topics rather than adding them again.
        store.deleteLesson(app, CourseConfig.PRONUNCIATION);
        assertEquals(topics, store.listItems(app, CourseConfig.PRONUNCIATION).size());
    }
}
