/*
 * Orders pairs by their Int first element in ascending order, ignoring the second element.
 */
package com.zalsalix.utils

import kotlin.comparisons.compareValues

class TranslationAmbiguityResolverApplyPermutationComparator<T>
    : Comparator<Pair<Int, *>> {
    override fun compare(
        o1: Pair<Int, *>,
        o2: Pair<Int, *>
    )= compareValues(o1.first, o2.first)
}
