/*
 * Switches the user's current course and reports the outcome through one optional listener. The
 * listener is null-checked before every callback, so with no listener set the result goes
 * unreported. switchCourse rejects empty ids, treats a switch to the same id as success, and
 * accepts only targets that the app language's course config supports. For an accepted target it
 * first starts a sync of the course being left, with no completion block. It then switches at once
 * if the target is already synced locally, or syncs the target first and switches only on success.
 * changeCourse does the switch itself by resetting course state and saving the new id.
 */
package com.teltatro.utils.bussiness;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.sync.UserLearnSyncManager;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.http.task.HttpRequest;
import com.zalsalix.network.TaskBlock;
import com.zalsalix.utils.lesson.FullScopeOption;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import app.prefs.AppPreferences;

public class CourseSwitcher {

    private CourseSwitchListener listener;

    public void switchCourse(final Context context,final CoroutineScope scope, final String fromCourseId, final String toCourseId) {
        if(TextUtils.isEmpty(fromCourseId) || TextUtils.isEmpty(toCourseId)) {
            if(listener != null) {
                listener.onSwitchFailed(fromCourseId,toCourseId);
            }
            return;
        }

        if (fromCourseId.equals(toCourseId)) {
            //如果是切换到相同的book也算切换成功，直接返回成功
            if (listener != null) {
                listener.onSwitched(fromCourseId, toCourseId);
            }
        } else if (CourseConfig.getLanguageConfig(LanguageUtils.getAppCurrentLanguage()).supportsCourse(toCourseId)) {

            // The source course's sync is started with no completion block, so its result never
            // affects the switch, and it runs whichever branch follows.
            UserLearnSyncManager mManager = new UserLearnSyncManager(context, fromCourseId, UserLearnSyncManager.Companion.getNeedSyncTypes(fromCourseId), new FullScopeOption());
            mManager.startSync(null);
            // A target that is not yet synced locally needs a network sync before it can become
            // current. Without a network the caller gets onNoNetwork and nothing changes.
            if (!(new UserLearningDataStore(context)).isCourseSynced(toCourseId)) {
                if (HttpRequest.isNetworkAvailable(MainApplication.getContext())) {
                    mManager = new UserLearnSyncManager(context, toCourseId, UserLearnSyncManager.Companion.getNeedSyncTypes(toCourseId), new FullScopeOption());
                    // The first function is wired as the success path. It calls changeCourse
                    // before notifying, so the stored course id changes only after the target's
                    // sync reports back.
                    mManager.startSync(new TaskBlock(new Function2<Integer, String, Unit>() {
                        @Override
                        public Unit invoke(Integer code, String message) {
                            changeCourse(fromCourseId, toCourseId);
                            if (listener != null) {
                                listener.onSwitched(fromCourseId, toCourseId);
                            }
                            return null;
                        }
                    },
                            new Function2<Integer, String, Unit>() {
                                @Override
                                public Unit invoke(Integer code, String message) {
                                    if (listener != null) {
                                        listener.onSwitchFailed(fromCourseId, toCourseId);
                                    }
                                    return null;
                                }
                            }));
                } else {
                    if (listener != null) {
                        listener.onNoNetwork();
                    }
                }
            } else {
                changeCourse(fromCourseId, toCourseId);
                if (listener != null) {
                    listener.onSwitched(fromCourseId, toCourseId);
                }
            }
        } else {
            if (listener != null) {
                listener.onSwitchFailed(fromCourseId, toCourseId);
            }
        }
    }
    private void changeCourse(String fromCourseId,String toCourse) {
        // Global course state is cleared first, then the source course's data source is reset,
        // then the new id is saved, and last the target's data source is reset.
        CourseConfig.resetCourses();
        CourseConfig.getCourseInfoById(fromCourseId).dataSource.reset();
        AppPreferences.getInstanceWithContext(MainApplication.getContext()).setUserCurrentCourseId(toCourse);
        CourseConfig.getCourseInfoById(toCourse).dataSource.reset();
    }

    public void setListener(CourseSwitchListener listener) {
        this.listener = listener;
    }

    public interface CourseSwitchListener {
        void onSwitched(final String fromCourseId, final String toCourseId);
        void onSwitchFailed(final String fromCourseId, final String toCourseId);
        void onNoNetwork();
    }
}
