package app.review2;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The SRS schedule of one review item: next interval, ease factor and streak, due check and review level. */
public class ReviewScheduleTest {
    private static final long DAY = 86400L;

    private static ReviewSchedule schedule(int reviewTimes, int lastLevel, int lastMax, long lastTs, long interval) {
        return new ReviewSchedule(reviewTimes, 0, lastLevel, lastMax, lastTs, interval, 2.5f);
    }

    @Test
    public void reviewSetsTheNextIntervalFromTheRealGap() {
        // Level 0 is no review: nothing changes.
        ReviewSchedule s = schedule(0, 0, 0, 0, 0);
        s.updateSRSInfo(true, 0, 2, 1000);
        assertEquals(0, s.getReviewTimes());
        assertEquals(0, s.getLastReviewTime());
        assertEquals(0, s.getInterval());

        // The early repetitions get the one-day interval.
        s.updateSRSInfo(true, 1, 2, 1000);
        assertEquals(1, s.getReviewTimes());
        assertEquals(1000, s.getLastReviewTime());
        assertEquals(DAY, s.getInterval());

        // Second schedule after one day: 1 * 2.5 * 2.5 - 0.25 = 6 days.
        s = schedule(2, 1, 1, 0, DAY);
        s.updateSRSInfo(true, 2, 1, DAY);
        assertEquals(6 * DAY, s.getInterval());
        // ... but a second schedule under three days keeps the one-day interval.
        s = schedule(2, 1, 1, 0, DAY);
        s.updateSRSInfo(true, 2, 1, 3600);
        assertEquals(DAY, s.getInterval());

        // A late review stretches from the real gap: max(10 d * 1.3, 5 d * 2.5) = 13 days.
        s = schedule(5, 1, 1, 0, 5 * DAY);
        s.updateSRSInfo(true, 2, 1, 10 * DAY);
        assertEquals(13 * DAY, s.getInterval());
        // An early review never shrinks the interval.
        s = schedule(5, 1, 1, 0, 5 * DAY);
        s.updateSRSInfo(true, 2, 1, DAY);
        assertEquals(5 * DAY, s.getInterval());
    }

    @Test
    public void streaksMoveTheEaseFactorWithinItsFloor() {
        ReviewSchedule s = new ReviewSchedule();
        // Three right answers at rising levels: the third raises eFactor by 0.1.
        s.updateSRSInfo(true, 1, 9, 100);
        s.updateSRSInfo(true, 2, 9, 200);
        assertEquals(2.5f, s.getEFactor(), 1e-4);
        s.updateSRSInfo(true, 3, 9, 300);
        assertEquals(3, s.getStreakTimes());
        assertEquals(3, s.getLastMaxLevelInStreak());
        assertEquals(2.6f, s.getEFactor(), 1e-4);

        // A wrong answer below the streak maximum starts a wrong streak (-0.14) and lowers the maximum.
        s.updateSRSInfo(false, 2, 9, 400);
        assertEquals(-1, s.getStreakTimes());
        assertEquals(2.46f, s.getEFactor(), 1e-4);
        assertEquals(1, s.getLastMaxLevelInStreak());

        // The fourth wrong answer in a row takes 0.8, but eFactor never goes below 1.3.
        s = new ReviewSchedule(5, -3, 3, 5, 0, DAY, 1.5f);
        s.updateSRSInfo(false, 2, 1, DAY);
        assertEquals(-4, s.getStreakTimes());
        assertEquals(1.3f, s.getEFactor(), 1e-4);
    }

    @Test
    public void dueItemsAndTheNextReviewLevelFollowTheElapsedShareOfTheInterval() {
        ReviewSchedule s = schedule(3, 1, 4, 0, DAY);
        assertFalse(s.needReview(DAY / 2));
        assertTrue(s.needReview(DAY));
        // An item never reviewed is due at once.
        assertTrue(new ReviewSchedule().needReview(0));

        // Max level 5, streak max 4: reviewed early it gets the level above the streak maximum,
        assertEquals(5, s.adaptiveReviewLevel(5, DAY / 5));
        // between 1/eFactor and due it is interpolated: 2 + (0.4 / 0.6) * 3 = 4.
        assertEquals(4, s.adaptiveReviewLevel(5, DAY * 6 / 10));

        // Overdue items drop one level per started extra interval, never below 2.
        ReviewSchedule last5 = schedule(3, 5, 4, 0, DAY);
        assertEquals(3, last5.adaptiveReviewLevel(5, DAY * 23 / 10));
        assertEquals(2, last5.adaptiveReviewLevel(5, DAY * 9));
    }
}
