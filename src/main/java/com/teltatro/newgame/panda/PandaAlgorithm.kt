/*
 * Builds word-recognition questions for one node and keeps a saved record of the word ids that
 * have been played. The node's entities come from KpRepository2 and their word details from
 * KpResourceManager at construction, and only ids found in both are used in rounds. playAudio and
 * onNewRoundStarted update selectedUids and call saveRecord, which writes the comma-joined ids on
 * a chained background job. createRound with includePool reads that record back and puts those ids
 * last.
 */
package com.teltatro.newgame.panda

import app.db.entity.GameNoreRecord
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.repo.GameArcadeRepository
import com.teltatro.data.business.repo.KpRepository2
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseSession
import com.teltatro.utils.DataConverter
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.bussiness.KpResourceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PandaAlgorithm(private val nodeId: String) : PandaQuestionAlgorithm() {

    private val resourceType: String = "recognition"
    private val courseId = CourseSession.getCurrentCourseId()
    /**
     * Insertion order is kept, so the saved string lists ids in the order they were played or
     * restored.
     */
    private val selectedUids = LinkedHashSet<String>()
    private val recordRepo = GameArcadeRepository()
    private val wordRepo = KpRepository2()
    private val resourceLoader = KpResourceManager(MainApplication.getContext())
    private val lang = LanguageSettings.getAppCurrentLanguage()
    private val wordsById =
        wordRepo.getKpEntities(this.resourceType, this.nodeId, this.lang).associateBy { it.uid }
    private val resourcePath = CourseConfig.getCourseInfoById(this.courseId).courseTypePrefix
    /**
     * Kotlin runs property initialisers in declaration order, so wordsById and resourcePath must
     * stay declared above this.
     */
    private val wordResources: Map<String, Word> =
        resourceLoader.loadSentenceDetails(this.resourcePath, this.lang, wordsById.keys.toList())
            .associateBy({ it.Uid }, { DataConverter.toWordBean(it) })

    private var saveJob: Job? = null

    private fun saveRecord() {
        val oldJob = this.saveJob
        // The ids are joined on the calling thread before launch, so later changes to selectedUids
        // do not alter what this job writes.
        val ca = selectedUids.joinToString(",")
        this.saveJob = GlobalScope.launch(Dispatchers.IO) {
            // wait for the previous save so records are written in order
            oldJob?.join()
            try {
                recordRepo.saveRecord(
                    GameNoreRecord(
                        courseId,
                        lang,
                        resourceType,
                        nodeId,
                        ca
                    )
                )
            } catch (exception: Exception) {
                // Failures are only printed, so the job still completes and the next save joining
                // it can go ahead.
                exception.printStackTrace()
            }
        }
    }

    override fun createQuestion(id: String): WordRecognitionQuestion {
        // Throws when id has no loaded word details; ids from createRound always have them,
        // because they come from the intersection below.
        val item = wordResources[id]!!
        return WordRecognitionQuestion().apply {
            this.Uid = id
            Word = item
            Distractors = findDistractors(item).toTypedArray()
        }
    }

    override fun createRound(includePool: Boolean): List<String> {
        val uids = wordsById.keys.intersect(wordResources.keys)
        if (!includePool) {
            return uids.shuffled()
        }
        val poolWords = recordRepo.getGameRecord(courseId, lang, resourceType, nodeId)?.poolASplit
            ?: emptyList()
        // With uids {a, b, c} and a saved pool of a and x, only a is added (x has no word here),
        // so the round is b and c shuffled, then a.
        selectedUids += uids.intersect(poolWords)
        // words outside the saved pool come first, each part in random order
        return (uids - selectedUids).shuffled() + selectedUids.shuffled()
    }

    override fun getAudioResource(id: String): MediaSource? {
        val pron = wordResources[id]?.wordDisplayPron
        if (pron.isNullOrBlank()) {
            return null
        }
        return CharLessonModel.getPronResource(pron, courseId)
    }

    override fun onNewRoundStarted() {
        selectedUids.clear()
        saveRecord()
    }

    override fun playAudio(uid: String) {
        selectedUids += uid
        saveRecord()
    }

    /**
     * Picks up to two other words, preferring text of the same length, and returns their
     * sepPinyin. With exactly one same-length word it takes the first other word plus that one.
     * For example, a target of length 2 with candidates of lengths 3, 2 and 1 gives the length-3
     * word, then the length-2 word.
     */
    fun findDistractors(word: Word): List<String> {
        val candidates = wordResources.values.filter { it.Id != word.Id }
        val sameLengthCandidates = candidates.filter { it.Txt.length == word.Txt.length }
        val selected = if (sameLengthCandidates.isEmpty()) {
            candidates.take(2)
        } else if (sameLengthCandidates.size >= 2) {
            sameLengthCandidates.take(2)
        } else {
            val firstSameLength = sameLengthCandidates.firstOrNull()
            candidates.filter { it.Id != firstSameLength?.Id }.take(1) + listOfNotNull(firstSameLength)
        }
        return selected.map { it.sepPinyin }
    }
}
