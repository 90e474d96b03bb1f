/*
 * Serializable set of four resource keys, each with a preset default string.
 */
package app.course2

import java.io.Serializable

class SkillResources : Serializable {
    var animation: String = "p4"
    var image: String = "v1"
    var badge: String = "v1"
    var piece: String = "v1"
}
