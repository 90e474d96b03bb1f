package com.teltatro.hskreading

/** The HSK level tag shown on word and character pages: "HSK-" and the level. */
object HskLevelFormatter {
    @JvmStatic
    fun format(level: String): String = "HSK-$level"
}
