/*
 * Room row storing a count for each id and mode pair, which together form the table's primary key.
 */
package app.db.entity2

import androidx.room.Entity

@Entity(tableName = "cl_practise_history_table",primaryKeys = ["id", "mode"])
class PractiseHistory {

    var id = ""

    var mode = ""
    var count: Int = 0

    constructor(id: String, mode: String, count: Int) {
        this.id = id
        this.mode = mode
        this.count = count
    }


}
