/*
 * Plain class, not a Room entity, grouping a summed time per year, yearweek and wd.
 */
package app.db.entity

import androidx.annotation.NonNull

class LearnTimeSummary(
    @NonNull var year: String,
    @NonNull var yearweek: String,
    @NonNull var wd: String,
    var sumtime: Long)
