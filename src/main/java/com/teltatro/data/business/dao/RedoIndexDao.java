/*
 * Room DAO over hc3_redo_index_entity. Its inserts either keep an existing row with the same key
 * (IGNORE) or overwrite it (REPLACE), deleteMultiple removes the passed rows by primary key, and a
 * stage's lesson index can be read on its own.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import app.db.entity.HcRedoIndex;
import java.util.List;

/** Room DAO of hc3_redo_index_entity; its implementation is HcRedoIndexDao. */
@Dao
public interface RedoIndexDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAllIgnore(List<? extends HcRedoIndex> objs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllReplace(List<? extends HcRedoIndex> objs);

    @Delete
    void deleteMultiple(HcRedoIndex... items);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMultiple(HcRedoIndex... items);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertOne(HcRedoIndex entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOneReplace(HcRedoIndex item);

    /**
     * Boxed, so a stage with no row returns null rather than 0.
     */
    @Query("select indexInLesson from hc3_redo_index_entity where stageId = :stageId")
    Integer findIndexInLesson(String stageId);

    @Query("delete from hc3_redo_index_entity")
    void deleteAll();
}
