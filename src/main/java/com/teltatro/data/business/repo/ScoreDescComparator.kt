/*
 * Orders category scores highest first, by comparing the second argument's score to the first's.
 */
package com.teltatro.data.business.repo

import app.room.entity.CategoryScore

class ScoreDescComparator : Comparator<CategoryScore> {
    override fun compare(o1: CategoryScore, o2: CategoryScore): Int {
        return compareValues(o2.score, o1.score)
    }
}
