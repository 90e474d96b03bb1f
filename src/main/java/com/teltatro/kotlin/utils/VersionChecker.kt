package com.teltatro.kotlin.utils

import com.teltatro.MainApplication
import com.teltatro.data.LessonVersionStore
import com.teltatro.data.bean.unproguard.common.LessonDirectory

/**
 * The newest version of a language's course configuration that the server announces. The app
 * config carries it per language under "newhsk_structure_ts"; the course tab compares it with the
 * version it has stored and fetches the configuration again when it is newer.
 */
object VersionChecker {

    fun getLatestCourseConfigVersion(language: String): Int {
        return AppConfigUtils.getHskStructureVersion2(language)
    }

    /**
     * The stored versions of one lesson package (oldVersion is the one on this device), from the
     * lesson version store. Null when an id is empty.
     */
    @JvmStatic
    fun getVersionInfo(courseId: String, lang: String, lessonId: String): LessonDirectory? =
        LessonVersionStore(MainApplication.getContext()).getStats(courseId, lang, lessonId)
}
