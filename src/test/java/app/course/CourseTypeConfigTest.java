package app.course;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CourseTypeConfigTest {

    /**
     * The tone course is built from the void builder but clears only its own tags; flagL (read by
     * the Hanzi writing screen) is off for void, cat2 and hsk; unknown types have no config.
     */
    @Test
    public void configsPerCourseType() {
        CourseTypeConfig tone = CourseTypeConfig.forCourseType("tone");
        CourseTypeConfig voidType = CourseTypeConfig.forCourseType("3");
        assertEquals("tone", tone.courseType);
        assertEquals(Collections.emptyList(), tone.enabledTags);
        assertEquals(Arrays.asList("exp", "badge", "skill", "props", "achievement"), voidType.enabledTags);

        assertFalse(voidType.flagL);
        assertFalse(CourseTypeConfig.forCourseType("2").flagL);
        assertFalse(CourseTypeConfig.forCourseType("hsk").flagL);
        assertTrue(CourseTypeConfig.forCourseType("1").flagL);
        assertTrue(CourseTypeConfig.forCourseType("4").flagL);

        assertNull(CourseTypeConfig.forCourseType("5"));
    }
}
