/*
 * Room row keyed by language, cid and selfId that stores a style integer and JSON text; the JSON
 * is parsed into a new Skill on each call.
 */
package app.db.entity

import androidx.room.Entity
import app.course2.Skill
import com.teltatro.utils.JsonUtils

@Entity(tableName = "skill_pie_table", primaryKeys = ["lang", "cid", "selfId"])
class SkillPie(
    val lang: String,
    val cid: String,
    val selfId: String,
    val style: Int,
    val json: String
) {

    fun parseSkillPie(): Skill {
        return JsonUtils.fromJson(
            json,
            Skill::class.java
        )
    }
}
