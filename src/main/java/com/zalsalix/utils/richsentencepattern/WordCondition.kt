/*
 * Holds one word's positive part-of-speech atoms, negated atoms and other positive atoms, for
 * comparison and pattern text.
 */
package com.zalsalix.utils.richsentencepattern

data class WordCondition(
    val positivePos: List<PatternAtom.Pos>,
    val negative: List<PatternAtom>,
    val positiveOrdinary: List<PatternAtom>,
) {
    fun isEquivalentTo(condition: WordCondition?): Boolean {
        if (condition == null) {
            return false
        }
        // Order counts: the same atoms in another order are not equivalent, and a null condition
        // never is.
        return positivePos.toList() == condition.positivePos.toList() &&
            negative.toList() == condition.negative.toList() &&
            positiveOrdinary.toList() == condition.positiveOrdinary.toList()
    }

    fun toPatternText(): String {
        return buildList {
            addAll(positivePos.map { atom -> atom.toPatternText() })
            // Negated atoms get a "^" prefix and sit between the two positive groups, so atoms
            // rendering as A and B give "A/^B".
            addAll(negative.map { atom -> "^" + atom.toPatternText() })
            addAll(positiveOrdinary.map { atom -> atom.toPatternText() })
        }.joinToString(separator = "/")
    }
}
