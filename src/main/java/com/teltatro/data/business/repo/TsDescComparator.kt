/*
 * Orders learned book entries by ts, largest first, by swapping the arguments to compareValues.
 */
package com.teltatro.data.business.repo

import app.db.entity2.LearnedBookIdEntity

class TsDescComparator : Comparator<LearnedBookIdEntity> {
    override fun compare(o1: LearnedBookIdEntity, o2: LearnedBookIdEntity): Int {
        return compareValues(o2.ts, o1.ts)
    }
}
