/*
 * Orders practise history records by count, smallest first.
 */
package com.teltatro.data.business.repo

import app.db.entity2.PractiseHistory

class CountAscComparator : Comparator<PractiseHistory> {
    override fun compare(o1: PractiseHistory, o2: PractiseHistory): Int {
        return compareValues(o1.count, o2.count)
    }
}
