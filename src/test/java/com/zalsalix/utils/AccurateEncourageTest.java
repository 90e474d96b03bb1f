/*
 * Checks how AccurateEncourage sorts a lesson's accuracy rate into result bands. The band helper
 * builds a fresh instance for each rate.
 */
package com.zalsalix.utils;

import com.zalsalix.data.lesson.define.BasicLessonInfo;
import com.zalsalix.data.lesson.performance.LessonAccurate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AccurateEncourageTest {

    private static int band(int rate) {
        AccurateEncourage e = new AccurateEncourage(RuntimeEnvironment.getApplication(), false, false);
        // The rate is the LessonAccurate argument that follows the lesson info. The other fields
        // stay fixed, so only the rate varies between calls.
        e.initAspect(new LessonAccurate("", new BasicLessonInfo("l1", 0, 0), rate, -1, -1));
        return e.getResult();
    }

    /** A lesson's accuracy gives the top band from 90 to 100, the good band from 80 to 89, else normal. */
    @Test
    public void accuracyBands() {
        assertEquals(EncourageAspect.RESULT_TOP, band(100));
        assertEquals(EncourageAspect.RESULT_TOP, band(90));
        assertEquals(EncourageAspect.RESULT_GOOD, band(89));
        assertEquals(EncourageAspect.RESULT_GOOD, band(80));
        assertEquals(EncourageAspect.RESULT_NORMAL, band(79));
        // 101 lies above the top band's range, so it falls to normal instead of top.
        assertEquals(EncourageAspect.RESULT_NORMAL, band(101));
    }
}
