/*
 * Room DAO over hsk_staff_table: adds to BaseDao a lookup returning every row with a key.
 */
package com.teltatro.data.business.dao.hsk

import androidx.room.Dao
import androidx.room.Query
import app.room.entity.HskStaff
import com.teltatro.data.business.dao.BaseDao

@Dao
interface HskStaffDao : BaseDao<HskStaff> {
    @Query("select * from hsk_staff_table where `key` = :key")
    fun findAllByKey(key: String): List<HskStaff>
}
