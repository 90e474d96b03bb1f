/*
 * Serializable piece of a skill, holding a type code, an id and an index list, convertible to pie
 * sub-parameters for drawing.
 */
package app.course2

import com.zalsalix.ui.skillpie.SkillPieView
import java.io.Serializable

class SkillPiece : Serializable {
    companion object{
        const val TYPE_UNIT = 0
    }

    var type: Int = TYPE_UNIT
    var id: String = ""
    var index: List<Int> = emptyList()

    /**
     * Only id and index are carried over; type is not part of SkillSubParams.
     */
    fun covert2Pie(): SkillPieView.SkillSubParams {
        val params = SkillPieView.SkillSubParams()
        params.id = id
        params.index = index
        return params
    }
}
