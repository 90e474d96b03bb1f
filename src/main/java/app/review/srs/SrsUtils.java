/*
 * Creates and resets SRS review models for a course's knowledge points and stores them through
 * KnowledgePointStore. Each entry point loads the course's KnowledgePointFilter by reflection from
 * the class name in CourseConfig, uses it to map lessons to knowledge-point uids, builds one model
 * per uid through ReviewScheduler from the lesson's position in the course, then saves all models
 * and adds the same uids as cache entries in one batch.
 */
package app.review.srs;

import app.review2.ReviewModel;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.bussiness.ReviewScheduler;
import com.teltatro.utils.bussiness.TopicUtils;

import cynevio.KnowledgePointFilter;
import cynevio.LessonProgressStore;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class SrsUtils {
    /**
     * Restarts scheduling at ease 2.5, round 1 and the given interval, stamping LastTs in seconds
     * since the epoch; Correct, Error and Combo are left as they are. A null model is ignored.
     */
    public static void resetSchedule(ReviewModel model, long interval) {
        if (model != null) {
            model.Ef = 2.5f;
            model.Interval = interval;
            model.Round = 1;
            model.LastTs = System.currentTimeMillis() / 1000;
        }
    }

    /**
     * Initializes the SRS data of a course.
     */
    public static void initCourseSrs(Context context, String courseId) throws Exception {
        KnowledgePointStore kpStore = new KnowledgePointStore(context);
        UserLearningDataStore userDataStore = new UserLearningDataStore(context);
        // Lookup and reflection failures are not caught here and reach the caller through throws
        // Exception.
        LessonProgressStore store = CourseConfig.getCourseInfoById(courseId).dataSource;
        Class c = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName);
        Constructor cst = c.getConstructor(Context.class);
        KnowledgePointFilter courseProvider = (KnowledgePointFilter) cst.newInstance(context);

        // The lessons are the ones TopicUtils selects with these type arguments; their list order
        // defines each lesson's position.
        List<Lesson> lessons = TopicUtils.getLessonsByType(store.listItems(context, courseId), 0, 0, 1);
        String language = LanguageUtils.getAppCurrentLanguage();
        if (CollectionUtils.isNotEmptyCollection(lessons)) {
            int size = lessons.size();
            ArrayList<ReviewModel> models = new ArrayList();
            ArrayList<String> targetUids = new ArrayList<>();
            // i counts every lesson, including skipped ones with empty ids, so positions stay tied
            // to the full list. Example: uids of the fifth of 40 lessons get
            // createModelWithHistory(uid, 4, 40).
            for (int i = 0; i < size; i++) {
                String lid = lessons.get(i).id;
                if (TextUtils.isEmpty(lid)) {
                    continue;
                }
                List<String> uids = courseProvider.excludeTags(Arrays.asList(lid), language,courseId);
                if (CollectionUtils.isNotEmptyCollection(uids)) {
                    targetUids.addAll(uids);
                    for (String uid : uids) {
                        models.add(ReviewScheduler.createModelWithHistory(uid, i, size));
                    }
                }
            }
            // Saving happens once after the loop, so an exception during the loop leaves nothing
            // stored.
            kpStore.saveSrsModels(courseId, models);
            kpStore.addSrsCacheEntries(courseId, targetUids);
        } else {
            // With no lessons nothing is created; only the "srs" update time for the course is
            // touched.
            userDataStore.touchUpdateTime("srs", courseId);
        }
    }

    /**
     * Adds models for individual uids rather than whole lessons. Null or empty uids, or an empty
     * courseId, do nothing; reflection failures propagate to the caller.
     */
    public static void updateSrsKps(Context context, String courseId, List<String> uids) throws Exception {
        if (CollectionUtils.isNotEmptyCollection(uids)) {
            if (TextUtils.isEmpty(courseId)) {
                return;
            }
            KnowledgePointStore kpStore = new KnowledgePointStore(context);
            LessonProgressStore store = CourseConfig.getCourseInfoById(courseId).dataSource;
            Class c = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName);
            Constructor cst = c.getConstructor(Context.class);
            KnowledgePointFilter courseProvider = (KnowledgePointFilter) cst.newInstance(context);

            ArrayList<String> allLessons = (ArrayList<String>) TopicUtils.getLessonIdsByType(store.listItems(context, courseId), 0, 1, 0);
            String language = LanguageUtils.getAppCurrentLanguage();

            List<ReviewModel> models = new ArrayList<>();
            ArrayList<String> targetUids = new ArrayList<>();
            int size = allLessons.size();
            for (String uid : uids) {
                // joinKeys turns a uid into a key that is looked up in the lesson id list; a uid
                // whose key is absent is skipped and gets neither a model nor a cache entry.
                // Example: with 50 lessons and the key at index 12, the call is createModel(uid,
                // 12, 50).
                String key = courseProvider.joinKeys(uid, language,courseId);
                int index = allLessons.indexOf(key);
                if (index >= 0) {
                    models.add(ReviewScheduler.createModel(uid, index, size));
                    targetUids.add(uid);
                }
            }

            kpStore.saveSrsModels(courseId, models);
            kpStore.addSrsCacheEntries(courseId, targetUids);
        }
    }

    /**
     * Adds models for newly learned lessons, positioned by their index in allLids, and updates
     * course counts. Nothing happens for an empty courseId or empty lists; if the course filter
     * cannot be built, the exception is swallowed and nothing is stored.
     */
    public static void addLearnedKps(Context context, String courseId, List<String> addedLids, List<String> allLids) {
        if (!TextUtils.isEmpty(courseId)) {
            if (CollectionUtils.isNotEmptyCollection(addedLids) && CollectionUtils.isNotEmptyCollection(allLids)) {
                int size = allLids.size();
                ArrayList<ReviewModel> models = new ArrayList();
                ArrayList<String> targetUids = new ArrayList<>();
                KnowledgePointFilter courseProvider = null;
                try {
                    Class c = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName);
                    Constructor cst = c.getConstructor(Context.class);
                    courseProvider = (KnowledgePointFilter) cst.newInstance(context);
                } catch (Exception ex) {

                }
                if (courseProvider != null) {
                    for (String lid : addedLids) {
                        // Added lessons not found in allLids are skipped.
                        int index = allLids.indexOf(lid);
                        if (index >= 0) {
                            List<String> uids = courseProvider.excludeTags(Arrays.asList(lid), LanguageUtils.getAppCurrentLanguage(),courseId);
                            if (CollectionUtils.isNotEmptyCollection(uids)) {
                                // Uids join targetUids before their models are built, so a uid
                                // whose createModel throws JSONException still gets a cache entry
                                // and is counted, though it has no new model.
                                targetUids.addAll(uids);
                                for (String uid : uids) {
                                    try {
                                        models.add(ReviewScheduler.createModel(uid, index, size));
                                    } catch (JSONException eex) {
                                        eex.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                    KnowledgePointStore kpStore = new KnowledgePointStore(context);
                    kpStore.saveSrsModels(courseId, models);
                    kpStore.addSrsCacheEntries(courseId, targetUids);
                    // Course counts are updated with the same uid list that was cached.
                    UserRepository repo = new UserRepository();
                    repo.updateCourseCounts(courseId, targetUids);
                }
            }
        }

    }
}
