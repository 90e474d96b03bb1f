/*
 * Chooses which knowledge points to review and rates how pressing review is for a lesson or
 * course. Candidates are checked against SRS models from KnowledgePointStore for the constructor's
 * course; ReviewScheduler.isHighPriority decides which are due, and the models' own sort order
 * ranks the rest. pickReviewKps caps a topic at MAX_REVIEW by taking due points first and topping
 * up with the best-ranked others, while getLessonReviewLevel turns the share of due points into a
 * level of 0 or 1 through reviewLevel.
 */
package app.review.srs;

import app.review2.ReviewModel;

import android.content.Context;
import android.text.TextUtils;

import com.teltatro.data.business.KnowledgePointStore;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.bussiness.KpResourceManager;
import com.teltatro.utils.bussiness.LessonUidHelper;
import com.teltatro.utils.bussiness.ReviewScheduler;

import cynevio.KnowledgePointFilter;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReviewKpPicker {
    private KnowledgePointStore kpStore;
    private KnowledgePointFilter courseProvider;
    private KpResourceManager topicStore;
    private String language;
    private Context context;
    private String courseId;

    /**
     * Strict lower bound: the due share must exceed it to reach level 1.
     */
    private static final float RATIO_THRESHOLD = 0.5f;
    /**
     * max number of knowledge points picked for review
     */
    private static final int MAX_REVIEW = 15;

    private static final int MAX_LIST = 15;

    private static final int MIN_BATCH = 10;

    private static final int MIN_NEW = 5;

    private static final int BATCH = 10;

    /**
     * The course's data class, named in CourseConfig, is loaded by reflection and must offer a
     * constructor taking a Context. Any failure is only printed and leaves courseProvider null,
     * and getLessonReviewLevel needs it set. The language is read once here and reused by later
     * calls.
     */
    public ReviewKpPicker(Context context, String courseId) {
        this.kpStore = new KnowledgePointStore(context);
        this.topicStore = new KpResourceManager(context);
        this.context = context;
        this.language = LanguageUtils.getAppCurrentLanguage();
        this.courseId = courseId;
        try {
            Class c = Class.forName(CourseConfig.getCourseInfoById(courseId).dataClassName);
            Constructor cst = c.getConstructor(Context.class);
            this.courseProvider = (KnowledgePointFilter) cst.newInstance(context);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds a default model for every kpid that has no stored model.
     */
    private void addMissingModels(List<String> kpids, List<ReviewModel> models) {
        // Works by difference: each Uid already present is removed from a copy of kpids, and every
        // remaining id gets a default model appended at the end. Example: kpids [a, b, c] with a
        // stored model for b only appends defaults for a and c. removeAll drops all duplicates of
        // a present id.
        ArrayList<String> missings = new ArrayList<>();
        ArrayList<String> existings = new ArrayList<>();

        missings.addAll(kpids);
        for (ReviewModel item : models) {
            existings.add(item.Uid);
        }
        missings.removeAll(existings);
        for (String item : missings) {
            models.add(ReviewModel.getDefaultModel(item));
        }
    }

    /**
     * Compute review level from the review ratio.
     * 1:   > 0.5
     * 0:   <= 0.5
     */
    public static int reviewLevel(int reviewCnt, int total) {
        // A zero total would make the float ratio NaN, so an empty set counts as level 0.
        if (total == 0) {
            return 0;
        }
        // Example: 8 of 15 gives 0.533, above 0.5, so level 1; 5 of 10 gives exactly 0.5, so level
        // 0.
        float ratio = (float) reviewCnt / (float) total;
        return ratio > RATIO_THRESHOLD ? 1 : 0;
    }

    /**
     * Returns the first takeCnt ids after ranking; when takeCnt is at least the list size, the ids
     * come back in their own order and the store is not queried, and null or empty input gives an
     * empty list. Ranking uses ReviewModel's natural ordering, and ids without a stored model are
     * appended after the sort, so they always rank behind stored ones.
     */
    private ArrayList<String> selectTopKps(List<String> kpids, int takeCnt) {
        ArrayList<String> results = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(kpids)) {
            if (kpids.size() <= takeCnt) {
                results.addAll(kpids);
                return results;
            }

            List<ReviewModel> models = kpStore.getSrsModels(this.courseId, kpids);
            Collections.sort(models);
            if (models.size() < kpids.size()) {
                addMissingModels(kpids, models);
            }
            for (int i = 0; i < takeCnt; i++) {
                results.add(models.get(i).Uid);
            }
        }
        return results;
    }

    /**
     * Keeps the Uids of stored models that ReviewScheduler.isHighPriority accepts, in the store's
     * returned order; ids with no stored model are never included.
     */
    public ArrayList<String> filterDueKps(List<String> kpids) {
        ArrayList<String> results = new ArrayList<>();
        List<ReviewModel> models = kpStore.getSrsModels(this.courseId, kpids);
        if (CollectionUtils.isNotEmptyCollection(models)) {
            for (ReviewModel item : models) {
                if (ReviewScheduler.isHighPriority(item)) {
                    results.add(item.Uid);
                }
            }
        }
        return results;
    }

    public int getLessonReviewLevel(String courseId,List<String> lids) {
        if (TextUtils.isEmpty(courseId)) {
             return 0;
        }
        if (!CollectionUtils.isNotEmptyCollection(lids)) {
            return 0;
        }
        // Lesson ids go through excludeTags for the current language, and then only word and
        // grammar uids are kept; other kinds count toward neither the total nor the due count.
        lids = this.courseProvider.excludeTags(lids, this.language,courseId);
        List<String> words = LessonUidHelper.filterWordUids(lids);
        List<String> grammars = LessonUidHelper.filterGrammarUids(lids);
        List<String> kpids = new ArrayList<>();
        kpids.addAll(words);
        kpids.addAll(grammars);
        if (CollectionUtils.isNotEmptyCollection(kpids)) {
            // The total includes ids without a stored model, so unscheduled points lower the
            // ratio. Example: 10 ids with 6 high priority gives 0.6 and level 1.
            int total = kpids.size();
            int reviewCnt = 0;
            List<ReviewModel> models = kpStore.getSrsModels(courseId, kpids);
            if (models != null) {
                for (ReviewModel item : models) {
                    if (ReviewScheduler.isHighPriority(item)) {
                        reviewCnt++;
                    }
                }
            }
            return reviewLevel(reviewCnt, total);
        }
        return 0;
    }

    /**
     * Same rating, using the course id given at construction.
     */
    public int getCourseReviewLevel(List<String> kpids) {
        return getLessonReviewLevel(this.courseId,kpids);
    }

    public List<String> pickReviewKps(List<String> kpidsWithinTopic) {
        ArrayList<String> results = new ArrayList<>();
        if (CollectionUtils.isNotEmptyCollection(kpidsWithinTopic)) {

            ArrayList<String> filteredKps = new ArrayList<>();
            filteredKps.addAll(kpidsWithinTopic);
            // Character uids never take part in review picking and are removed before the cap is
            // applied.
            List<String> characters = LessonUidHelper.filterCharacterUids(kpidsWithinTopic);
            if (CollectionUtils.isNotEmptyCollection(characters)) {
                filteredKps.removeAll(characters);
            }

            int size = filteredKps.size();

            // Small topics skip scheduling entirely: up to MAX_REVIEW ids are returned as they
            // are.
            if (size <= MAX_REVIEW) {
                results.addAll(filteredKps);
                return results;
            }

            // Due ids come first and are not trimmed, so more than MAX_REVIEW can be returned when
            // many are due.
            ArrayList<String> filterResults = filterDueKps(filteredKps);
            if (CollectionUtils.isNotEmptyCollection(filterResults)) {
                results.addAll(filterResults);
                if (filterResults.size() < MAX_REVIEW) {
                    List<String> leftKps = new ArrayList<>();
                    leftKps.addAll(filteredKps);
                    leftKps.removeAll(filterResults);
                    if (CollectionUtils.isNotEmptyCollection(leftKps)) {
                        // Only the shortfall is filled. Example: 40 candidates with 6 due gives
                        // those 6 plus the top 9 of the other 34.
                        ArrayList<String> moreResults = selectTopKps(leftKps, MAX_REVIEW - results.size());
                        results.addAll(moreResults);
                    }
                }
            } else {
                // With nothing due, ranking alone picks MAX_REVIEW ids.
                return selectTopKps(filteredKps, MAX_REVIEW);
            }
        }
        return results;
    }
}
