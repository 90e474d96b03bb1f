/*
 * Declares the queries on the daily_quest_reward_claim table: one claim by date and quest, the
 * claims of a date or of a session in claim-time order, and a bulk delete by date. Inserts and
 * entity deletes are inherited from BaseDao.
 */
package com.teltatro.data.business.dao;

import app.db.entity.DailyQuestRewardClaim;
import androidx.room.Dao;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

@Dao
public interface DailyQuestRewardClaimDao
        extends BaseDao<DailyQuestRewardClaim> {

    /**
     * Returns null when no claim exists for that date and quest.
     */
    @Nullable
    @Query("select * from daily_quest_reward_claim where date = :date and questId = :questId limit 1")
    DailyQuestRewardClaim get(@NotNull String date, @NotNull String questId);

    @NotNull
    @Query("select * from daily_quest_reward_claim where date = :date order by claimedAtSec asc")
    List<DailyQuestRewardClaim> getClaimsByDate(@NotNull String date);

    @NotNull
    @Query("select * from daily_quest_reward_claim where sessionId = :sessionId order by claimedAtSec asc")
    List<DailyQuestRewardClaim> getClaimsBySessionId(@NotNull String sessionId);

    @Query("delete from daily_quest_reward_claim where date = :date")
    void deleteByDate(@NotNull String date);
}
