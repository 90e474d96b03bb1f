/*
 * Keeps the review-scheduling state of one item, with timestamps and Interval in seconds. Items
 * are ranked by how far they are through their current interval. The factory methods give either a
 * fresh state or a state already counted as one correct round.
 */
package app.review2;

import android.text.TextUtils;

import com.teltatro.kotlin.utils.KtReviewUtils;

import java.security.InvalidParameterException;

public class ReviewModel implements Comparable<ReviewModel> {
    public String Uid;
    public int Combo;
    public int Correct;
    public int Error;
    public float Ef;
    public int Round;
    public long Interval;
    public long LastTs;
    public long CreateAt;

    public boolean Deprecate;

    public String RelatedSentenceId = "";

    public static ReviewModel getDefaultModel(String kpid) {
        return getDefaultModel(kpid, false);
    }

    /**
     * Throws for a null or empty kpid. Ef starts at 2.5 and every counter at zero, so the zero
     * Interval makes getPriority return 0. CreateAt is set to the current second only when
     * recordTimeStamp is true.
     */
    public static ReviewModel getDefaultModel(String kpid, boolean recordTimeStamp) {
        if (TextUtils.isEmpty(kpid)) {
            throw new InvalidParameterException("kpid should not be null");
        }
        ReviewModel ret = new ReviewModel();
        ret.Uid = kpid;
        ret.Combo = 0;
        ret.Error = 0;
        ret.Correct = 0;
        ret.Ef = 2.5f;
        ret.Round = 0;
        ret.Interval = 0;
        ret.LastTs = 0;
        if (recordTimeStamp) {
            ret.CreateAt = System.currentTimeMillis() / 1000;
        } else {
            ret.CreateAt = 0;
        }

        return ret;
    }

    /**
     * Starts as one correct round that falls due a day later: Interval is 86400 seconds and LastTs
     * is now.
     */
    static public ReviewModel getDefaultWritingModel(String kpid) {
        if (TextUtils.isEmpty(kpid)) {
            throw new InvalidParameterException("kpid should not be null");
        }
        ReviewModel ret = new ReviewModel();
        ret.Uid = kpid;
        ret.Combo = 1;
        ret.Error = 0;
        ret.Correct = 1;
        ret.Ef = 2.5f;
        ret.Round = 1;
        ret.Interval = 24 * 60 * 60;
        ret.LastTs = System.currentTimeMillis() / 1000;
        ret.CreateAt = 0;

        return ret;
    }


    /**
     * Delegates to KtReviewUtils.calculatePriority, passing this model and the given time in
     * seconds.
     */
    public float getMastery(long timeStamp) {

        return KtReviewUtils.INSTANCE.calculatePriority(this, timeStamp);
    }

    public float getMastery() {
        long ts = System.currentTimeMillis() / 1000;
        return this.getMastery(ts);
    }

    /**
     * Ratio of elapsed time to interval. Example: LastTs 1000, Interval 86400 and timeStamp 44200
     * give 43200 / 86400 = 0.5. A zero interval or a time before LastTs gives 0.
     */
    public float getPriority(long timeStamp) {
        if (this.Interval == 0) {
            return 0;
        }

        if (timeStamp < this.LastTs) {
            return 0;
        }

        return  ((float)(timeStamp - this.LastTs) / this.Interval);
    }

    public float getPriority() {
        long ts = System.currentTimeMillis() / 1000;
        return this.getPriority(ts);
    }

     /**
      * Due once LastTs plus Interval is at or before now, so a default model with both at zero is
      * always due.
      */
     public boolean needReview() {
        long ts = (System.currentTimeMillis() / 1000);
        return this.LastTs + this.Interval <= ts;
     }

    /**
     * Orders by ascending priority and reads the clock on each call, so a sort puts the items
     * least far through their interval first.
     */
    @Override
    public int compareTo(ReviewModel reviewModel) {
        float p1 = reviewModel.getPriority();
        float p2 = getPriority();
        if (p2 > p1) {
            return -1;
        } else if (p2 == p1) {
            return 0;
        } else {
            return 1;
        }
    }
}
