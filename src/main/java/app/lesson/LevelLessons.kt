/*
 * Groups lessons under a level number; with no arguments, level stays 0 and lessons stays empty.
 */
package app.lesson

class LevelLessons {
    var lessons: List<LessonInfo> = emptyList()

    var level: Int = 0

    constructor() {
        lessons = emptyList()
    }

    constructor(level: Int, lessons: List<LessonInfo>) {
        this.lessons = emptyList()
        this.level = level
        this.lessons = lessons
    }
}
