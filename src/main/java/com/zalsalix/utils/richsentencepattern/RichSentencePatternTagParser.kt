/*
 * Maps a fixed table of twenty Chinese part-of-speech names to ids 1 through 20; any name outside
 * the table gives null, which the pattern parser reports as an invalid cell item.
 */
package com.zalsalix.utils.richsentencepattern

object RichSentencePatternTagParser {
    private val posIds = mapOf(
        "名词" to 1,
        "代词" to 2,
        "数词" to 3,
        "量词" to 4,
        "动词" to 5,
        "形容词" to 6,
        "副词" to 7,
        "介词" to 8,
        "连词" to 9,
        "前缀" to 10,
        "后缀" to 11,
        "感叹词" to 12,
        "拟声词" to 13,
        "助词" to 14,
        "短语" to 15,
        "固定结构" to 16,
        "动宾离合词" to 17,
        "动补离合词" to 18,
        "助动词" to 19,
        "数量词" to 20
    )

    fun parse(tag: String): Int? = posIds[tag]
}
