/*
 * Keeps one course's topic list in memory for the current app language, loads it lazily from the
 * course database and derives topic and lesson states from stored progress. deleteLesson is the
 * load path: it parses the topic JSON and then walks the lessons against saved scores.
 * topicsLoaded becomes true only when both steps succeed, and most accessors call deleteLesson
 * first while it is false. The accessors then index, search, copy or group the cached list, and
 * loadProgress adds a training topic and shortcut markers. reset drops the cache so that the next
 * access reloads.
 */
package com.teltatro.data;

import app.db.entity.UserStuff;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import com.teltatro.R;
import com.teltatro.charlesson.CharLessonManager;
import com.teltatro.data.bean.unproguard.common.ShortcutItem;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.business.CourseDbManager;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.kotlin.utils.KtTopicUtils;
import com.teltatro.lesson.utils.LessonHelper;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.CourseUtils;


import app.review.srs.ReviewKpPicker;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TopicDataManager implements cynevio.LessonProgressStore {
    /**
     * Set true only by deleteLesson after both loading and state computation succeed; while it is
     * false, the next accessor reloads.
     */
    private boolean topicsLoaded = false;

    /**
     * Topics in database order for the last loaded course; the positions used by getLessonAt,
     * countItems and loadProgress are indexes into this list.
     */
    private ArrayList<Topic> topics = new ArrayList<>();

    /**
     * Creates the shared instance on the first call and checks again inside the class lock, so
     * concurrent first calls create one object.
     */
    public static TopicDataManager getInstance() {
        if (instance == null) {
            synchronized (TopicDataManager.class) {
                if (instance == null) {
                    instance = new TopicDataManager();
                }
            }
        }
        return instance;
    }

    private static TopicDataManager instance;


    // topic states: 0 inactive, 1 active, 2 finished; lesson states: 0 locked, 1 active, 2 finished
    private boolean refreshLessonStates(Context context, String courseId) {
        // An empty course id leaves every state as it was and makes the load fail.
        if (TextUtils.isEmpty(courseId)) {
            return false;
        }
        new ReviewKpPicker(context, courseId);
        LessonProgressStore store = new LessonProgressStore(context);
        HashMap<String, Integer> lessonScores = store.getCourseProgress(courseId);

        // isFirstPassed carries across topics and holds whether the last ordinary (type 0) lesson
        // seen was finished, so only the first unfinished one in the whole course becomes active.
        boolean isFirstPassed = true;
        // Only topics of type 0 are counted; topics of other types keep the previous count, so the
        // checks against 5 and 6 refer to the fifth and sixth ordinary topics.
        int totalTopicCount = 0;

        UserRepository userRepository = new UserRepository();
        UserStuff firstFlag = userRepository.getUserStuff("SHOW_CHAR_LESSON_INTRO");
        UserStuff blockFlag = userRepository.getUserStuff("BLOCK_CHAR_LESSON_INTRO_NEXT_TOPIC");
        // A missing user flag counts as false.
        boolean showCharLessonIntro = firstFlag != null && firstFlag.asBoolean();
        boolean blockCharTopic6 = blockFlag != null && blockFlag.asBoolean();

        for (int tIndex = 0; tIndex < instance.topics.size(); tIndex++) {
            Topic topic = instance.topics.get(tIndex);
            List<String> lessonPid = new ArrayList<>();

            int passedCount = 0;
            int totalCount = 0;

            if (topic == null || topic.lessons == null) {
                continue;
            }
            if (topic.topicType == 0) {
                totalTopicCount++;
                // Only the fifth ordinary topic gets the char-lesson intro flag, and only when the
                // app language passes shouldShowChinese.
                if (totalTopicCount == 5) {
                    topic.showCharLessonIntro = showCharLessonIntro && CharLessonManager.INSTANCE.shouldShowChinese(LanguageUtils.getAppCurrentLanguage());
                }
            }

            for (int lIndex = 0; lIndex < topic.lessons.size(); lIndex++) {
                Lesson lesson = topic.lessons.get(lIndex);
                if (lesson.type == 0) {
                    String id = lesson.id;
                    if (lesson.type == 0) {
                        totalCount++;
                    }
                    // A lesson counts as passed only with a stored score above zero. Example: with
                    // A scored 3 and B and C unscored, A becomes 2 and its topic 1, B becomes 1 as
                    // the frontier and C becomes 0, so the topic stays at 1.
                    if (lessonScores.containsKey(id) && lessonScores.get(id) > 0) {
                        topic.topicState = 1;
                        lesson.lessonState = 2;
                        lessonPid.add(lesson.id);
                        passedCount++;
                    } else {
                        if (isFirstPassed) {
                            // When the intro is shown and blocked for the next topic, the frontier
                            // lesson in the sixth ordinary topic stays locked and its topic
                            // inactive, instead of both becoming active.
                            if (totalTopicCount == 6 && CharLessonManager.INSTANCE.shouldShowChinese(LanguageUtils.getAppCurrentLanguage()) && showCharLessonIntro && blockCharTopic6) {
                                topic.topicState = 0;
                                lesson.lessonState = 0;
                            } else {
                                topic.topicState = 1;
                                lesson.lessonState = 1;
                            }
                        } else {
                            // Behind the frontier, every unfinished lesson is locked; topicState
                            // is not lowered here, so it keeps whatever value was loaded or set
                            // earlier.
                            lesson.lessonState = 0;
                        }
                    }

                    if (lesson.type == 0) {
                        // Any state other than 2 ends the run, so later unscored lessons are
                        // locked.
                        isFirstPassed = (lesson.lessonState == 2);
                    }
                } else if (lesson.type == 2) {
                    // A unit lesson (type 2) is finished only when each unit id has a stored score
                    // and getLessonProgress returns 2 for it, and an empty units list counts as
                    // finished. The lesson becomes active once its first unit has a score, even if
                    // a later unit fails.
                    List<String> itemPids = lesson.units;
                    boolean isUnitPassed = true;
                    for (int unIndex = 0; unIndex < itemPids.size(); unIndex++) {
                        String pid = itemPids.get(unIndex);
                        if (!lessonScores.containsKey(pid)) {
                            isUnitPassed = false;
                            break;
                        }
                        lesson.lessonState = 1;
                        int status = store.getLessonProgress(courseId, pid);
                        if (status != 2) {
                            isUnitPassed = false;
                            break;
                        }
                    }
                    if (isUnitPassed) {
                        lesson.lessonState = 2;
                    }
                } else if (lesson.type == 1) {
                    // Type 1 lessons use the same score rule but never move the frontier; when
                    // unscored behind it, their state is left unchanged.
                    if (lessonScores.containsKey(lesson.id) && lessonScores.get(lesson.id) > 0) {
                        lesson.lessonState = 2;
                    } else if (isFirstPassed) {
                        lesson.lessonState = 1;
                    }
                }
            }

            // A topic is finished only when it has at least one ordinary lesson and all of them
            // passed, so topics with only other lesson types never reach 2 here.
            if (passedCount != 0 && totalCount != 0 && passedCount == totalCount) {
                topic.topicState = 2;
            }
        }
        return true;
    }

    private boolean loadTopics(Context context, String courseId) {
        // The list is cleared first, so any failure below leaves it empty rather than holding the
        // previous course.
        instance.topics.clear();
        if (TextUtils.isEmpty(courseId)) {
            return false;
        }
        CourseDbManager dbManager = new CourseDbManager(context);
        // Topic JSON is read for the current app language, so a language change needs a reload.
        String jsonStr = dbManager.getTopicInfo(LanguageUtils.getAppCurrentLanguage(), courseId);
        try {
            JSONArray array = new JSONArray(jsonStr);
            int colorIndex = 0;
            for (int x = 0; x < array.length(); x++) {
                Topic t = Topic.loadFromJson(array.getJSONObject(x));
                LessonHelper.filterTopicLessons("1", t);
                if (t == null) {
                    instance.topics.clear();
                    return false;
                } else {
                    // colorIndex flips only when setTopicAngle returns true: starting at 0, the
                    // first such topic is passed false and flips the index to 1, and the next is
                    // passed true and flips it back.
                    if (LessonHelper.setTopicAngle(t, colorIndex == 1)) {
                        colorIndex = colorIndex == 1 ? 0 : 1;
                    }
                    instance.topics.add(t);
                }
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            instance.topics.clear();
            return false;
        }
    }

    @Override
    public void saveLesson(Context context, String courseId, boolean forceRefresh) {
        // Before the first load, topics are loaded synchronously and the async refresh is always
        // forced; after that, the caller's forceRefresh is passed through.
        if (!topicsLoaded) {
            this.deleteLesson(context, courseId);
            KtLessonUtils.INSTANCE.refreshCourseAsync(context, courseId, this.topics, true);
            return;
        }

        KtLessonUtils.INSTANCE.refreshCourseAsync(context, courseId, this.topics, forceRefresh);
    }

    @Override
    public synchronized void clearLesson(Context context, String courseId) {
        // deleteLesson (the load) already computes the states, so no second pass is needed.
        if (!topicsLoaded) {
            this.deleteLesson(context, courseId);
            return;
        }
        // With topics already cached, only the states are recomputed from stored progress, and the
        // topic list itself is not read again.
        refreshLessonStates(context, courseId);
    }


    @Override
    public synchronized Topic getLessonAt(Context context, String courseId, int index) {
        // This loads lazily; if the load fails, the list is empty and the bounds check below
        // returns null.
        if (!topicsLoaded) {
            deleteLesson(context, courseId);
        }
        if (instance.topics.size() > index && index >= 0) {
            return instance.topics.get(index);
        }
        return null;
    }

    @Override
    public Topic findItem(Context context, String courseId, String topicId) {
        if (!topicsLoaded) {
            deleteLesson(context, courseId);
        }
        // Searches this.topics by id, with the lookup rules of findTopicById.
        return KtTopicUtils.INSTANCE.findTopicById(topicId, this.topics);
    }

    @Override
    public synchronized int countItems(Context context, String courseId, String topic) {
        // index counts every topic, including those with a null id, so the result is the list
        // position. Example: ids [a, null, c] and topic c give 2, while no match or a null topic
        // gives -1.
        int index = -1;
        if (!topicsLoaded) {
            deleteLesson(context, courseId);
        }
        for (Topic t : instance.topics) {
            index++;
            if (t.id != null) {
                if (t.id.equals(topic)) {
                    return index;
                }
            }
        }
        return -1;
    }

    @Override
    public synchronized Object loadProgress(Context context, String courseId) {
        if (!topicsLoaded) {
            deleteLesson(context, courseId);
        }
        CourseDbManager dbManager = new CourseDbManager(context);
        // dividers holds the 1-based topic positions after which a shortcut marker is placed.
        List<Integer> dividers = dbManager.getShortcutList(LanguageUtils.getAppCurrentLanguage(), courseId);
        List<List<Topic>> topicGroups = new ArrayList<>();
        int count = 0;
        List<Topic> group = new ArrayList<>();

        // A synthetic first topic, always unlocked, forms its own group: intro training when the
        // language is supported, otherwise pinyin.
        Topic training = new Topic();
        if (CourseUtils.isLanguageSupported()) {
            training.topicState = 1;
            training.icon = "intro";
            training.topicType = 4;
            training.title = context.getResources().getString(R.string.text_initial_training_title);
            training.lessons = new ArrayList<>();
            training.isNewLine = true;
            training.color = 0;
            training.id = "intro";
        } else {
            training.topicState = 1;
            training.icon = "pinyin";
            training.topicType = 2;
            training.title = context.getResources().getString(R.string.text_initial_pinyin);
            training.lessons = new ArrayList<>();
            training.isNewLine = true;
            training.color = 0;
            training.id = "pinyin";
        }
        group.add(training);
        topicGroups.add(group);
        group = new ArrayList<>();

        // count is incremented before the divider check, so it is the 1-based position of t.
        // Example: dividers [3] and four topics without isNewLine give [training], [t1, t2, t3],
        // [shortcut 3], [t4].
        while (count < instance.topics.size()) {
            Topic t = instance.topics.get(count);
            count++;
            if (dividers.contains(count)) {
                group.add(t);
                topicGroups.add(group);

                ShortcutItem step = new ShortcutItem(context);
                step.topicType = 1;
                step.index = count;
                // The shortcut counts as passed when the topic just before it is in state 2 or 3.
                if (t.topicState == 2 ||
                        t.topicState == 3) {
                    step.isPassed = true;
                } else {
                    step.isPassed = false;
                }
                // Arrays.asList gives a fixed-size list, so nothing can be added to this marker
                // group.
                topicGroups.add(Arrays.asList(new Topic[]{step}));
                group = new ArrayList<>();
            } else {
                group.add(t);
                // A topic flagged isNewLine ends its group, so the next topic starts a new one.
                if (t.isNewLine) {
                    topicGroups.add(group);
                    group = new ArrayList<>();
                }
            }
        }
        // Topics after the last divider or line break form the final group, and an empty trailing
        // group is not added.
        if (!group.isEmpty()) {
            topicGroups.add(group);
        }
        return topicGroups;
    }

    @Override
    public List<Integer> getUnitIndexes(Context context, String courseId) {
        // Reads the divider list straight from the database without loading topics.
        CourseDbManager dbManager = new CourseDbManager(context);
        return dbManager.getShortcutList(LanguageUtils.getAppCurrentLanguage(), courseId);
    }

    @Override
    public synchronized void deleteLesson(Context context, String courseId) {
        // The flag is cleared first, so a failed load leaves the manager unloaded and the next
        // accessor tries again; states are computed only if loading succeeded.
        this.topicsLoaded = false;
        if (loadTopics(context, courseId) && refreshLessonStates(context, courseId)) {
            topicsLoaded = true;
        }
    }

    @Override
    public Object loadLesson(Context context, String courseId) {
        // Returns null for every course and does not load topics.
        return null;
    }

    @Override
    public synchronized void reset() {
        // Drops the cache, so the next accessor that checks topicsLoaded reloads from the
        // database.
        topicsLoaded = false;
        topics.clear();
    }

    @Override
    public synchronized List<Topic> listItems(Context context, String id) {
        List<Topic> results = new ArrayList<>();
        if (!topicsLoaded) {
            deleteLesson(context, id);
        }
        // fromIterable emits on the subscribing thread when no scheduler is set, so results is
        // full before it is returned. The list is new, but its Topic objects are the cached ones.
        Observable.fromIterable(topics).subscribe(new Consumer<Topic>() {
            @Override
            public void accept(Topic topic) throws Exception {
                results.add(topic);
            }
        });
        return results;

    }
}
