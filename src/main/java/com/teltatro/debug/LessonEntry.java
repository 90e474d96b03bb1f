/*
 * One exported topic: its 1-based number as a string, plus the field values written for it.
 */
package com.teltatro.debug;

public class LessonEntry {
    public String number;
    public Object[] fields;
}
