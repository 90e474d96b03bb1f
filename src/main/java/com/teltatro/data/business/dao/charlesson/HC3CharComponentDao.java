/*
 * Declares the Room calls for HC3CharComponentTable. There is a bulk insert that replaces
 * conflicting rows, plus three reads scoped to one lang, two of which also take a list of ids.
 */
package com.teltatro.data.business.dao.charlesson;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import annotations.NonNull;
import app.db.entity2.HC3CharComponentEntity;
import app.db.entity2.HC3ResourceTimestamp;

/** Downloaded character components; a newer download replaces the stored row. */
@Dao
public interface HC3CharComponentDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NonNull List<HC3CharComponentEntity> components);

    /**
     * Returns only the id and ts of each row, so stored timestamps can be compared without loading
     * info.
     */
    @NonNull
    @Query("select id, ts from HC3CharComponentTable where lang = :lang")
    List<HC3ResourceTimestamp> getTimestamps(@NonNull String lang);

    @NonNull
    @Query("select * from HC3CharComponentTable where lang = :lang and id in (:ids)")
    List<HC3CharComponentEntity> getByIds(@NonNull String lang, @NonNull List<String> ids);

    /**
     * Returns which of the given ids are stored for lang; ids that are not stored are left out.
     */
    @NonNull
    @Query("select id from HC3CharComponentTable where lang = :lang and id in (:ids)")
    List<String> getExistingIds(@NonNull String lang, @NonNull List<String> ids);
}
