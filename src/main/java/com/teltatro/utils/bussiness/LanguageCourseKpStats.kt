/*
 * Groups per-course and per-HSK-section point totals for one language.
 */
package com.teltatro.utils.bussiness

data class LanguageCourseKpStats(
    val lang: String,
    val courseTotals: Map<String, CourseKpTotal>,
    val hskSectionKpTotals: List<HskSectionKpTotal>
)
