/*
 * Holds a line and column pair that compares by value and can be serialized.
 */
package app.analysis

import java.io.Serializable

class Position(
    private val line: Int,
    private val column: Int
) : Serializable {

    companion object {
        /**
         * Shared sentinel at (-1, -1). Equality compares fields, so any Position(-1, -1) equals
         * it.
         */
        private val INVALID = Position(-1, -1)

        val invalid: Position
            get() = INVALID
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Position) return false

        if (line != other.line) return false
        if (column != other.column) return false

        return true
    }

    override fun hashCode(): Int {
        var result = line
        result = 31 * result + column
        return result
    }

    override fun toString(): String {
        return "Position(line=$line, column=$column)"
    }


}
