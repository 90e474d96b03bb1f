package com.teltatro.views.widgets.charactertree

/**
 * Places one row of equally wide nodes. Each [Group2] (the children of one parent, nodes start..end
 * inclusive) wants its middle under its parent's centre; groups keep their order and never
 * overlap. Nodes are [preferredGap] apart when the row fits, closer (down to [minimumGap]) when it
 * does not, and the row is kept inside contentLeft..contentRight whenever it fits at all.
 */
object CharacterTreeRowSolver {

    data class Group2(val start: Int, val end: Int, val targetCenter: Double)

    /** A run of whole groups placed side by side; left is the x of its first node's left edge. */
    private class Cluster(var first: Int, var last: Int, var left: Double, var weight: Int, var sum: Double)

    /**
     * Returns the centre x of every node, index 0..count-1. Nodes that no group covers form
     * groups of their own aimed at the row's middle.
     */
    @JvmStatic
    fun layoutRow(
        count: Int,
        nodeWidth: Int,
        contentLeft: Int,
        contentRight: Int,
        preferredGap: Int,
        minimumGap: Int,
        groups: List<Group2>
    ): DoubleArray {
        if (count <= 0) return DoubleArray(0)
        val available = (contentRight - contentLeft).toDouble()
        val width = nodeWidth.toDouble()
        // The gap shrinks from preferred towards minimum only as far as needed to fit.
        val gap = if (count == 1) 0.0 else {
            val fitting = (available - count * width) / (count - 1)
            maxOf(minimumGap.toDouble(), minOf(preferredGap.toDouble(), fitting))
        }
        val step = width + gap
        val rowWidth = count * width + (count - 1) * gap
        val middle = (contentLeft + contentRight) / 2.0

        // Complete, ordered list of groups covering every index once.
        val blocks = ArrayList<Group2>()
        var next = 0
        for (g in groups.filter { it.start <= it.end && it.start >= 0 && it.end < count }.sortedBy { it.start }) {
            if (g.start < next) continue
            while (next < g.start) {
                blocks.add(Group2(next, next, middle)); next++
            }
            blocks.add(g)
            next = g.end + 1
        }
        while (next < count) {
            blocks.add(Group2(next, next, middle)); next++
        }

        val centers = DoubleArray(count)
        if (rowWidth > available) {
            // Too wide even at the minimum gap: the row is centred and overflows both sides.
            val left = middle - rowWidth / 2
            for (i in 0 until count) centers[i] = left + i * step + width / 2
            return centers
        }

        val minLeft = contentLeft.toDouble()
        // Pool-adjacent-violators: each cluster sits where the mean of its groups' wishes puts
        // it, clamped to the content; a cluster that would overlap its left neighbour merges
        // with it.
        val stack = ArrayList<Cluster>()
        for (b in blocks) {
            val size = b.end - b.start + 1
            // The left edge this group asks for, expressed for the node at index b.start.
            val wishLeft = b.targetCenter - (size * width + (size - 1) * gap) / 2
            var c = Cluster(b.start, b.end, wishLeft, size, (wishLeft - b.start * step) * size)
            c.left = clampLeft(c, count, step, width, gap, minLeft, contentRight.toDouble())
            while (stack.isNotEmpty()) {
                val prev = stack.last()
                val prevRight = prev.left + (prev.last - prev.first + 1) * step - gap
                if (prevRight + gap <= c.left + 1e-6) break
                stack.removeAt(stack.size - 1)
                val merged = Cluster(prev.first, c.last, 0.0, prev.weight + c.weight, prev.sum + c.sum)
                merged.left = merged.first * step + merged.sum / merged.weight
                merged.left = clampLeft(merged, count, step, width, gap, minLeft, contentRight.toDouble())
                c = merged
            }
            stack.add(c)
        }
        for (c in stack) {
            for (i in c.first..c.last) {
                centers[i] = c.left + (i - c.first) * step + width / 2
            }
        }
        return centers
    }

    /**
     * Keeps a cluster inside the content, leaving room for the nodes before and after it at the
     * same step so the whole row still fits.
     */
    private fun clampLeft(c: Cluster, count: Int, step: Double, width: Double, gap: Double, minLeft: Double, maxRight: Double): Double {
        val lowest = minLeft + c.first * step
        val size = c.last - c.first + 1
        val clusterWidth = size * width + (size - 1) * gap
        val after = (count - 1 - c.last) * step
        return c.left.coerceAtLeast(lowest).coerceAtMost(maxOf(lowest, maxRight - clusterWidth - after))
    }
}
