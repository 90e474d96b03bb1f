/*
 * Supplies a topic list read from a per-language asset file, without using courseId or stored
 * progress. Each topic is opened with state 1, set to type 3, filtered by LessonHelper and given
 * an alternating angle. Readers load through deleteLesson while loaded is false, and loadProgress
 * splits the topics into rows at each isNewLine topic. None of the methods here are synchronized.
 */
package com.teltatro.data;

import android.content.Context;

import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.kotlin.utils.KtTopicUtils;
import com.teltatro.lesson.utils.LessonHelper;
import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.LanguageUtils;


import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoidDataManager implements cynevio.LessonProgressStore {
    private static VoidDataManager instance;
    private ArrayList<Topic> topics = new ArrayList<>();

    private boolean loaded = false;

    public static VoidDataManager getInstance() {
        if (instance == null) {
            synchronized (VoidDataManager.class) {
                if (instance == null) {
                    instance = new VoidDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * If the file cannot be read or parsed as an array, this returns false with nothing added.
     * Topics replace those of the held list; a JSON error part way through clears it.
     */
    private boolean loadTopicsFromJson(Context context) {
        JSONArray topicsJson = null;
        try {
            // The path is built from the app language, so a language with no matching asset fails
            // here and lands in the broad catch.
            String jsonStr = AssetUtils.readAssetText(
                    "py/topics_" + LanguageUtils.getAppCurrentLanguage() + ".json",
                    context);
            topicsJson = new JSONArray(jsonStr);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (topicsJson == null) {
            return false;
        }

        // The clear happens only after the read and parse succeed, so a failed read keeps the
        // previous topics.
        instance.topics.clear();
        try {
            boolean angel = false;
            for (int i = 0; i < topicsJson.length(); i++) {
                JSONObject ji = topicsJson.getJSONObject(i);
                Topic te = Topic.loadFromJson(ji);
                te.topicState = 1;
                te.topicType = 3;
                // Lessons are filtered with the key "3", the same type set on the topic above.
                LessonHelper.filterTopicLessons("3", te);

                boolean newAngel = LessonHelper.setTopicAngle(te, angel);
                if (newAngel) {
                    angel = !angel;
                }

                instance.topics.add(te);
            }

            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            instance.topics.clear();
            return false;
        }
    }

    @Override
    public Object loadLesson(Context context, String courseId) {
        return null;
    }

    @Override
    public void saveLesson(Context context, String courseId, boolean force) {
    }

    /**
     * Returns null for any index outside the list, including after a failed load.
     */
    @Override
    public Topic getLessonAt(Context context, String courseId, int index) {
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
     * Example: isNewLine flags false, true, false give rows [T0, T1] and [T2].
     */
    @Override
    public Object loadProgress(Context context, String courseId) {
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
        }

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
     * Returns a new empty list on each call.
     */
    @Override
    public List<Integer> getUnitIndexes(Context context, String courseId) {
        return new ArrayList<>();
    }

    /**
     * courseId is passed on by callers but not used here; loaded becomes true only when the asset
     * loads.
     */
    @Override
    public void deleteLesson(Context context, String courseId) {
        this.loaded = false;
        if (!this.loadTopicsFromJson(context)) {
            return;
        }
        this.loaded = true;
    }

    @Override
    public Topic findItem(Context context, String courseId, String id) {
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
        }

        return KtTopicUtils.INSTANCE.findTopicById(id, this.topics);
    }

    /**
     * Returns the held list itself, not a copy, and does not load first, so it is empty until
     * another reader or deleteLesson has loaded.
     */
    @Override
    public List<Topic> listItems(Context context, String courseId) {
        return instance.topics;
    }

    @Override
    public int countItems(Context context, String courseId, String id) {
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
     * Only loads when needed, since no progress states are kept here to recompute.
     */
    @Override
    public void clearLesson(Context context, String courseId) {
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
        }
    }

    /**
     * The next reader reloads from the asset.
     */
    @Override
    public void reset() {
        this.loaded = false;
        this.topics.clear();
    }
}
