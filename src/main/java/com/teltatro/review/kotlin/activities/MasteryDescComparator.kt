/*
 * Compares review items by mastery in reverse, with the same casts as the ascending comparator.
 */
package com.teltatro.review.kotlin.activities

import app.list.callback.ReviewFinishAdapter
import java.util.Comparator

// Orders review items by mastery, highest first.
class MasteryDescComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val a = o1 as ReviewFinishAdapter.ReviewItem2
        val b = o2 as ReviewFinishAdapter.ReviewItem2
        // The arguments are swapped, so masteries 3 and 5 give a positive result and 5 sorts
        // first.
        return compareValues(b.mastery, a.mastery)
    }
}
