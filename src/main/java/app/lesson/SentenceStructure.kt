/*
 * Tree node for analysing a sentence: each part has text, pinyin, role, meaning and explanation,
 * with sub-parts in structures.
 */
package app.lesson

class SentenceStructure {
    var text = ""
    var pinyin = ""
    var role = ""
    var meaning = ""
    var explanation = ""
    var structures = emptyList<SentenceStructure>()

    constructor()

    constructor(
        text: String,
        pinyin: String,
        role: String,
        meaning: String,
        explanation: String,
        structures: List<SentenceStructure>?
    ) {
        this.text = text
        this.pinyin = pinyin
        this.role = role
        this.meaning = meaning
        this.explanation = explanation
        // A null child list becomes empty, so structures is never null.
        this.structures = structures ?: emptyList()
    }
}
