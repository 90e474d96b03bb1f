/*
 * Holds one shared topic list for a course and annotates it with lock and progress states for
 * display. loadTopics reads the topic and story JSON from the database and parses them into one
 * list through KtLessonUtils. updateLessonStates then sets topic and lesson states from the saved
 * progress map. deleteLesson runs these two steps in that order and sets loaded only when both
 * succeed. Most public readers call deleteLesson first while loaded is false, so the first read
 * loads the list. loadProgress groups the topics into display rows, with an intro or pinyin row
 * first and shortcut rows inserted at the positions the database lists.
 */
package com.teltatro.data;

import app.db.entity.UserStuff;

import android.content.Context;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;

import com.teltatro.R;
import com.teltatro.charlesson.CharLessonManager;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.ShortcutItem;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.data.business.CourseDataDbManagerType2;
import com.teltatro.data.business.LessonProgressStore;
import com.teltatro.data.business.repo.UserRepository;
import com.teltatro.kotlin.utils.KtLessonUtils;
import com.teltatro.kotlin.utils.KtTopicUtils;
import com.teltatro.lesson.utils.LessonHelper;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.LanguageUtils;

import io.reactivex.Observable;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Cat2DataManager implements cynevio.LessonProgressStore {
    /**
     * Created on first getInstance call; the private helpers and most readers reach the topic list
     * through this field.
     */
    private static Cat2DataManager instance;

    /**
     * Kept in course order and replaced wholesale by loadTopics; updateLessonStates edits the
     * state fields of its Topic and Lesson objects in place, so callers already holding them see
     * the new states.
     */
    private ArrayList<Topic> topics = new ArrayList<>();
    /**
     * Set true only after loadTopics and updateLessonStates both succeed in deleteLesson; while
     * false, readers reload before answering.
     */
    private boolean loaded = false;

    public static Cat2DataManager getInstance() {
        if (instance == null) {
            synchronized (Cat2DataManager.class) {
                if (instance == null) {
                    instance = new Cat2DataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false without touching anything for an empty courseId, otherwise true. Lesson state
     * ends as 2 when stored progress is above zero, 1 for the first unlearned lesson after a
     * lesson in state 2, and 0 for the rest.
     */
    private boolean updateLessonStates(Context context, String courseId) {
        if (TextUtils.isEmpty(courseId)) {
            return false;
        }

        LessonProgressStore store = new LessonProgressStore(context);
        HashMap<String, Integer> lessonData = store.getCourseProgress(courseId);

        // Counts type-0 topics seen so far, so the fourth and fifth ones can be singled out below.
        int topicZeroCount = 0;
        UserRepository userRepository = new UserRepository();
        // Both stored flags read as false when no record exists.
        UserStuff showIntroHolder = userRepository.findStuff("SHOW_CHAR_LESSON_INTRO");
        boolean showIntro = false;
        if (showIntroHolder != null) {
            showIntro = showIntroHolder.asBoolean();
        }
        UserStuff blockIntoNextTopicHolder = userRepository.findStuff("BLOCK_CHAR_LESSON_INTRO_NEXT_TOPIC");
        boolean blockNextTopic = false;
        if (blockIntoNextTopicHolder != null) {
            blockNextTopic = blockIntoNextTopicHolder.asBoolean();
        }
        // Whether the previous lesson was passed; carried over from one topic to the next
        boolean shouldInsertIntro = true;
        // shouldInsertIntro is not reset per topic, so a topic's first lesson opens only if the
        // last lesson walked in the previous topic ended in state 2; it starts true so the
        // course's first lesson is open.
        for (int i = 0; i < instance.topics.size(); i++) {
            Topic te = instance.topics.get(i);
            if (te == null) {
                continue;
            }

            if (te.topicType == 0) {
                topicZeroCount += 1;

                // The intro flag is set only on the fourth type-0 topic, and only if the stored
                // flag is set and CharLessonManager accepts the app language.
                if (topicZeroCount == 4) {
                    te.showCharLessonIntro = showIntro && CharLessonManager.INSTANCE
                            .shouldShowChinese(LanguageUtils.getAppCurrentLanguage());
                }
            }

            // Type-5 topics have no lesson walk: they open when the preceding lesson reached state
            // 2, lock otherwise, and leave the carried flag unchanged.
            if (te.topicType == 5) {
                if (shouldInsertIntro) {
                    te.topicState = 1;
                } else {
                    te.topicState = 0;
                }
                continue;
            }

            // Topics without lessons keep their parsed states and do not move the carried flag.
            if (te.lessons == null) {
                continue;
            }

            int lc = 0;
            // key1Index and key2Index locate the group-1 and group-2 lessons for this course type
            // (-1 when absent), and temp is the last group-zero index, so the walk below covers
            // only the group-zero prefix.
            int key1Index = LessonHelper.indexOfGroupLesson(
                    CourseConfig.getCourseInfoById(courseId).courseType, te.lessons, 1);
            int key2Index = LessonHelper.indexOfGroupLesson(
                    CourseConfig.getCourseInfoById(courseId).courseType, te.lessons, 2);
            int temp = LessonHelper.lastIndexOfGroupZero(te.lessons);
            List<String> learnedLesson = new ArrayList<String>();
            // Example: group-zero lessons A, B, C with progress {A:1}. A becomes 2 and the topic
            // 1; B becomes 1 because A was passed; C becomes 0 because B is not 2. lc ends at 1,
            // not 3, so the topic stays 1.
            for (int j = 0; j <= temp; j++) {
                Lesson le = te.lessons.get(j);
                String lid = le.id;
                if (lessonData.containsKey(lid) && ((int) lessonData.get(lid)) > 0) {
                    lc += 1;
                    te.topicState = 1;
                    le.lessonState = 2;
                    learnedLesson.add(le.id);
                } else {
                    if (shouldInsertIntro) {
                        // Last lesson was passed
                        if (topicZeroCount == 5 && CharLessonManager.INSTANCE
                                .shouldShowChinese(LanguageUtils.getAppCurrentLanguage()) && showIntro
                                && blockNextTopic) {
                            // Fifth regular topic stays locked while the char lesson intro blocks it
                            te.topicState = 0;
                            le.lessonState = 0;
                        } else {
                            te.topicState = 1;
                            le.lessonState = 1;
                        }
                    } else {
                        le.lessonState = 0;
                    }

                }
                // Whether this lesson ended in state 2 decides the next lesson, in this topic or
                // the next one.
                shouldInsertIntro = (le.lessonState == 2);
            }

            boolean shouldInsertIntroX = false;
            // Every group-zero lesson has progress, so the topic becomes 2 and the later groups
            // start open; when temp is -1 the loop is skipped and 0 == 0 also lands here.
            if (lc == temp + 1) {
                te.topicState = 2;
                shouldInsertIntroX = true;
            }


            // Walks from key1Index to the end of the list. When group 2 comes after group 1, the
            // second loop below revisits the lessons from key2Index on and overwrites their
            // states.
            if (key1Index != -1) {
                for (int j = key1Index; j < te.lessons.size(); j++) {
                    Lesson tle2 = te.lessons.get(j);
                    tle2.lessonState = shouldInsertIntroX ? 1 : 0;
                    if (tle2.type == 2) {
                        boolean isLearned = true;
                        // Type 2 needs every unit id stored with value 2, while types 8 and 6
                        // below need value 1. An empty units list leaves the flag true, so such a
                        // lesson counts as done.
                        for (int k = 0; k < tle2.units.size(); k++) {
                            String ttid = tle2.units.get(k);
                            if (!lessonData.containsKey(ttid) || lessonData.get(ttid) != 2) {
                                isLearned = false;
                                break;
                            }
                        }
                        if (isLearned) {
                            tle2.lessonState = 2;
                        }
                    } else if (tle2.type == 8) {
                        boolean isLearned2 = true;
                        for (int k = 0; k < tle2.units.size(); k++) {
                            String ttid = tle2.units.get(k);
                            if (!lessonData.containsKey(ttid) || lessonData.get(ttid) != 1) {
                                isLearned2 = false;
                                break;
                            }
                        }
                        if (isLearned2) {
                            tle2.lessonState = 2;
                        }
                    } else if (tle2.type == 6) {
                        boolean isLearned3 = true;
                        for (int k = 0; k < tle2.units.size(); k++) {
                            String ttid = tle2.units.get(k);
                            if (!lessonData.containsKey(ttid) || lessonData.get(ttid) != 1) {
                                isLearned3 = false;
                                break;
                            }
                        }
                        if (isLearned3) {
                            tle2.lessonState = 2;
                        }
                    } else {
                        // Other types are judged on their own id by LessonHelper.isLessonStarted.
                        if (lessonData.containsKey(tle2.id) && LessonHelper
                                .isLessonStarted(tle2.type, lessonData.get(tle2.id))) {
                            tle2.lessonState = 2;
                        }
                    }
                }
            }

            // In the group-2 walk only type 8 checks its units; every other type, including 2 and
            // 6, is judged by isLessonStarted on its own id.
            if (key2Index != -1) {
                for (int j = key2Index; j < te.lessons.size(); j++) {
                    Lesson tle2 = te.lessons.get(j);
                    tle2.lessonState = (shouldInsertIntroX) ? 1 : 0;
                    if (tle2.type == 8) {
                        boolean isLearned2 = true;
                        for (int k = 0; k < tle2.units.size(); k++) {
                            String ttid = tle2.units.get(k);
                            if (!lessonData.containsKey(ttid) || lessonData.get(ttid) != 1) {
                                isLearned2 = false;
                                break;
                            }
                        }
                        if (isLearned2) {
                            tle2.lessonState = 2;
                        }
                    } else {
                        if (lessonData.containsKey(tle2.id) && LessonHelper
                                .isLessonStarted(tle2.type, lessonData.get(tle2.id))) {
                            tle2.lessonState = 2;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Clears the held list first, so an empty courseId leaves no topics and returns false. The
     * cast requires parseTopics to return an ArrayList, or a ClassCastException is thrown.
     */
    private boolean loadTopics(Context context, String courseId) {
        instance.topics.clear();
        if (TextUtils.isEmpty(courseId)) {
            return false;
        }

        CourseDataDbManagerType2 dbManager = new CourseDataDbManagerType2(context);
        String language = LanguageUtils.getAppCurrentLanguage();
        String topicsJsonStr = dbManager
                .getTopicInfo(language, courseId);
        String storyJsonStr = dbManager
                .getStoriesInfo(language, courseId);
        List<Topic> topics = KtLessonUtils.INSTANCE.parseTopics(topicsJsonStr, storyJsonStr);
        instance.topics = (ArrayList<Topic>) topics;
        return true;
    }

    /**
     * Always returns null.
     */
    @Override
    public Object loadLesson(Context context, String courseId) {
        return null;
    }

    /**
     * Not synchronized; hands the held topic list to KtLessonUtils.refreshCourseAsync.
     */
    @Override
    public void saveLesson(Context context, String courseId, boolean force) {
        if (!this.loaded) {
            // Not loaded yet: load the topics now and force the refresh
            this.deleteLesson(context, courseId);
            KtLessonUtils.INSTANCE.refreshCourseAsync(context, courseId, this.topics, true);
        } else {
            KtLessonUtils.INSTANCE.refreshCourseAsync(context, courseId, this.topics, force);
        }
    }

    /**
     * Returns null for any index outside the list, including negative ones and every index after a
     * failed load.
     */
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
     * Builds a list of rows: first a row holding only the intro (type 4) or pinyin (type 2) topic,
     * chosen by CourseUtils.isLanguageSupported, then the course topics grouped below.
     */
    @Override
    public synchronized Object loadProgress(Context context, String courseId) {
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
        }

        CourseDataDbManagerType2 dbManager = new CourseDataDbManagerType2(context);
        List<Integer> shortcutIndexes =
                dbManager.getShortcutIdList(LanguageUtils.getAppCurrentLanguage(), courseId);
        List<List<Topic>> tl = new ArrayList<>();
        List<Topic> cl = new ArrayList<>();
        List<Topic> cl0 = new ArrayList<>();
        Topic intro = new com.teltatro.data.bean.unproguard.common.Topic();

        if (CourseUtils.isLanguageSupported()) {
            intro.topicState = 1;
            intro.icon = "intro";
            intro.topicType = 4;
            intro.title = context.getResources().getString(R.string.intro_lesson);
            intro.lessons = new ArrayList<>();
            intro.isNewLine = true;
            intro.color = 0;
            intro.id = "intro";
        } else {
            intro.topicState = 1;
            intro.icon = "pinyin";
            intro.topicType = 2;
            intro.title = context.getResources().getString(R.string.pinyin_lesson);
            intro.lessons = new ArrayList<>();
            intro.isNewLine = true;
            intro.color = 0;
            intro.id = "pinyin";
        }

        cl0.add(intro);
        tl.add(cl0);
        // cc is the zero-based position of the current topic among non-type-5 topics, compared
        // against the database list as cc+1; hskLevel numbers the shortcut rows from 1.
        int cc = -1;
        int hskLevel = 1;
        boolean isLastHsk1Passed = false;
        for (int i = 0; i < instance.topics.size(); i++) {
            Topic te = instance.topics.get(i);

            // True when the next topic is type 5; a type-5 topic does not advance cc, so it shares
            // cc+1 with the topic before it.
            boolean islastTopic5 = (i + 1 < instance.topics.size()) &&
                    (instance.topics.get(i + 1).topicType == 5);

            if (te.topicType != 5) {
                cc++;
            }

            // When a listed index is followed by a type-5 topic, the row closes without a shortcut
            // and the type-5 topic itself then inserts it. Example: list [3], topics T0 T1 T2 then
            // a type-5 topic: T2 has cc 2, so its row closes, and the shortcut row follows the
            // type-5 topic.
            if (islastTopic5) {
                if (shortcutIndexes.contains(cc + 1)) {
                    cl.add(te);
                    tl.add(cl);
                    cl = new ArrayList<>();
                } else {
                    cl.add(te);
                    if (te.isNewLine) {
                        tl.add(cl);
                        cl = new ArrayList<>();
                    }
                }
            } else {
                // Add shortcuts
                if (shortcutIndexes.contains(cc + 1)) {
                    cl.add(te);
                    tl.add(cl);
                    ShortcutItem si = new ShortcutItem(context);
                    si.topicType = 1; // Shortcut
                    si.index = cc + 1;
                    si.hskLevel = hskLevel;
                    hskLevel += 1;
                    si.isPassed = isLastHsk1Passed;
                    tl.add(Arrays.asList(si));
                    cl = new ArrayList<>();
                } else {
                    cl.add(te);
                    if (te.isNewLine) {
                        tl.add(cl);
                        cl = new ArrayList<>();
                    }
                }
            }

            // Updated after the shortcut is added, so a shortcut's isPassed reflects the last
            // type-0 topic before the one it follows; states 2 and 3 count as passed.
            if (te.topicType == 0) {
                isLastHsk1Passed = (te.topicState == 2 || te.topicState == 3);
            }
        }

        // Adds the final row when the last topic did not end one.
        if (!cl.isEmpty()) {
            tl.add(cl);
        }
        return tl;
    }

    /**
     * Reads the shortcut list straight from the database, without loading topics.
     */
    @Override
    public List<Integer> getUnitIndexes(Context context, String courseId) {
        CourseDataDbManagerType2 dbManager = new CourseDataDbManagerType2(context);
        return dbManager.getShortcutIdList(LanguageUtils.getAppCurrentLanguage(), courseId);
    }

    /**
     * Clears loaded, reloads the topics, then recomputes their states; any failure leaves loaded
     * false, so the next reader retries.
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

    /**
     * Not synchronized; the id search is done by KtTopicUtils.findTopicById over the held list.
     */
    @Override
    public com.teltatro.data.bean.unproguard.common.Topic findItem(Context context,
                                                                       String courseId, String id) {
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
        }
        return KtTopicUtils.INSTANCE.findTopicById(id, this.topics);
    }

    /**
     * RxJava's fromIterable emits on the subscribing thread when no scheduler is given, so result
     * is filled before it is returned; the list is new but holds the same Topic objects.
     */
    @Override
    public synchronized List<com.teltatro.data.bean.unproguard.common.Topic> listItems(
            Context context, String courseId) {
        // Return a copy of the topic list
        List<com.teltatro.data.bean.unproguard.common.Topic> result = new ArrayList<>();
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
        }

        Observable.fromIterable(this.topics).subscribe(new Consumer<Topic>() {
            @Override
            public void accept(Topic s) throws Exception {
                result.add(s);
            }
        });
        return result;
    }

    @Override
    public synchronized int countItems(Context context, String courseId, String id) {
        if (!this.loaded) {
            this.deleteLesson(context, courseId);
        }

        int i = -1;
        // The result is the index of the first topic whose id equals id, or -1 when none does.
        for (Topic t : instance.topics) {
            i++;
            // Topics with a null id are skipped, and a null id argument matches nothing.
            if (t.id != null && t.id.equals(id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Without a loaded list this does a full reload, which already computes states. Otherwise it
     * recomputes states over the held topics from fresh progress, without rereading the database.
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
     * The next reader will reload through deleteLesson.
     */
    @Override
    public synchronized void reset() {
        this.loaded = false;
        this.topics.clear();
    }
}
