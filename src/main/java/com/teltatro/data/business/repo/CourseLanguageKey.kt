/*
 * Key pairing a course id with a language.
 */
package com.teltatro.data.business.repo

data class CourseLanguageKey(
    val courseId: String,
    val lang: String
)
