/*
 * Room row mapping each lid and key pair to a parentId; all three fields are mutable vars.
 */
package app.room.entity

import androidx.room.Entity

@Entity(tableName = "serials_parent_id_table", primaryKeys = ["lid", "key"])
class SerialsParentId {
    var lid:String
    var key:String
    var parentId:String

    constructor(lid:String, key:String, parentId:String) {
        this.lid = lid
        this.key = key
        this.parentId = parentId
    }
}
