/*
 * Mutable pair of a grammar point and its explanation, both empty by default.
 */
package app.lesson

class GrammarPoint {
    var point = ""
    var explanation = ""

    constructor() {}
    constructor(point: String, explanation: String) {
        this.point = point
        this.explanation = explanation
    }
}
