package app.course

import java.io.Serializable

/**
 * Class used to store current lesson's progress.
 */
class LessonProgress : Serializable {
    var topicId = ""
    var lessonId = ""
    var lessonState = 0
    var lessonType = 0
    /**
     * highScore and score start as null, unlike the other fields, which start empty or zero.
     */
    var highScore: Float? = null
    var path = ""
    var score: Float? = null
}
