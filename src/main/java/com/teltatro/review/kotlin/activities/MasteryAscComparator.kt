/*
 * Compares review items so that a sort puts them in ascending order of mastery.
 */
package com.teltatro.review.kotlin.activities

import app.list.callback.ReviewFinishAdapter
import java.util.Comparator

// Orders review items by mastery, lowest first.
class MasteryAscComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        // The generic type is unchecked here, so any argument that is not a ReviewItem2 makes the
        // cast throw.
        val a = o1 as ReviewFinishAdapter.ReviewItem2
        val b = o2 as ReviewFinishAdapter.ReviewItem2
        return compareValues(a.mastery, b.mastery)
    }
}
