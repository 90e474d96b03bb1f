/*
 * Plain holder of study totals. Most are maps keyed by String, while pastLearningTime,
 * immerseCount and readingCount are single values; all default to empty or zero.
 */
package app.badge

class StudyStats {
    // 学习时间
    var learningTime: Map<String, Long> = mapOf()
    // 过去的学习时间
    var pastLearningTime: Long = 0

    // 完美课次数
    var perfectLessonTimes : Map<String, Int> = mapOf()

    // 原生视频次数
    var nativeVideoTimes : Map<String, Int> = mapOf()

    // 单词数量
    var wordCount : Map<String, Int> = mapOf()
    // 语法数量
    var grammarCount : Map<String, Int> = mapOf()

    // 沉浸次数
    var immerseCount : Int = 0
    // 阅读次数
    var readingCount: Int = 0
}
