/*
 * Reads and clears rows of legendary_progress_table2, on top of the inherited insert and delete
 * operations.
 */
package com.teltatro.data.business.dao;

import app.db.entity.LegendaryProgress;
import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import annotations.NonNull;
import annotations.Nullable;

@Dao
public interface LegendaryProgressDao extends BaseDao<LegendaryProgress> {
	@Query("select lessonId from legendary_progress_table2")
	@NonNull
	public List<String> getAllProgress();
	
	@Query("select * from legendary_progress_table2")
	@NonNull
	public List<LegendaryProgress> getAllProgressObj();
	
	
	/**
	 * Removes every row in one statement.
	 */
	@Query("delete from legendary_progress_table2")
	public void deleteAll();
	
	/**
	 * Returns sid back when a row holds that lessonId, and null otherwise.
	 */
	@Nullable
	@Query("select lessonId from legendary_progress_table2 where lessonId = :sid")
	public String findLessonId(@NonNull final String sid);
	
}
