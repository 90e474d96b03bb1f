/*
 * Holds compiled regexes: one for text plus the four pinyin patterns.
 */
package com.teltatro.data.bean.proguard

class RegexSet(
    val textRegex: Regex,
    val digitalPinyinRegex: Regex,
    val simplePinyinRegex: Regex,
    val originalPinyinRegex: Regex,
    val sepPinyinRegex: Regex
)
