/*
 * Orders KpCharsAdapter.CharData items by mastery, lowest first.
 */
package com.teltatro.review.kotlin.fragments

import app.list.callback.KpCharsAdapter
import java.util.Comparator

class MasteryAscendingComparator<T> : Comparator<Any> {
    override fun compare(o: Any?, o1: Any?): Int {
        // A null argument or one that is not a CharData throws instead of comparing.
        return compareValues((o as KpCharsAdapter.CharData?)!!.mastery, (o1 as KpCharsAdapter.CharData?)!!.mastery)
    }
}
