/*
 * Implements the course data store interface without storage: save and refresh do nothing, and
 * hasCourseData and deleteCourseData always return true.
 */
package com.teltatro.data.business;

public class NoOpCourseDataManager implements cynevio.PreferenceStore {
    @Override
    public void saveCourseData(String lang, String courseId, String courseData) {}

    @Override
    public boolean hasCourseData(String lang, String courseId) {
        return true;
    }

    @Override
    public void refreshCourseData(String lang, String courseId) {}

    @Override
    public boolean deleteCourseData(String courseId) {
        return true;
    }
}
