/*
 * Room row linking a token, which is the primary key, to an svId and a courseId.
 */
package app.db.entity

import androidx.room.Entity

@Entity(tableName = "user_sv_cache", primaryKeys = ["token"])
class UserSvCache(val svId: String, val courseId: String, val token: String) {

}
