/*
 * Declares the data-access calls for DailyQuestGroupState rows: a lookup by String id, list,
 * varargs and single inserts, a single-item replace, and deletes of given entities.
 * insertIgnoreGroupState takes the row's values as separate arguments, ending with updatedAtSec as
 * a long, instead of an entity.
 */
package com.teltatro.data.business.dao;

import androidx.room.Dao;
import app.db.entity.DailyQuestGroupState;
import java.util.List;

/** Room DAO; its generated implementation is DailyQuestGroupStateDaoImpl. */
@Dao
public interface DailyQuestGroupStateDao {
    void insertIgnoreGroupState(String id, String currentGroup, String cycleAnchorDate, String lastEvaluatedDate, long updatedAtSec);

    void insertAllIgnore(List<? extends DailyQuestGroupState> items);

    void insertAllReplace(List<? extends DailyQuestGroupState> items);

    DailyQuestGroupState get(String id);

    void deleteItems(DailyQuestGroupState... dailyQuestGroupStates);

    void insertIgnoreItems(DailyQuestGroupState... dailyQuestGroupStates);

    void insertIgnoreItem(DailyQuestGroupState item);

    void replaceItem(DailyQuestGroupState item);
}
