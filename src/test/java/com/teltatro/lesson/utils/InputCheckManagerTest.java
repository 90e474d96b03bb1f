/*
 * Checks how InputCheckManager sorts a typed answer. Each checkInput call returns a CheckResult,
 * and the test compares its state, its processed answer and its Hanzi flag for Hanzi, mixed,
 * tone-digit pinyin and tone-mark input.
 */
package com.teltatro.lesson.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InputCheckManagerTest {

    /** Typed answers pick Hanzi or pinyin judging and lose their punctuation; bad pinyin input is flagged. */
    @Test
    public void inputChoosesItsJudgingAndState() {
        // The one shared INSTANCE serves every case, so the cases run in order against the same
        // object.
        InputCheckManager m = InputCheckManager.INSTANCE;
        InputCheckManager.CheckResult r = m.checkInput("你好！");
        assertEquals(InputCheckManager.STATE_NORMAL, r.getState());
        assertEquals("你好", r.getProcessedAnser());
        assertTrue(r.getUsingHanziCheck());

        r = m.checkInput("你hao");
        assertEquals(InputCheckManager.STATE_MIXED, r.getState());
        assertTrue(r.getUsingHanziCheck());

        // Adding ä to a Hanzi answer is expected to give STATE_HANZI instead of STATE_NORMAL.
        r = m.checkInput("你好ä");
        assertEquals(InputCheckManager.STATE_HANZI, r.getState());

        r = m.checkInput("ni3hao3?");
        assertEquals(InputCheckManager.STATE_NORMAL, r.getState());
        assertEquals("ni3hao3", r.getProcessedAnser());
        assertFalse(r.getUsingHanziCheck());

        // Tone marks in place of tone digits are expected to give STATE_NUMBER.
        assertEquals(InputCheckManager.STATE_NUMBER, m.checkInput("nǐhǎo").getState());
    }
}
