/*
 * Static helpers that walk a list of Topic objects and their lessons, or the stages of topics
 * flagged isHC3Topic. They collect lesson ids, filter topics, build per-topic maps and decide
 * access by matching each lesson's type, group and lessonState against given values. The RxJava
 * chains read synchronous iterables with no scheduler, so each result is complete when the method
 * returns. The stream-based collectors return an empty result for a null list, and index ranges go
 * through CollectionUtils.subList.
 */
package com.teltatro.utils.bussiness;

import android.text.TextUtils;
import android.widget.ImageView;

import app.course2.LessonItem;
import app.course2.Stage;
import com.teltatro.data.bean.unproguard.common.Lesson;
import com.teltatro.data.bean.unproguard.common.Topic;
import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseUtils;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import org.reactivestreams.Publisher;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class TopicUtils {

    /**
     * Keeps lessons whose type matches and whose lessonState is NOT among states. Example: with
     * states {2}, lessons (type 0, state 0), (type 0, state 2) and (type 1, state 0) give only the
     * first id. Empty or null states keep every lesson of the type.
     */
    public static List<String> getLessonIdsByType(List<Topic> ts, final int type, int... states) {
        final List<String> ids = new ArrayList<>();
        if (ts == null) {
            return ids;
        }
        final List<Integer> stateFilter = new ArrayList<>();
        if (states != null) {
            for (int i = 0; i < states.length; i++) {
                stateFilter.add(states[i]);
            }
        }
        // concatMap preserves order, so ids follow topic order and then lesson order within each
        // topic.
        Flowable.fromIterable(ts)
                .filter(new Predicate<Topic>() {
                    @Override
                    public boolean test(Topic topic) throws Exception {
                        return CollectionUtils.isNotEmptyCollection(topic.lessons);
                    }
                })
                .concatMap(new Function<Topic, Publisher<Lesson>>() {
                    @Override
                    public Publisher<Lesson> apply(Topic topic) throws Exception {
                        return Flowable.fromIterable(topic.lessons);
                    }
                })
                .filter(new Predicate<Lesson>() {
                    @Override
                    public boolean test(Lesson lesson) throws Exception {
                        return lesson.type == type && !stateFilter.contains(lesson.lessonState);
                    }
                })
                .subscribe(new Consumer<Lesson>() {
                    @Override
                    public void accept(Lesson lesson) throws Exception {
                        ids.add(lesson.id);
                    }
                });
        return ids;
    }

    /**
     * Same selection as getLessonIdsByType but returns the Lesson objects. Only topics with null
     * lessons are skipped here; an empty list simply contributes nothing.
     */
    public static List<Lesson> getLessonsByType(List<Topic> ts, final int type, int... states) {
        final List<Lesson> lessons = new ArrayList<>();
        if (ts == null) {
            return lessons;
        }
        final List<Integer> stateFilter = new ArrayList<>();
        if (states != null) {
            for (int i = 0; i < states.length; i++) {
                stateFilter.add(states[i]);
            }
        }
        Observable.fromIterable(ts)
                .filter(new Predicate<Topic>() {
                    @Override
                    public boolean test(Topic topic) throws Exception {
                        return topic.lessons != null;
                    }
                })
                .concatMap(new Function<Topic, ObservableSource<Lesson>>() {
                    @Override
                    public ObservableSource<Lesson> apply(Topic topic) throws Exception {
                        return Observable.fromIterable(topic.lessons);
                    }
                })
                .filter(new Predicate<Lesson>() {
                    @Override
                    public boolean test(Lesson lesson) throws Exception {
                        return lesson.type == type && !stateFilter.contains(lesson.lessonState);
                    }
                })
                .subscribe(new Consumer<Lesson>() {
                    @Override
                    public void accept(Lesson l) throws Exception {
                        lessons.add(l);
                    }
                });
        return lessons;
    }

    /**
     * A topic flagged isHC3Topic is kept only when unitType is 0 and CourseUtils reports an
     * unlocked lesson. Any other topic is kept unless all its type 0 lessons have state 0 or 1. A
     * non-HC3 topic with null lessons is kept, because isTypeCompleted returns false for it. One
     * with lessons but none of type 0 is dropped, because the check is vacuously true.
     */
    public static List<Topic> filterVisibleTopics(List<Topic> ts) {
        List<Topic> rt = new ArrayList<>();
        if (ts != null) {
            for (int i = 0; i < ts.size(); i++) {
                Topic t = ts.get(i);
                if (t.isHC3Topic) {
                    if (t.unitType == 0 && CourseUtils.INSTANCE.hasUnlockedLesson(t)) {
                        rt.add(t);
                    }
                } else {
                    if (!isTypeCompleted(t, 0, 0, 1)) {
                        rt.add(t);
                    }
                }
            }
        }
        return rt;
    }

    /**
     * Ids of lessons in the given group whose state is not 2, across topics from..to. Example:
     * group 0 with lessons (group 0, state 1) and (group 0, state 2) yields only the first.
     */
    private static List<String> getGroupLessonIds(List<Topic> topics, int group, int from, int to) {
        List<String> rt = new ArrayList<>();
        List<Topic> ts = CollectionUtils.subList(topics, from, to);
        if (CollectionUtils.isNotEmptyCollection(ts)) {
            for (Topic t : ts) {
                if (CollectionUtils.isNotEmptyCollection(t.lessons)) {
                    for (Lesson l : t.lessons) {
                        if (l.group == group && l.lessonState != 2) {
                            rt.add(l.id);
                        }
                    }
                }
            }
        }

        return rt;
    }

    /**
     * Like getGroupLessonIds but selects type 0 lessons regardless of group, still skipping state
     * 2.
     */
    public static List<String> getType0LessonIds(List<Topic> topics, int from, int to) {
        List<String> rt = new ArrayList<>();
        List<Topic> ts = CollectionUtils.subList(topics, from, to);
        if (CollectionUtils.isNotEmptyCollection(ts)) {
            for (Topic t : ts) {
                if (CollectionUtils.isNotEmptyCollection(t.lessons)) {
                    for (Lesson l : t.lessons) {
                        if (l.type == 0 && l.lessonState != 2) {
                            rt.add(l.id);
                        }
                    }
                }
            }
        }

        return rt;
    }

    /**
     * Requires all three conditions at once: matching group, type 0, and state other than 2.
     */
    public static List<String> getGroupType0LessonIds(List<Topic> topics, int group, int from, int to) {
        List<String> rt = new ArrayList<>();
        List<Topic> ts = CollectionUtils.subList(topics, from, to);
        if (CollectionUtils.isNotEmptyCollection(ts)) {
            for (Topic t : ts) {
                if (CollectionUtils.isNotEmptyCollection(t.lessons)) {
                    for (Lesson l : t.lessons) {
                        if (l.group == group && l.lessonState != 2 && l.type == 0) {
                            rt.add(l.id);
                        }
                    }
                }
            }
        }

        return rt;
    }

    /**
     * courseId "1" selects type 0 ids and "2" selects group 0 ids. Any other id yields an empty
     * list. A null courseId throws NullPointerException, because a switch on a String dereferences
     * it. The casts hold because both helpers build an ArrayList.
     */
    public static List<String> getLessonIdsForCourse(String courseId, List<Topic> topics, int from, int to) {
        ArrayList<String> rt = new ArrayList<>();
        switch (courseId) {
            case "1":
                rt = (ArrayList<String>) getType0LessonIds(topics, from, to);
                break;
            case "2":
                rt = (ArrayList<String>) getGroupLessonIds(topics, 0, from, to);
                break;
        }
        return rt;
    }

    /**
     * For isHC3Topic topics the given id is compared with the topic's own id; for others it is
     * compared with each lesson id. The first matching topic in list order wins. A null or empty
     * id, or an empty list, gives null.
     */
    public static Topic findTopicByLessonId(List<Topic> topics, final String lessonId) {
        Topic t = null;
        if (!TextUtils.isEmpty(lessonId) && CollectionUtils.isNotEmptyCollection(topics)) {
            for (int i = 0; i < topics.size(); i++) {
                Topic currT = topics.get(i);
                if (currT.isHC3Topic) {
                    if (currT.id.equals(lessonId)) {
                        t = currT;
                        break;
                    }
                } else {
                    if (CollectionUtils.isNotEmptyCollection(currT.lessons)) {
                        for (int j = 0; j < currT.lessons.size(); j++) {
                            Lesson l = currT.lessons.get(j);
                            if (l.id.equals(lessonId)) {
                                return currT;
                            }
                        }
                    }
                }
            }
        }

        return t;
    }

    /**
     * Returns the first topic whose id equals topicId, or null. Each topic id scanned must be
     * non-null, since equals is called on it.
     */
    public static Topic findTopicById(List<Topic> topics, final String topicId) {
        Topic t = null;
        if (!TextUtils.isEmpty(topicId) && CollectionUtils.isNotEmptyCollection(topics)) {
            for (int i = 0; i < topics.size(); i++) {
                if (topics.get(i).id.equals(topicId)) {
                    t = topics.get(i);
                    break;
                }
            }
        }
        return t;
    }

    /**
     * Example: courseId "1" and iconPath "food" give "topic/1_food.webp", or
     * "topic/1_food_lock.webp" when locked. An empty courseId or iconPath gives "".
     */
    public static String getTopicIconPath(String courseId, String iconPath, boolean lock) {
        if (TextUtils.isEmpty(iconPath) || TextUtils.isEmpty(courseId)) {
            return "";
        }
        if (lock) {
            return "topic/" + courseId + "_" + iconPath + "_lock.webp";
        } else {
            return "topic/" + courseId + "_" + iconPath + ".webp";
        }
    }

    /**
     * Maps each non-null topic, in list order, to the ids of its type 0 lessons that have state 2
     * and a non-empty id. Topics with null lessons get no entry. Topics with lessons but no match
     * map to an empty list.
     */
    public static LinkedHashMap<Topic, List<String>> getCompletedLessonMap(List<Topic> topics) {
        final LinkedHashMap<Topic, List<String>> rt = new LinkedHashMap<>();
        if (topics == null) {
            return rt;
        }

        Observable.fromIterable(topics)
                .filter(new Predicate<Topic>() {
                    @Override
                    public boolean test(Topic topic) throws Exception {
                        return topic != null;
                    }
                })
                .subscribe(new Consumer<Topic>() {
                    @Override
                    public void accept(Topic topic) throws Exception {
                        List<String> lessonIds = new ArrayList<>();
                        if (topic.lessons != null) {
                            for (int i = 0; i < topic.lessons.size(); i++) {
                                Lesson lesson = topic.lessons.get(i);
                                if (lesson != null && lesson.type == 0 && !TextUtils.isEmpty(lesson.id)) {
                                    if (lesson.lessonState == 2) {
                                        lessonIds.add(lesson.id);
                                    }
                                }
                            }
                            rt.put(topic, lessonIds);
                        }
                    }
                });

        return rt;
    }

    /**
     * For isHC3Topic topics, collects ids of LessonItems with state 1 inside stages of type "s1".
     * Other topics follow getCompletedLessonMap's rule. A topic with null stages (HC3) or null
     * lessons (others) gets no entry.
     */
    public static LinkedHashMap<Topic, List<String>> getFinishedStageLessonMap(List<Topic> topics) {
        final LinkedHashMap<Topic, List<String>> rt = new LinkedHashMap<>();
        if (topics == null) {
            return rt;
        }

        Observable.fromIterable(topics)
                .filter(new Predicate<Topic>() {
                    @Override
                    public boolean test(Topic topic) throws Exception {
                        return topic != null;
                    }
                })
                .subscribe(new Consumer<Topic>() {
                    @Override
                    public void accept(Topic topic) throws Exception {

                        if (topic.isHC3Topic) {
                            if (topic.stages != null) {
                                List<String> lessonIds = new ArrayList<String>();
                                for (int i = 0; i < topic.stages.size(); i++) {
                                    Stage sp = topic.stages.get(i);
                                    // getType() must be non-null, since equals is called on it.
                                    if (sp != null && sp.getType().equals("s1") && sp.getLessons() != null) {
                                        for (int j = 0; j < sp.getLessons().size(); j++) {
                                            LessonItem ls = sp.getLessons().get(j);
                                            if (ls.getLessonState() == 1) {
                                                lessonIds.add(ls.getId());
                                            }
                                        }
                                    }
                                }
                                rt.put(topic, lessonIds);
                            }
                        } else {
                            List<String> lessonIds = new ArrayList<>();
                            if (topic.lessons != null) {
                                for (int i = 0; i < topic.lessons.size(); i++) {
                                    Lesson lesson = topic.lessons.get(i);
                                    if (lesson != null && lesson.type == 0) {
                                        if (lesson.lessonState == 2 && !TextUtils.isEmpty(lesson.id)) {
                                            lessonIds.add(lesson.id);
                                        }
                                    }
                                }
                                rt.put(topic, lessonIds);
                            }
                        }
                    }
                });

        return rt;
    }

    public static List<Topic> filterTopicsByStateAndType(List<Topic> topics, final int type, final int state) {
        final List<Topic> rt = new ArrayList<>();
        if (topics == null) {
            return rt;
        }

        Observable.fromIterable(topics)
                .filter(new Predicate<Topic>() {
                    @Override
                    public boolean test(Topic topic) throws Exception {
                        // The state test is a lower bound but the type must match exactly.
                        // Example: state 1 keeps topics of the type with topicState 1, 2 and
                        // above.
                        return topic.topicState >= state && topic.topicType == type;
                    }
                })
                .subscribe(new Consumer<Topic>() {
                    @Override
                    public void accept(Topic topic) throws Exception {
                            rt.add(topic);
                    }
                });

        return rt;
    }

    /**
     * Returns true when every lesson in the group has a state listed in states, including when the
     * group has no lessons at all. A null topic, null lessons, or null or empty states give false.
     */
    public static boolean isGroupCompleted(Topic topic, int group, int... states) {
        if (topic != null && topic.lessons != null && states != null && states.length != 0) {
            List<Integer> filter = new ArrayList<>();
            for (int i = 0; i < states.length; i++) {
                filter.add(states[i]);
            }

            for (int i = 0; i < topic.lessons.size(); i++) {
                if (topic.lessons.get(i).group == group && !filter.contains(topic.lessons.get(i).lessonState)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public static boolean canAccessTopic(String courseId, Topic topic, boolean isProUser) {
        if (topic != null && topic.lessons != null) {
            boolean canAccess = false;
            boolean onlyForProUser = false;

            // A single group 0 lesson needing premium marks the whole topic pro-only.
            for(Lesson l: topic.lessons) {
                if (l.group == 0 && l.needPremium()) {
                    onlyForProUser = true;
                    break;
                }
            }

            // Course "1" requires every type 0 lesson to have state 2, and course "2" requires
            // every group 0 lesson to have state 2. A pro-only topic additionally requires
            // isProUser. Other course ids stay false, and a null courseId throws
            // NullPointerException.
            switch (courseId) {
                case "1":
                    canAccess = isTypeCompleted(topic, 0, 2);
                    if (onlyForProUser) {
                        canAccess = canAccess && isProUser;
                    }
                    break;
                case "2":
                    canAccess = isGroupCompleted(topic, 0, 2);
                    if (onlyForProUser) {
                        canAccess = canAccess && isProUser;
                    }
                    break;
            }

            return canAccess;
        }
        return false;
    }

    /**
     * Same rule as isGroupCompleted but on lesson type. Example: with type 0 and states {2},
     * lessons (type 0, state 2) and (type 1, state 0) give true, because the type 1 lesson is
     * ignored.
     */
    public static boolean isTypeCompleted(Topic topic, final int type, int... states) {
        if (topic != null && topic.lessons != null && states != null && states.length != 0) {
            List<Integer> filter = new ArrayList<>();
            for (int i = 0; i < states.length; i++) {
                filter.add(states[i]);
            }

            for (int i = 0; i < topic.lessons.size(); i++) {
                if (topic.lessons.get(i).type == type && !filter.contains(topic.lessons.get(i).lessonState)) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public static void loadTopicIcon(String iconPath, ImageView imageView) {
        // Passes the path unchanged to AssetUtils.loadAssetImage.
        AssetUtils.loadAssetImage(iconPath, imageView);
    }
}
