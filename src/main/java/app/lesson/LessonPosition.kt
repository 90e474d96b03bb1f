/*
 * Pairs a LessonInfo with an optional subIndex, which stays null unless supplied.
 */
package app.lesson

class LessonPosition {
    var lesson = LessonInfo()
    var subIndex: Int? = null

    @Suppress("unused")
    constructor()

    constructor(lessonInfo: LessonInfo, subIndex: Int?) {
        lesson = lessonInfo
        this.subIndex = subIndex
    }
}
