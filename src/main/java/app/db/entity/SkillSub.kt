/*
 * Room entity for skill_sub_table, keyed by lang, cid, parentId and selfId together. The index
 * list is stored through IntListConverter, because Room cannot persist a List<Int> column
 * directly.
 */
package app.db.entity

import androidx.room.Entity
import androidx.room.TypeConverters
import converter.IntListConverter

@Entity(
    tableName = "skill_sub_table",
    primaryKeys = ["lang", "cid", "parentId", "selfId"]
)
@TypeConverters(IntListConverter::class)
class SkillSub (
    val lang: String,
    val cid: String,
    val parentId: String,
    val selfId: String,
    val type: Int,
    val index: List<Int>,
)
