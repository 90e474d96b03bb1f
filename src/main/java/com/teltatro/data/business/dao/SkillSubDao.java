/*
 * Declares Room queries over skill_sub_table that read or delete rows chosen by lang and cid,
 * narrowed for lookups by type or selfId; Room supplies the implementation.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.teltatro.data.business.dao.NonNull2;
import annotations.Nullable2;
import app.db.entity.SkillSub;

import java.util.List;

@Dao
public interface SkillSubDao extends BaseDao<SkillSub> {
  /**
   * The pieId argument is compared with the selfId column, and the result is null when no row
   * matches.
   */
  @Nullable2
  @Query("select * from skill_sub_table where lang = :lang and cid = :cid and selfId = :pieId")
  SkillSub findPieById(@NonNull2 String lang, @NonNull2 String cid, @NonNull2 String pieId);
  
  /**
   * Deletes rows for this cid in every lang, unlike deleteByLangAndCid, which keeps other langs.
   */
  @Query("delete from skill_sub_table where cid = :cid")
  void deleteByCid(@NonNull2 String cid);
  
  @Query("select * from skill_sub_table where lang = :lang and cid = :cid and type = :type")
  @NonNull2
  List<SkillSub> findByLangCidAndType(@NonNull2 String lang, @NonNull2 String cid, int type);
  
  /**
   * Only selfId and parentId are selected, and Room fills each SkillPieParent from those two
   * columns by name.
   */
  @NonNull2
  @Query("SELECT selfId, parentId FROM skill_sub_table WHERE lang = :lang AND cid = :cid AND type = :type")
  List<SkillPieParent> findSelfAndParentIds(@NonNull2 String lang, @NonNull2 String cid, int type);
  
  @Query("delete from skill_sub_table where lang = :lang and cid = :cid")
  void deleteByLangAndCid(@NonNull2 String lang, @NonNull2 String cid);
}
