package com.teltatro.data.bean.unproguard.common;

/**
 * The stored version record of one lesson package: the lesson, its type, the version that was
 * installed locally (oldVersion), the newest known version, and its parent id.
 */
public class LessonVersion {
    public String lessonId = "";
    public int lessonType;
    public int oldVersion = -1;
    public int version = -1;
    public String pid = "";
}
