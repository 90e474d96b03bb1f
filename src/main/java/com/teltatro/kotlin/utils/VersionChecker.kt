package com.teltatro.kotlin.utils

/**
 * The newest version of a language's course configuration that the server announces. The app
 * config carries it per language under "newhsk_structure_ts"; the course tab compares it with the
 * version it has stored and fetches the configuration again when it is newer.
 */
object VersionChecker {

    fun getLatestCourseConfigVersion(language: String): Int {
        return AppConfigUtils.getHskStructureVersion2(language)
    }
}
