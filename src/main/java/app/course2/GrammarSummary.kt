/*
 * Serializable pairing of a Skill list with a Section list.
 */
package app.course2

import java.io.Serializable

class GrammarSummary : Serializable {
    var skills: List<Skill> = listOf()
    var sections: List<Section> = listOf()
}
