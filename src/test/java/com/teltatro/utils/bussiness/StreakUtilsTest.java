/*
 * Checks which streak lengths StreakUtils.getStreakMilestone marks as milestones. The pair's first
 * value says whether the length counts, and its second names the kind of milestone.
 */
package com.teltatro.utils.bussiness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StreakUtilsTest {

    /** Which streak lengths are milestones, and of which kind; 1000 and 365 multiples come first. */
    @Test
    public void streakMilestones() {
        StreakUtils u = StreakUtils.INSTANCE;
        assertTrue(u.getStreakMilestone(7).getFirst());
        assertEquals("streak_begin_days", u.getStreakMilestone(7).getSecond());
        assertFalse(u.getStreakMilestone(8).getFirst());
        assertEquals("streak_50x_day", u.getStreakMilestone(150).getSecond());
        assertTrue(u.getStreakMilestone(150).getFirst());
        // 400 is a multiple of both 50 and 100 and gets the 100x kind, so the larger multiple
        // wins. 730, twice 365, gets the 365x kind.
        assertEquals("streak_100x_day", u.getStreakMilestone(400).getSecond());
        assertFalse(u.getStreakMilestone(450).getFirst());
        assertEquals("streak_365x_day", u.getStreakMilestone(730).getSecond());
        assertTrue(u.getStreakMilestone(730).getFirst());
        assertEquals("streak_1000x_day", u.getStreakMilestone(1000).getSecond());
        assertFalse(u.getStreakMilestone(0).getFirst());
    }
}
