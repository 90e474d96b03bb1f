/*
 * Orders bookshelves by largest createAt first, by comparing the second argument to the first.
 */
package com.teltatro.data.business.repo

import app.room.entity.Bookshelf

class CreateAtDescComparator : Comparator<Bookshelf> {
    override fun compare(o1: Bookshelf, o2: Bookshelf): Int {
        return compareValues(o2.createAt, o1.createAt)
    }
}
