/*
 * Holds four pinyin regex patterns as mutable strings, not compiled Regex objects.
 */
package com.teltatro.data.bean.proguard

class PinyinRegexes(
    var digitalPinyinRegex: String,
    var simplePinyinRegex: String,
    var originalPinyinRegex: String,
    var sepPinyinRegex: String
)
