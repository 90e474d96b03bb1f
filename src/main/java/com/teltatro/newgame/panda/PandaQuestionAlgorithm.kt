/*
 * Base class for word-recognition question sources that hand round and batch bookkeeping to a
 * RoundBatcher, giving it round creation, a round-start hook and a batch callback. Subclasses
 * supply word ids, audio lookup and question construction, and ids with no audio resource are
 * dropped from every audio list.
 */
package com.teltatro.newgame.panda

import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion
import com.teltatro.data.bean.unproguard.interfaces.MediaSource

abstract class PandaQuestionAlgorithm {

    /**
     * Created on first use by any of the audio getters, getNextQuestion or submitAnswer.
     */
    private val helper: RoundBatcher by lazy {
        createHelper()
    }

    /**
     * Receives the resolved audio for a new batch; nothing is sent while it is null.
     */
    var onNextBatchChanged: ((List<MediaSource>) -> Unit)? = null

    private fun resolveAudioBatch(ids: List<String>) {

        onNextBatchChanged?.invoke(ids.mapNotNull { getAudioResource(it) })
    }

    private fun createHelper(): RoundBatcher {
        return RoundBatcher({
            createRound(it)
        },
                {
                    onNewRoundStarted()
                },
                { resolveAudioBatch(it) } )
    }

    open fun onAnswer(uid: String, index: Int) {

    }

    protected open fun onNewRoundStarted() {

    }

    fun getNextBatchAudioResources(): List<MediaSource> {
        return helper.nextWordIds.mapNotNull { getAudioResource(it) }
    }

    fun getPendingAudioResources(): List<MediaSource> {
        return helper.getCurrentWordIds().mapNotNull { getAudioResource(it) }
    }

    fun getNextQuestion(): WordRecognitionQuestion? {
        // A null id gives a null question without calling createQuestion.
        val id = helper.takeNextId()
        if (id != null) {
            return createQuestion(id)
        }
        return null
    }

    protected fun submitAnswer(uid: String, index: Int) {
        helper.insertWordId(uid, index)
    }

    protected abstract fun createRound(isNewRun: Boolean): List<String>

    abstract fun playAudio(audioId: String)

    abstract fun getAudioResource(wordId: String): MediaSource?

    abstract fun createQuestion(wordId: String): WordRecognitionQuestion
}
