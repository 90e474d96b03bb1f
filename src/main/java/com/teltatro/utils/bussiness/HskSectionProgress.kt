/*
 * Holds learned and total counts for one section, keyed by its id.
 */
package com.teltatro.utils.bussiness

data class HskSectionProgress(
    val sectionId: String,
    val learnedCount: Int,
    val totalCount: Int
)
