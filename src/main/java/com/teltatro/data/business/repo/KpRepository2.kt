/*
 * Caches the game unit items of each game, node and language in KpDB as a JSON payload with a save
 * timestamp. saveKpEntities writes the payload, and getKpEntities parses it back. hasKpEntities
 * tests only that a row exists, while isKpExpired also checks the timestamp's age.
 */
package com.teltatro.data.business.repo

import app.db.entity.TopicedGameKpEntity
import app.game.GameUnitItem
import com.teltatro.data.business.KpDB
import com.teltatro.data.business.dao.TopicedGameKpDao
import com.teltatro.utils.DateUtils
import com.teltatro.utils.JsonUtils
import com.zalsalix.ext.isExpire
import java.io.IOException

class KpRepository2 {

    private val kpDao: TopicedGameKpDao = KpDB.getInstance().getKpDao()
    /**
     * A missing row yields an empty list, so only hasKpEntities can tell a missing row from a
     * stored empty list.
     */
    fun getKpEntities(gameId: String, nodeId: String, lang: String): List<GameUnitItem> {
        return kpDao.findTopicedGameKp(lang, gameId, nodeId)?.getKpEntity() ?: emptyList()
    }

    fun hasKpEntities(gameId: String, nodeId: String, lang: String): Boolean {
        return kpDao.findTopicedGameKp(lang, gameId, nodeId) != null
    }

    fun isKpExpired(gameId: String, nodeId: String, lang: String): Boolean {
        val timeStamp = kpDao.findLastUpdateTimeStamp(lang, gameId, nodeId)
        // A missing timestamp counts as expired. Otherwise the age check is left to isExpire with
        // 86400L.
        return timeStamp == null || timeStamp.isExpire(86400L)
    }

    /**
     * Stamps the row with DateUtils.now, which isKpExpired later checks.
     */
    @Throws(IOException::class)
    fun saveKpEntities(gameId: String, nodeId: String, lang: String, kps: List<GameUnitItem>) {
        // Insert-replace overwrites any row with the same key, so saving again replaces the
        // earlier list and its timestamp.
        kpDao.insertReplace(
            TopicedGameKpEntity(
                nodeId, lang, gameId, DateUtils.now, JsonUtils.toJsonString(kps)
            )
        )
    }
}
