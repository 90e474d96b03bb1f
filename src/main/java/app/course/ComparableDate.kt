package app.course

/** Helper class for easier comparison and parsing of date strings  */
data class ComparableDate(
    val year: Int, val month: Int, val day: Int,
    /** Original date string, with a format of YYYY-MM-DD  */
    val rawDate: String
) : Comparable<ComparableDate> {
    /** Always read back as YYYY-MM-DD with zero-padded month and day; a set value is kept but not returned. */
    var origin: String = ""
        get() = "$year-${if (month < 10) 0 else ""}$month-${if (day < 10) 0 else ""}$day"

    /**
     * Orders by year, then month, then day. rawDate is ignored, so two dates with equal fields
     * compare as 0 even if their strings differ.
     */
    override fun compareTo(other: ComparableDate): Int {
        return if (year > other.year) {
            1
        } else if (year < other.year) {
            -1
        } else if (month > other.month) {
            1
        } else if (month < other.month) {
            -1
        } else {
            if (day > other.day) {
                1
            } else if (day < other.day) {
                -1
            } else {
                0
            }
        }
    }

    /** Parses a date string (format of YYYY-MM-DD) to a ComparableDate object. */
    companion object DateParser {
        /** The parser itself, as callers write ComparableDate.PARSER.parse(...). */
        val PARSER: DateParser
            get() = this

        /**
         * Relies on fixed positions: a four-digit year and two-digit month, with separators at
         * indexes 4 and 7 left unchecked. Shorter or unpadded input throws.
         */
        fun parse(dateString: String): ComparableDate {
            val yearStrNum = dateString.substring(0, 4).toInt()
            val monthStrNum = dateString.substring(5, 7).toInt()
            val dayStrNum = dateString.substring(8).toInt()
            return ComparableDate(yearStrNum, monthStrNum, dayStrNum, dateString)
        }
    }
}
