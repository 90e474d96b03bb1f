/*
 * Keeps one shared topic list for a course, parsed from the type-1 database's topic JSON. Every
 * topic is set to type 6 and given an angle, and a LearnedTopic is appended at the end.
 * updateLessonStates sets states only for lessons of types 50, 51 and 52, carrying the unlock flag
 * from one topic to the next. The trailing LearnedTopic records whether every such lesson has
 * progress. Readers reload through deleteLesson while loaded is false, and loadProgress splits the
 * topics into rows at each isNewLine topic.
 */
package com.teltatro.data;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import com.teltatro.charlesson.CharLessonManager;
import com.teltatro.data.bean.unproguard.common.LearnedTopic;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.business.CourseDataDbManagerType1;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.kotlin.utils.KtTopicUtils;
import com.teltatro.lesson.utils.LessonHelper;
import com.teltatro.utils.LanguageUtils;

import io.reactivex.Observable;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cat4DataManager implements cynevio.LessonProgressStore {
    private static Cat4DataManager instance;

    private ArrayList<Topic> topics = new ArrayList<>();
    private boolean loaded = false;
    /**
     * Reset at the start of each updateLessonStates pass and set once any counted lesson lacks
     * progress.
     */
    boolean hasUnlearned = false;
    /**
     * Returned as-is by getUnitIndexes; this class never adds to it.
     */
    private List<Integer> learnedIds = new ArrayList<>();


    public static Cat4DataManager getInstance() {
        if (instance == null) {
            synchronized (Cat4DataManager.class) {
                if (instance == null) {
                    instance = new Cat4DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false for an empty courseId, otherwise true. Lessons of other types keep their
     * parsed state and do not move the carried preLesson flag.
     */
    private boolean updateLessonStates(Context context, String courseId) {
        hasUnlearned = false;
        if (TextUtils.isEmpty(courseId)) {
            return false;
        }

        LessonProgressStore store = new LessonProgressStore(context);
        HashMap<String, Integer> lessonData = store.getCourseProgress(courseId);
        boolean preLesson = true;
        for (int i = 0; i < instance.topics.size(); i++) {
            Topic te = instance.topics.get(i);

            // The LearnedTopic is appended last by loadTopics, so here hasUnlearned covers every
            // earlier topic, and all-learned is set only when each counted lesson has progress.
            if (te instanceof LearnedTopic) {
                ((LearnedTopic) te).setAllLearned(!hasUnlearned);
            }

            if (te == null || te.lessons == null) {
                continue;
            }

            List<String> learnedLesson = new ArrayList<>();
            int lc = 0;
            int tc = 0;
            // Example: progress {a:1}, lessons a (50), b (51), c (10). a becomes 2, b becomes 1
            // and sets hasUnlearned, and c is skipped. tc is 2 and lc is 1, so the topic stays 1.
            for (int j = 0; j < te.lessons.size(); j++) {
                Lesson le = te.lessons.get(j);
                int lessonType = le.type;
                if (lessonType == 50 || lessonType == 51 || lessonType == 52) {
                    String lid = le.id;
                    tc += 1;
                    if (lessonData.containsKey(lid) && (lessonData.get(lid)) > 0) {
                        lc += 1;
                        te.topicState = 1;
                        le.lessonState = 2;
                        learnedLesson.add(le.id);
                    } else {
                        hasUnlearned = true;
                        if (preLesson) {
                            te.topicState = 1;
                            le.lessonState = 1;
                        } else {
                            le.lessonState = 0;
                        }
                    }
                    preLesson = (le.lessonState == 2);
                }
            }

            // tc != 0 keeps a topic with no counted lessons from being marked complete by 0 == 0.
            if (tc != 0 && lc == tc) {
                te.topicState = 2;
            }
        }

        return true;
    }

    /**
     * Clears the held list first. On a JSON error the list is cleared again and no LearnedTopic is
     * added, so deleteLesson leaves loaded false.
     */
    private boolean loadTopics(Context context, String courseId) {
        instance.topics.clear();
        if (TextUtils.isEmpty(courseId)) {
            return false;
        }

        CourseDataDbManagerType1 dbManager = new CourseDataDbManagerType1(context);
        // The app language is passed through CharLessonManager.normalizeLanguage before the
        // lookup.
        String topicsJsonStr = dbManager.getTopicInfo(CharLessonManager.INSTANCE.normalizeLanguage(LanguageUtils.getAppCurrentLanguage()), courseId);
        JSONArray topicsJson = null;
        try {
            topicsJson = new JSONArray(topicsJsonStr);
            // The flag is passed to setTopicAngle and flipped each time that call returns true, so
            // successive topics alternate.
            boolean angel = false;
            for (int i = 0; i < topicsJson.length(); i++) {
                JSONObject ji = topicsJson.getJSONObject(i);
                Topic te = Topic.loadFromJson(ji);
                te.topicType = 6;

                boolean newAngel = LessonHelper.setTopicAngle(te, angel);
                if (newAngel) {
                    angel = !angel;
                }

                instance.topics.add(te);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            instance.topics.clear();
            return false;
        }

        instance.topics.add(new LearnedTopic());

        return true;
    }

    @Override
    public Object loadLesson(Context context, String courseId) {
        return null;
    }

    /**
     * Does nothing.
     */
    @Override
    public void saveLesson(Context context, String courseId, boolean force) {
    }

    @Override
    public synchronized Topic getLessonAt(Context context, String courseId, int index) {
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
        }

        if (instance.topics.size() > index && index >= 0) {
            return instance.topics.get(index);
        } else {
            return null;
        }
    }

    /**
     * Each topic joins the current row and a topic with isNewLine ends it. Example: flags false,
     * true, false give rows [T0, T1] and [T2].
     */
    @Override
    public synchronized Object loadProgress(Context context, String courseId) {
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
        }

        CourseDataDbManagerType1 dbManager = new CourseDataDbManagerType1(context);
        List<List<Topic>> tl = new ArrayList<>();
        List<Topic> cl = new ArrayList<>();
        for (int i = 0; i < instance.topics.size(); i++) {
            Topic te = instance.topics.get(i);


            cl.add(te);

            if (te.isNewLine) {
                tl.add(cl);
                cl = new ArrayList<>();
            }
        }

        if (!cl.isEmpty()) {
            tl.add(cl);
        }
        return tl;
    }

    /**
     * Returns the held list without loading anything.
     */
    @Override
    public List<Integer> getUnitIndexes(Context context, String courseId) {
        return learnedIds;
    }

    /**
     * Clears loaded, reloads the topics, then recomputes states; any failure leaves loaded false,
     * so the next reader retries.
     */
    @Override
    public synchronized void deleteLesson(Context context, String courseId) {
        this.loaded = false;
        if (!this.loadTopics(context, courseId)) {
            return;
        }
        if (this.updateLessonStates(context, courseId)) {
            this.loaded = true;
        }

    }

    @Override
    public com.teltatro.data.bean.unproguard.common.Topic findItem(Context context, String courseId, String id) {
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
        }
        return KtTopicUtils.INSTANCE.findTopicById(id, this.topics);
    }

    @Override
    public synchronized List<com.teltatro.data.bean.unproguard.common.Topic> listItems(Context context, String courseId) {
        // Return a copy of the topic list
        List<com.teltatro.data.bean.unproguard.common.Topic> result = new ArrayList<>();
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
        }

        // fromIterable without a scheduler emits synchronously, so result is complete on return;
        // it shares the Topic objects.
        Observable.fromIterable(this.topics).subscribe(new Consumer<Topic>() {
            @Override
            public void accept(Topic s) throws Exception {
                result.add(s);
            }
        });
        return result;
    }

    /**
     * Returns the index of the first topic whose non-null id equals id, or -1 when none does.
     */
    @Override
    public synchronized int countItems(Context context, String courseId, String id) {
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
        }

        int i = -1;
        for (Topic t : instance.topics) {
            i++;
            if (t.id != null && t.id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * With a loaded list, only the states are recomputed from fresh progress; otherwise a full
     * reload runs and already includes that step.
     */
    @Override
    public synchronized void clearLesson(Context context, String courseId) {
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
            return;
        }

        this.updateLessonStates(context, courseId);
    }

    /**
     * Also clears hasUnlearned; learnedIds is left as it is.
     */
    @Override
    public synchronized void reset() {
        this.hasUnlearned = false;
        this.loaded = false;
        this.topics.clear();
    }

}
