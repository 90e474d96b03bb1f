/*
 * Three integer result codes; the tips screen closes with RESULT_THIRD.
 */
package com.teltatro.lesson.activitys;

public class ResultCodes {
    public static final int RESULT_FIRST = 0;
    public static final int RESULT_SECOND = 1;
    public static final int RESULT_THIRD = 2;
}
