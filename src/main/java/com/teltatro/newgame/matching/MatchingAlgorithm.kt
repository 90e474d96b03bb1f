/*
 * Supplies picture-matching questions for one node. At construction it loads the node's word
 * entities in the app language, keyed by uid, and fetches resource details for exactly those uids
 * as Word beans. Uids present in both maps are the askable set. refreshPools splits that set into
 * tested and untested using the comma-separated pool stored in the game record, markQuestionTested
 * appends to that stored pool, and resetPools overwrites it with an empty one.
 */
package com.teltatro.newgame.matching

import app.db.entity.GameNoreRecord
import app.game.GameUnitItem
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.game.matching.MatchingPicture
import com.teltatro.data.business.repo.GameArcadeRepository
import com.teltatro.data.business.repo.KpRepository2
import com.teltatro.newgame.common.GameQuestionSource
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseSession
import com.teltatro.utils.DataConverter
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.KpResourceManager

class MatchingAlgorithm(node: String) : GameQuestionSource<MatchingPicture>("matching", node){
    private val poolRepository = GameArcadeRepository()
    private val wordRepository = KpRepository2()
    private val resourceWordLoader = KpResourceManager(MainApplication.getContext())
    private val language = LanguageUtils.getAppCurrentLanguage()
    private val wordsByUid: Map<String, GameUnitItem> =
        wordRepository.getKpEntities(gameId, nodeId, language).associateBy { it.uid }
    private val courseId = CourseConfig.getCourseInfoById(CourseSession.getCurrentCourseId()).courseTypePrefix
    /**
     * Keyed by each detail's Uid; uids with no returned details are absent, so refreshPools
     * intersects both key sets.
     */
    val resourceMap: Map<String, Word> =
        resourceWordLoader.loadSentenceDetails(courseId, language, wordsByUid.keys.toList())
                .associate {
                    it.Uid to DataConverter.toWordBean(it)
                }

    /**
     * Kotlin runs initializers in declaration order, so both maps are filled before the base class
     * builds its queue.
     */
    init {
        buildQuestionQueue()
    }

    override fun refreshPools() {
        val curCourseId = CourseSession.getCurrentCourseId()
        val poolRecord = poolRepository.getGameRecord(curCourseId, language, gameId, nodeId)
        // Only words that have both a picture entry and resource data can be asked.
        val available = wordsByUid.keys.intersect(resourceMap.keys)
        // Example: available {a,b,c} with stored pool "a,d" gives tested [a] and untested [b,c]; d
        // is dropped as not askable.
        poolTested = available.intersect(poolRecord?.poolASplit ?: emptyList()).toMutableList()
        poolUnTested = (available - poolTested).toMutableList()
    }

    override fun resetPools() {
        val curCourseId = CourseSession.getCurrentCourseId()
        val poolRecord = GameNoreRecord(curCourseId, language, gameId, nodeId, "")
        poolRepository.saveRecord(poolRecord)
    }

    override fun recordResult(uid: String, score: Int) {

    }

    override fun markQuestionTested(uid: String) {
        var poolRecord = poolRepository.getGameRecord(CourseSession.getCurrentCourseId(), language, gameId, nodeId) ?:
            GameNoreRecord(CourseSession.getCurrentCourseId(), language, gameId, nodeId, "")

        // Marking the same uid twice changes nothing, because distinct removes the repeat before
        // joining with commas.
        poolRecord.poolA = (poolRecord.poolASplit + uid).distinct().joinToString(",")
        poolRepository.saveRecord(poolRecord)
    }

    override fun createQuestion(id: String): MatchingPicture {
        // Throws if id is missing from either map; uids placed in the pools by refreshPools are in
        // both.
        val answer = resourceMap[id]!!
        val q = wordsByUid[id]!!
        return MatchingPicture().let {
            it.Answer = answer
            it.PicFileName = q.picFilename
            it.Conflicts = q.conflicts
            it
        }
    }
}
