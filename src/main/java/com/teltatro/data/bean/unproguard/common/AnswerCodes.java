/*
 * Integer result codes for an answer check: right, another, wrong, no check, right with wrong
 * tone, and not remembered.
 */
package com.teltatro.data.bean.unproguard.common;

public class AnswerCodes {
    public static final int ANSWER_RIGHT = 0;
    public static final int ANSWER_ANOTHER = 1;
    public static final int ANSWER_WRONG = 2;
    public static final int ANSWER_NO_CHECK = -1;
    public static final int ANSWER_RIGHT_WRONG_TONE = 3;
    public static final int STATUS_NOT_REMEBER = 4;
}
