/*
 * Pins how millisToDays rounds, how daysBetween counts both end days under UTC, and what
 * getDatesAround returns for three combinations of its flags, including order and the start date.
 */
package com.teltatro.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

/** Day counting and date lists that streaks, expirations and calendars rest on. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    private static final long DAY_MS = 86400000L;

    @Test
    public void millisRoundToWholeDaysFromHalfADayAndNeverBelowZero() {
        // Half a day is where rounding turns up: 43,199,999 ms gives 0, 43,200,000 gives 1, and
        // one and a half days gives 2. A negative span is clamped to 0.
        assertEquals(0, DateUtils.millisToDays(DAY_MS / 2 - 1));
        assertEquals(1, DateUtils.millisToDays(DAY_MS / 2));
        assertEquals(2, DateUtils.millisToDays(DAY_MS * 3 / 2));
        assertEquals(0, DateUtils.millisToDays(-DAY_MS * 3 / 2));
    }

    @Test
    public void daysBetweenCountsBothEndDays() {
        TimeZone saved = TimeZone.getDefault();
        // The default zone is set to UTC so days split at UTC midnight; finally restores it for
        // other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            long noon = 1718452800L; // 2024-06-15 12:00 UTC, in seconds
            // One hour apart on the same day counts as 1; noon to 01:00 the next day counts 2;
            // noon to two days later spans the 15th, 16th and 17th, so 3. Argument order does not
            // matter.
            assertEquals(1, DateUtils.daysBetween(noon + 3600, noon));
            // Under 24 hours apart but across midnight: two calendar days.
            assertEquals(2, DateUtils.daysBetween(noon + 13 * 3600, noon));
            assertEquals(3, DateUtils.daysBetween(noon, noon + 2 * 86400));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void datesAroundFollowDirectionOrderAndSelf() {
        DateUtils d = DateUtils.Companion.getInstance();
        // From 2024-02-28 the list runs forward across the leap day and includes the start; from
        // 2024-03-01 the second call runs back, newest first. The third also runs back but leaves
        // out 2024-03-01 and lists the dates oldest first.
        assertEquals(Arrays.asList("2024-02-28", "2024-02-29", "2024-03-01"), d.getDatesAround("2024-02-28", 2, true, true, true));
        assertEquals(Arrays.asList("2024-03-01", "2024-02-29", "2024-02-28"), d.getDatesAround("2024-03-01", 2, false, true, false));
        assertEquals(Arrays.asList("2024-02-28", "2024-02-29"), d.getDatesAround("2024-03-01", 2, false, false, true));
    }
}
