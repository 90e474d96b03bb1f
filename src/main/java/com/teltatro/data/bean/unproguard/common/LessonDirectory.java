/*
 * Works out where a lesson's files live in the cache: a root chosen by lessonType plus the lesson
 * id, then a version folder, then lesson.json. The "new" and "old" paths differ only in using
 * version or oldVersion. For example, type 51, id "L1" and version 3 give CharLessonDir +
 * "L1/3/lesson.json".
 */
package com.teltatro.data.bean.unproguard.common;

import android.content.Context;

import com.teltatro.data.business.CacheDirs;

public class LessonDirectory {
    public String lessonId;
    /**
     * Until set, version is -1, so the new paths end in "-1/".
     */
    public int version = -1;
    public int oldVersion = 0;
    public String pid;
    public int lessonType;

    public String getNewLessonFilePath(Context context, String courseId) {
        return getNewLessonDir(context, courseId) + "lesson.json";
    }

    public String getNewLessonDir(Context context, String courseId) {
        // The version is added as a decimal folder name with a trailing slash, so this always ends
        // in "/".
        return getLessonRootDir(context, courseId) + version + "/";
    }

    public String getOldLessonFilePath(Context context, String courseId) {
        return getOldLessonDir(context, courseId) + "lesson.json";
    }

    public String getOldLessonDir(Context context, String courseId) {
        return getLessonRootDir(context, courseId) + oldVersion + "/";
    }

    public String getLessonRootDir(Context context, String courseId) {
        // Each branch appends lessonId and "/". Types 4 and 6 share the teacher-talk folder, and
        // 50, 51 and 52 share the character-lesson folder.
        if (lessonType == 2) {
            return CacheDirs.getGrammarsDir(context, courseId) + lessonId + "/";
        } else if (lessonType == 4) {
            return CacheDirs.getTeacherTalkDir(context, courseId) + lessonId + "/";
        } else if (lessonType == 5) {
            return CacheDirs.getDialogLessonDir(context, courseId) + lessonId + "/";
        } else if (lessonType == 6) {
            return CacheDirs.getTeacherTalkDir(context, courseId) + lessonId + "/";
        } else if (lessonType == 8) {
            return CacheDirs.getHskDir(context, courseId) + lessonId + "/";
        } else if (lessonType == 50
                    || lessonType == 52
                    || lessonType == 51) {
            return CacheDirs.getCharLessonDir(context, courseId) + lessonId + "/";
        } else if (lessonType == 301) {
                return CacheDirs.getHsk3CoreDir(context, courseId) + lessonId + "/";
        } else if (lessonType == 303) {
            return CacheDirs.getSceneDir(context, courseId) + lessonId + "/";
        } else if (lessonType == 305) {
            return CacheDirs.getTeacherTipsDir(context, courseId) + lessonId + "/";
        } else if (lessonType == 306) {
            return CacheDirs.getHanziDir(context, courseId) + lessonId + "/";
        } else {
            // Any type not listed, 0 included, falls back to the general lessons folder.
            return CacheDirs.getLessonsDir(context, courseId) + lessonId + "/";
        }
    }

}
