/*
 * Sorts KpCharsAdapter.CharData items in ascending order of mastery.
 */
package com.teltatro.review.kotlin.fragments

import app.list.callback.KpCharsAdapter
import java.util.Comparator

class MasteryAscendingComparatorAlt<T> : Comparator<Any> {
    override fun compare(o: Any?, o1: Any?): Int {
        // Both arguments must be non-null CharData; anything else raises an exception.
        return compareValues((o as KpCharsAdapter.CharData?)!!.mastery, (o1 as KpCharsAdapter.CharData?)!!.mastery)
    }
}
