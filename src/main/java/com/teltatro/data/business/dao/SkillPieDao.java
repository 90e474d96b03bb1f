/*
 * Declares Room access to skill_pie_table rows scoped by lang and cid, covering lookups, raw json
 * extraction and scoped deletes alongside the BaseDao operations.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import com.teltatro.data.business.dao.NonNull2;
import annotations.Nullable2;
import app.db.entity.SkillPie;

@Dao
public interface SkillPieDao extends BaseDao<SkillPie> {
    @Query("select * from skill_pie_table where lang = :lang and cid = :cid and selfId = :id")
    @Nullable2
    SkillPie findBySelfId(@NonNull2 String lang, @NonNull2 String cid, @NonNull2 String id);

    @Query("select * from skill_pie_table where lang = :lang and cid = :cid")
    @NonNull2
    List<SkillPie> findByLangAndCid(@NonNull2 String lang, @NonNull2 String cid);

    /**
     * Returns only the json column, so callers get the stored text without building entities.
     */
    @Query("SELECT json FROM skill_pie_table WHERE lang = :lang AND cid = :cid")
    @NonNull2
    List<String> getJsonsByLangAndCid(@NonNull2 String lang, @NonNull2 String cid);

    /**
     * Clears the rows for this cid in every language, unlike deleteByLangAndCid, which leaves
     * other languages intact.
     */
    @Query("delete from skill_pie_table where cid = :cid")
    void deleteByCid(@NonNull2 String cid);

    @Query("delete from skill_pie_table where lang = :lang and cid = :cid")
    void deleteByLangAndCid(@NonNull2 String lang, @NonNull2 String cid);
}
