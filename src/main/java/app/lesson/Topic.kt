/*
 * Serializable topic with an id and title, both empty strings by default.
 */
package app.lesson

import java.io.Serializable

class Topic : Serializable {
    var id: String = ""
    var title: String = ""

    @Suppress("unused")
    constructor()

    constructor(id: String, title: String) {
        this.id = id
        this.title = title
    }
}
