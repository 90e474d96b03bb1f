/*
 * Serializable skill whose covert2Pie builds the SkillPieView parameters, converting each
 * SkillPiece in pieces through that piece's own covert2Pie.
 */
package app.course2

import com.zalsalix.ui.skillpie.SkillPieView
import java.io.Serializable

class Skill : Serializable {
    var id = ""
    var title = ""
    var name = ""
    var slogan = ""
    var divides: Int = 0
    var style: Int = 0
    var pieces: List<SkillPiece> = emptyList()
    var rs: SkillResources = SkillResources()

    //PieView Params
    fun covert2Pie(): SkillPieView.SkillPieParams {
        // Field names differ between the two types: slogan goes to share, divides to totalSize and
        // rs to rsv; an empty pieces list yields empty subs.
        val params = SkillPieView.SkillPieParams()
        params.title = title
        params.id = id
        params.subs = pieces.map { it.covert2Pie() }
        params.name = name
        params.share = slogan
        params.totalSize = divides
        params.rsv = rs
        return params
    }
}
