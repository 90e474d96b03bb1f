/*
 * Caches per-course game node mappings and per-node game records in GameArcadeDB. A mapping row
 * carries a timestamp set to DateUtils.now when saved. hasMapping only checks that this timestamp
 * exists, while isMappingExpired also treats an old timestamp as expired, so callers can refetch
 * and call saveMapping again.
 */
package com.teltatro.data.business.repo

import app.game.GameInTopicNode
import app.db.entity.GameInTopicMapping
import app.db.entity.GameNoreRecord
import com.teltatro.data.business.GameArcadeDB
import com.teltatro.data.business.dao.GameInTopicMappingDao
import com.teltatro.data.business.dao.GameNoreRecordDao
import com.teltatro.utils.DateUtils
import com.zalsalix.ext.isExpire

class GameArcadeRepository {

    val mappingDao: GameInTopicMappingDao = GameArcadeDB.getInstance().arcadeDao()
    val recordDao: GameNoreRecordDao = GameArcadeDB.getInstance().scoreDao()
    fun getCourseMapping(courseId: String, gameId: String): List<GameInTopicNode>? {
        return mappingDao.findByCourseAndGameId(courseId, gameId)?.getMapping()
    }

    fun getGameRecord(courseId: String, lang: String, gameId: String, nodeId :String) : GameNoreRecord? {
        return recordDao.getRecord(courseId, lang, gameId, nodeId)
    }

    fun hasMapping(courseId: String, gameId: String): Boolean {
        return mappingDao.getLastUpdateTimeStamp(courseId, gameId) != null
    }

    fun isMappingExpired(courseId: String, gameId: String): Boolean {
        val timeStamp = mappingDao.getLastUpdateTimeStamp(courseId, gameId)
        // A missing timestamp counts as expired. Otherwise the age check is left to isExpire with
        // 86400L.
        return timeStamp == null || timeStamp.isExpire(86400L)
    }

    /**
     * nodeInfos is stored as given, and getCourseMapping parses it through the entity's
     * getMapping.
     */
    fun saveMapping (courseId: String, gameId: String, nodeInfos:String) {
        mappingDao.insertReplace(
            GameInTopicMapping(
                courseId, gameId, nodeInfos, DateUtils.now
            )
        )
    }
    /**
     * Insert-replace overwrites any record that has the same key.
     */
    fun saveRecord (record: GameNoreRecord) {
        recordDao.insertReplace(record)
    }
}
