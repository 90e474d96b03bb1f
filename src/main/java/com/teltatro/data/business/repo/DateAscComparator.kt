/*
 * Orders lesson counts by their date strings after ComparableDate.parse, ascending, instead of
 * comparing the raw text.
 */
package com.teltatro.data.business.repo

import app.course.ComparableDate
import app.db.entity.PerfectLessonCount

class DateAscComparator : Comparator<PerfectLessonCount> {
    override fun compare(o1: PerfectLessonCount, o2: PerfectLessonCount): Int {
        return compareValues(ComparableDate.parse(o1.date), ComparableDate.parse(o2.date))
    }
}
