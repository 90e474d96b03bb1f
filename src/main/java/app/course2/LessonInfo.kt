/*
 * Serializable pair of an eids list and an optional zid; the empty constructor keeps an empty list
 * and null.
 */
package app.course2

import java.io.Serializable

class LessonInfo : Serializable{
    var eids: List<String> = emptyList()
    var zid: String? = null

    constructor(eids: List<String>, zid: String?) {
        this.eids = eids
        this.zid = zid
    }
    constructor()
}
