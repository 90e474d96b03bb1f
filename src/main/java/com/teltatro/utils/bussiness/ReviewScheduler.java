/*
 * Builds two cached, growing tables of review intervals in seconds and uses them to seed a
 * ReviewModel's LastTs, Interval and Round as if earlier reviews had already taken place.
 * createModel walks the short table from a start time pushed back by the lessons after lessonId.
 * createModelWithHistory walks the long table from a start pushed back a further day. The tables
 * are static state shared by every call. isDue and isHighPriority only read a model.
 */
package com.teltatro.utils.bussiness;

import android.text.TextUtils;

import java.security.InvalidParameterException;
import java.util.ArrayList;

import org.json.JSONException;

import app.review2.ReviewModel;
import com.teltatro.utils.CollectionUtils;

public class ReviewScheduler {
    
    /**
     * Values in seconds: initialInterval is 4 days and lessonSpacingSeconds is 2.5 days per
     * remaining lesson. Both tables grow by growthFactor until an entry reaches 3.1536E7 (365 ×
     * 86400).
     */
    private static int initialInterval = 345600;
    private static int oneDaySeconds  = 1 * 3600 * 24;
    private static int halfDaySeconds = oneDaySeconds / 2;
    private static final long lessonSpacingSeconds = 216000L;
    private static final long oneDaySecondsLong = 1 * 3600 * 24;

    private static Float growthFactor = 2.5f;
    private static ArrayList<Float> shortIntervals = new ArrayList<>();
    private static ArrayList<Float> longIntervals = new ArrayList<>();

    /**
     * Fills the short table only when CollectionUtils.isNotEmptyCollection does not report it
     * filled, and otherwise returns the cached list. Once filled, it holds seven entries: 86400,
     * 345600, 864000, 2160000, 5400000, 13500000 and 33750000.
     */
    private static ArrayList<Float> buildShortIntervals() {
        if (CollectionUtils.isNotEmptyCollection(ReviewScheduler.shortIntervals)) {
            return ReviewScheduler.shortIntervals;
        }
        float interval = initialInterval;
        ReviewScheduler.shortIntervals.add((float) oneDaySeconds);
        ReviewScheduler.shortIntervals.add((float) initialInterval);
        while (interval < 3.1536E7f) {
            interval *= growthFactor;
            ReviewScheduler.shortIntervals.add(interval);
        }
        return ReviewScheduler.shortIntervals;
    }

    /**
     * Same as the short table except that the first entry is half a day, 43200.
     */
    private static ArrayList<Float> buildLongIntervals() {
        if (CollectionUtils.isNotEmptyCollection(ReviewScheduler.longIntervals)) {
            return ReviewScheduler.longIntervals;
        }
        float interval = initialInterval;
        ReviewScheduler.longIntervals.add((float) halfDaySeconds);
        ReviewScheduler.longIntervals.add((float) initialInterval);
        while (interval < 3.1536E7f) {
            interval *= growthFactor;
            ReviewScheduler.longIntervals.add(interval);
        }
        return ReviewScheduler.longIntervals;
    }

    /**
     * A model is due once LastTs + Interval is at or before the current epoch second. A null model
     * or an empty Uid is never due.
     */
    public static boolean isDue(ReviewModel model) {
        if ((model == null) || (TextUtils.isEmpty(model.Uid))) return false;

        long now = System.currentTimeMillis() / 1000L;
        if (model.LastTs + model.Interval <= now) {
            return true;
        }

        return false;
    }

    /**
     * Starts (maxLesson - lessonId - 1) × 216000 seconds before now and adds short-table intervals
     * until one would end after now. That interval, its start and its 1-based position become
     * Interval, LastTs and Round. For example, with maxLesson 5 and lessonId 1, the start is
     * now-648000, and it reaches now-216000 after adding 86400 and 345600. Then 864000 ends after
     * now, so Round is 3. If no interval ends after now, those three fields keep getDefaultModel's
     * values.
     */
    public static ReviewModel createModel(String cid, int lessonId, int maxLesson) throws JSONException, InvalidParameterException {
        if (TextUtils.isEmpty(cid)) {
            throw new InvalidParameterException("A string param should not be null or void");
        }
        ReviewModel reviewModel = ReviewModel.getDefaultModel(cid);
        if (lessonId >= maxLesson) {
            throw new InvalidParameterException("An unsupported situation occured!");
        }
        // maxLesson is 5 and lessonId is 4 , interval from now to first is ONE_DAY
        // maxLesson is 5 and lessonId is 1 , interval from now to first is INITIAL * 2.5
        ArrayList<Float> intervals = ReviewScheduler.buildShortIntervals();
        if (!CollectionUtils.isNotEmptyCollection(intervals)) {
            return reviewModel;
        }
        float nowSeconds = (float) (System.currentTimeMillis() / 1000L);
        long tmpLastTs = ((Float) (nowSeconds - (Float) (float) ((maxLesson - lessonId - 1) * lessonSpacingSeconds))).longValue();
        for (int i = 0; i < intervals.size(); i++) {
            if ((tmpLastTs + intervals.get(i)) > nowSeconds) {
                reviewModel.Interval = intervals.get(i).longValue();
                reviewModel.LastTs = tmpLastTs;
                reviewModel.Round = ++i;
                break;
            }
            else {
                tmpLastTs += intervals.get(i);
            }
        }
        reviewModel.Ef = growthFactor;
        reviewModel.Correct = 0;
        reviewModel.Error = 0;
        reviewModel.Combo = 0;
        reviewModel.Uid = cid;
        return reviewModel;
    }

    /**
     * Walks the long table from now - (maxLesson - lessonId - 1) × 216000 - 86400. For example,
     * with maxLesson 5 and lessonId 3, the start is now-302400. Adding 43200 brings it to
     * now-259200, and 345600 would end after now, so i is 2. round is 0 there, so the model steps
     * back one round: Round 1, Interval 43200, LastTs now-302400.
     */
    public static ReviewModel createModelWithHistory(String cid, int lessonId, int maxLesson) throws JSONException, InvalidParameterException {
        if (TextUtils.isEmpty(cid)) throw new InvalidParameterException("A string param should not be null or void");

        if (lessonId >= maxLesson)
            throw new InvalidParameterException("An unsupported situation occured!");

        ReviewModel reviewModel = ReviewModel.getDefaultModel(cid);

        int round;
        // round is 1 only when at least two lessons follow lessonId, such as lessonId 2 of 5; then
        // the round reached by the walk is kept as is.
        if ((lessonId + 2) < maxLesson) {
            round = 1;
        } else {
            round = 0;
        }
        long lastTs = maxLesson * lessonSpacingSeconds
                - (lessonId + 1) * lessonSpacingSeconds;

        long now = System.currentTimeMillis() / 1000L;
        long tmpLastTs = now - lastTs
                - oneDaySecondsLong;
        float interval = halfDaySeconds;
        ArrayList<Float> intervals = ReviewScheduler.buildLongIntervals();
        if (!CollectionUtils.isNotEmptyCollection(intervals)) {
            return reviewModel;
        }

        int i = 1;
        int previousRound = 1;
        for (; i <= intervals.size(); i++) {

            interval = intervals.get(i - 1);

            if ((tmpLastTs + interval) > now) {
                break;
            }

            tmpLastTs = (long) (tmpLastTs + interval);
            previousRound = i;

        }
        // every interval was passed without reaching now: stay on the last reached round
        if (i > intervals.size()) {
            i = previousRound;
        }
        // With round 0, the model is set one round earlier: its interval is the last completed
        // one, and LastTs is moved back by it. When i is 1 there is no earlier round, so the else
        // branch runs instead.
        if (round == 0 && i != 1) {
            reviewModel.Round = (i - 1);
            reviewModel.Interval = intervals.get(i - 2).longValue();
            reviewModel.LastTs = tmpLastTs - reviewModel.Interval;
            return reviewModel;
        } else {
            reviewModel.Round = i;
            reviewModel.LastTs = tmpLastTs;
            reviewModel.Interval = (long) interval;
            return reviewModel;
        }
    }

    /**
     * A model is high priority only when getPriority() is strictly above 1.0. A null model or an
     * empty Uid gives false.
     */
    public static boolean isHighPriority(ReviewModel model) {
        if ((model == null) || (TextUtils.isEmpty(model.Uid))) return false;
        if (model.getPriority() > 1.0f) {
            return true;
        }
        return false;
    }

}
