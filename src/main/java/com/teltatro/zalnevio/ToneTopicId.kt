/*
 * Parses topic ids such as "di-2" into a lesson type and a positive index without leading zeros;
 * any other form throws.
 */
package com.teltatro.zalnevio

data class ToneTopicId(val lessonType: String, val index: Int) {
    val isIntro: Boolean get() = lessonType == "intro"

    companion object {
        fun parse(value: String): ToneTopicId {
            val match = requireNotNull(Regex("""(intro|mono|di|poly)-([1-9][0-9]*)""").matchEntire(value))
            return ToneTopicId(match.groupValues[1], match.groupValues[2].toInt())
        }
    }
}
