/*
 * Writes HC3PianwuInfoTable rows in bulk and reads back the rows of one course and language whose
 * id appears in a given list.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import annotations.NonNull;
import app.db.entity.PianWuRow;

@Dao
public interface PianwuInfoDao {
    /**
     * With REPLACE, a row that clashes on a uniqueness constraint overwrites the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveAll(@NonNull List<PianWuRow> rows);

    @NonNull
    @Query("select * from HC3PianwuInfoTable where courseId = :courseId and lang = :lang and id in (:ids)")
    List<PianWuRow> queryRows(@NonNull String courseId, @NonNull String lang, @NonNull List<String> ids);
}
