/*
 * Room entity holding a mutable time value per year, yearweek and weekday composite key.
 */
package app.db.entity

import androidx.annotation.NonNull
import androidx.room.Entity

@Entity(tableName = "user_daily_learn_time",
        primaryKeys = ["year","yearweek","weekday"])
class UserDailyLearnTime (
    @NonNull var year: String,
    @NonNull var yearweek: String,
    @NonNull var weekday: String,
    var time: Long) {

    /**
     * Joins the three key parts with dashes, e.g. year "a", yearweek "b" and weekday "c" give
     * "a-b-c".
     */
    @NonNull
    fun composeKey() : String{
        return year + "-" + yearweek + "-" + weekday;
    }
}
