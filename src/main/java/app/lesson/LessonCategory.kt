/*
 * Groups a list of LessonInfo under a category id; a default instance has an empty list.
 */
package app.lesson

class LessonCategory {
    var categoryId = ""
    var lessons = listOf<LessonInfo>()

    constructor() {}
    constructor(c: String, l: List<LessonInfo>) {
        categoryId = c
        this.lessons = l
    }
}
