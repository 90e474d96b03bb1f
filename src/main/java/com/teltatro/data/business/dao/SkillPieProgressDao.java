/*
 * Room DAO over skill_pie_progress. Its annotation-driven inserts keep (IGNORE) or overwrite
 * (REPLACE) a row with the same key, deleteMultiple removes passed rows by primary key, and the
 * remaining queries read or wipe the whole table.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import app.db.entity.SkillPieProgress;
import java.util.List;

/** Room DAO of skill_pie_progress; its implementation is SkillPieProgressDao2. */
@Dao
public interface SkillPieProgressDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAllIgnore(List<? extends SkillPieProgress> objs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllReplace(List<? extends SkillPieProgress> objs);

    @Delete
    void deleteMultiple(SkillPieProgress... items);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMultiple(SkillPieProgress... items);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertOne(SkillPieProgress entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOneReplace(SkillPieProgress item);

    /**
     * Clears every row, unlike deleteMultiple, which removes only the passed entities.
     */
    @Query("delete from skill_pie_progress")
    void deleteAllProgress();

    @Query("select * from skill_pie_progress")
    List<SkillPieProgress> getAllProgress();

    /**
     * Returns null when no row has this id.
     */
    @Query("select * from skill_pie_progress where id = :id")
    SkillPieProgress findById(String id);
}
