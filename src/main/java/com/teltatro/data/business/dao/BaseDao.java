/*
 * Declares the insert and delete operations shared by each entity DAO. The Room annotations choose
 * the conflict clause: IGNORE skips a conflicting row, and REPLACE overwrites it.
 */
package com.teltatro.data.business.dao;

import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import java.util.List;

import annotations.NonNull;

public interface BaseDao<T> {
	  @Insert(onConflict = OnConflictStrategy.IGNORE)
	  public void insertIgnore(final T item);

	  @Insert(onConflict = OnConflictStrategy.IGNORE)
	  public void insertAllIgnore(@NonNull final List<? extends T> items);

	  @Insert(onConflict = OnConflictStrategy.REPLACE)
	  public void insertAllReplace(@NonNull final List<? extends T> items);

	  @Insert(onConflict = OnConflictStrategy.REPLACE)
	  public void insertReplace(final T item);

	  /**
	   * Deletes each given item by its primary key; items with no stored row change nothing.
	   */
	  @Delete
	  public void delete2(@NonNull final T... items);

	  @Insert(onConflict = OnConflictStrategy.IGNORE)
	  public void insertIgnoreAll(@NonNull final T... items);
	}
