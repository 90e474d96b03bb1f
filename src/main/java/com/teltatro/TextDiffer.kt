package com.teltatro

/**
 * Character diff of two strings, as the steps that turn the first into the second: EQUAL runs
 * are in both, DELETE runs only in the first and INSERT runs only in the second. Built on the
 * longest common subsequence, so the EQUAL runs are as long as possible; adjacent steps of the
 * same kind are merged into one chunk. Answers are short, so the quadratic table is fine.
 */
class TextDiffer {

    enum class Op { EQUAL, DELETE, INSERT }

    data class Diff(val op: Op, val text: String)

    fun diff(from: String, to: String): List<Diff> {
        val n = from.length
        val m = to.length
        // lcs[i][j] is the LCS length of from[i..] and to[j..].
        val lcs = Array(n + 1) { IntArray(m + 1) }
        for (i in n - 1 downTo 0) {
            for (j in m - 1 downTo 0) {
                lcs[i][j] = if (from[i] == to[j]) lcs[i + 1][j + 1] + 1 else maxOf(lcs[i + 1][j], lcs[i][j + 1])
            }
        }
        val result = mutableListOf<Diff>()
        fun add(op: Op, c: Char) {
            val last = result.lastOrNull()
            if (last != null && last.op == op) {
                result[result.size - 1] = Diff(op, last.text + c)
            } else {
                result.add(Diff(op, c.toString()))
            }
        }
        var i = 0
        var j = 0
        while (i < n && j < m) {
            when {
                from[i] == to[j] -> { add(Op.EQUAL, from[i]); i++; j++ }
                // Deletions come before insertions when both keep the LCS.
                lcs[i + 1][j] >= lcs[i][j + 1] -> { add(Op.DELETE, from[i]); i++ }
                else -> { add(Op.INSERT, to[j]); j++ }
            }
        }
        while (i < n) { add(Op.DELETE, from[i]); i++ }
        while (j < m) { add(Op.INSERT, to[j]); j++ }
        return result
    }
}
