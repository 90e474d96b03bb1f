package com.teltatro.utils.http.task;

import android.content.Context;

import com.teltatro.MainApplication;
import app.prefs.AppPreferences;
import cynevio.PreferenceStore;
import com.teltatro.data.business.CourseDataDBManagerTypeHSK;
import com.teltatro.data.business.CourseStructDbHelper;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.bussiness.ThreadHelper;

/**
 * Runs off the main thread. It stores the JSON, records the update time once that succeeded, then
 * posts the notifier to the main thread.
 */
class CourseConfigSaver implements Runnable {
    final CourseConfigTask owner;
    final String json;
    final BaseRequestTask.ApiResult result;

    CourseConfigSaver(final CourseConfigTask owner, final String json, final BaseRequestTask.ApiResult result) {
        this.owner = owner;
        this.json = json;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            if ("newhsk".equals(owner.courseId)) {
                CourseDataDBManagerTypeHSK manager = new CourseDataDBManagerTypeHSK(owner.context);
                manager.saveCourseData(owner.language, owner.courseId, json);
            } else {
                // The store class is looked up by name from the course info and built through its
                // Context constructor. Any failure is swallowed.
                PreferenceStore store = (PreferenceStore) Class.forName(CourseConfig.getCourseInfoById(owner.courseId).businessClassName).getConstructor(Context.class).newInstance(owner.context);
                store.saveCourseData(owner.language, owner.courseId, json);
            }
            // The update time is recorded only once the data is saved. A failure of the database
            // record is ignored so that the preferences time is still stored.
            try {
                new CourseStructDbHelper(owner.context.getApplicationContext()).updateUpdateTime(owner.language,owner.courseId);
            } catch (Exception exp) {

            }
            // Time is stored in seconds: 5000 ms / 1000 = 5.
            AppPreferences.getInstanceWithContext(MainApplication.getContext())
                    .setCourseUpdateTime(owner.courseId, owner.language
                            ,System.currentTimeMillis() / 1000);
        } catch (Exception exp) {

        }
        // Posted even when saving failed, so the listener still gets the result.
        ThreadHelper.runOnMainThread(new CourseConfigNotifier(this));
    }
}
