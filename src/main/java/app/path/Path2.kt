/*
 * Read-only view of a set of Segments that delegates equality, hashing, emptiness, iteration and
 * size to the set, and renders as a slash-joined string. The set is lateinit, so it must be
 * assigned before any member is used, or an UninitializedPropertyAccessException is thrown.
 * Equality looks only at the sets, so any two Path2 instances, including subclasses, holding equal
 * sets are equal.
 */
package app.path

/**
 *  由分段组成的只读路径集合。
 */
open class Path2 : Collection<Segment> {
    /**
     *  路径的分段。
     */
    lateinit var segments : MutableSet<Segment>

    constructor() {
    }

    override fun contains(element: Segment): Boolean {
        return containsSegment(element)
    }

    override fun containsAll(elements: Collection<Segment>): Boolean {
        return segments.containsAll(elements)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Path2) return false

        if (segments != other.segments) return false

        return true
    }

    /**
     * Open hook behind contains, so an override here changes contains as well.
     */
    open fun containsSegment(element: Segment): Boolean {
        return segments.contains(element)
    }

    override fun hashCode(): Int {
        return segments.hashCode()
    }

    override fun isEmpty(): Boolean {
        return segments.isEmpty()
    }

    override fun iterator(): MutableIterator<Segment> {
        return segments.iterator()
    }

    open fun count() : Int {
        return segments.count()
    }

    /**
     * Goes through the open count(), so a subclass overriding count also changes size.
     */
    override val size: Int
        get() = count()

    override fun toString(): String {
        return toPathString(this)
    }

}
