/*
 * Declares Room lookups on ai_analysis_entity rows, selected by id and an isTrad flag, alongside
 * the operations inherited from BaseDao.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import java.util.List;

import com.teltatro.data.business.dao.NonNull2;
import annotations.Nullable2;
import app.room.entity.AiAnalysis;

@Dao
public interface AiAnalysisDao extends BaseDao<AiAnalysis> {

    @Query("select * from ai_analysis_entity where id = :id and version = :version and isTrad = :isTrad")
    @Nullable2
    AiAnalysis findByIdAndVersion(@NonNull2 String id, int version, int isTrad);

    /**
     * Rows are sorted by version descending, so the first element carries the highest stored
     * version for that id.
     */
    @Query("select * from ai_analysis_entity where id = :id and isTrad = :isTrad order by version desc")
    @NonNull2
    List<AiAnalysis> findVersionsById(@NonNull2 String id, int isTrad);
}
