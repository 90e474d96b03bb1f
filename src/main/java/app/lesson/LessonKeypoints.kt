/*
 * Holds the grammar keypoints and sentence structures for one lesson id, empty by default; the
 * full constructor overwrites its preset defaults.
 */
package app.lesson

class LessonKeypoints {
    var id: String = ""
    var keypoints: List<GrammarPoint> = emptyList()
    var structures: List<SentenceStructure> = emptyList()

    constructor() {
        id = ""
        keypoints = emptyList()
        structures = emptyList()
    }

    constructor(id: String, keypoints: List<GrammarPoint>, structures: List<SentenceStructure>) {
        this.id = ""
        this.keypoints = emptyList()
        this.id = id
        this.keypoints = keypoints
        this.structures = structures
    }
}
