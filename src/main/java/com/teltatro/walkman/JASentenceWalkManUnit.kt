/*
 * Turns one sentence into a series of audio requests for the walkman. First the sentence audio
 * repeats as often as the settings say. Then the translation may play once, and then a
 * CODE_STATE_5 request hands control back to the player. transformItem rewrites CODE_PLAY and
 * CODE_AUTO requests through createPlayRequest. releaseItem advances the three state fields on
 * CODE_SENTENCE_FINISHED, so each finished clip must reach releaseItem before the next
 * transformItem call. collectMissingResources reports which audio files are absent on disk.
 */
package com.teltatro.walkman

import app.prefs.AppSettings as SettingsHolder
import com.teltatro.data.bean.unproguard.common.CategoryMedia
import com.teltatro.data.bean.unproguard.common.HskWordAudio
import com.teltatro.data.bean.unproguard.common.PathUrlPair
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.immerse.items.AudioEntry
import com.teltatro.utils.AppSettings
import com.teltatro.utils.WordTextUtils
import com.zalsalix.utils.FileUtils
import com.dorsara.cn.bean.unproguard.ResourceRepo
import com.dorsara.cn.bean.unproguard.Sentence
import com.dorsara.cn.bean.unproguard.word.CHWord

class JASentenceWalkManUnit(
    val repo: ResourceRepo,
    val sentence: Sentence<CHWord>,
    var isWord: Boolean,
    var fromType: Int
) : WalkItemHandler {

    /**
     * Number of finished sentence clips; releaseItem increments it only outside the translation
     * phase, and createPlayRequest compares it with walkManPlayTimesPerSentence.
     */
    var sentencePlayedTimes = 0
    /**
     * Set once the repeats are used up and a translation request was built; nothing here clears
     * it, so every later finished clip counts as a translation finish.
     */
    var isInTransPendingPlayState = false
    /**
     * True after a translation clip has finished; from then on createPlayRequest only returns
     * CODE_STATE_5.
     */
    var hasTransPlayed = false
    val transRes: PathUrlPair? = repo.getTrans(sentence.transAudio).firstOrNull()

    /**
     * Resolved once, at construction. In word mode, fromType 1 or 2 builds a media object from the
     * pronunciation file name, and any other fromType looks the word up in repo. Sentence mode
     * looks up the audio instead. Both lookups give null when repo returns nothing.
     */
    val sentenceRes: MediaSource? = if (isWord) {
        when (fromType) {
            1 -> {
                (CategoryMedia().apply {
                    FileName = WordTextUtils.getPronAudioName(sentence.audioFilename)
                })
            }
            2 -> {
                (HskWordAudio().apply {
                    fileName = WordTextUtils.getPronAudioName(sentence.audioFilename)
                })
            }
            else -> {
                (repo.getWord(sentence.audioFilename).firstOrNull() as MediaSource?)
            }
        }
    } else {
        (repo.getAudio(sentence.audioFilename).firstOrNull() as MediaSource?)
    }

    /**
     * Translation plays only when fromType is 0 and walkManPlayTrans is on, so items with fromType
     * 1 or 2 never enter the translation phase.
     */
    private fun shouldPlayTrans(): Boolean {
        return fromType == 0 && SettingsHolder.getInstance().walkManPlayTrans
    }

    private fun getPlayTimesPerSentence(): Int {
        return SettingsHolder.getInstance().walkManPlayTimesPerSentence
    }

    private fun createSentenceRequest(): AudioEntry {
        // Both this and the translation request carry the formatted sentence words as their text;
        // a null sentenceRes gives a null path.
        return AudioEntry("", sentenceRes?.path, AppSettings.formatWords(sentence.words, false, true), 0).apply {
            productId = 11
        }
    }

    private fun createTransRequest(): AudioEntry {
        return AudioEntry("", transRes?.path, AppSettings.formatWords(sentence.words, false, true), 0).apply {
            productId = 11
        }
    }

    /**
     * @param isPlayRequest 是由播放/下一句/上一句按钮发起
     */
    private fun createPlayRequest(isPlayRequest: Boolean, fromUser:Boolean): WalkMan.Request {
        // Order of checks: a finished translation ends the item; an active translation phase
        // replays the translation; otherwise the sentence repeats until the count reaches the
        // setting, and then the translation starts or the item ends. With 2 repeats and
        // translation on: PLAY gives the sentence, AUTO gives it again, the next AUTO gives the
        // translation, and the AUTO after that gives CODE_STATE_5.
        val playTimesPerSentence = getPlayTimesPerSentence()
        val hasTransPlay = shouldPlayTrans()
        if (hasTransPlayed) {
            return WalkMan.Request(WalkMan.CODE_STATE_5).apply {
                this.isFromUser = fromUser
                // followDelaySettings is only set for automatic advances in sentence mode, never
                // in word mode or for play or user requests.
                followDelaySettings = !isWord && !isPlayRequest && !fromUser
            }
        }
        // 0 equals CODE_PLAY and is used for explicit plays, user actions and the first clip;
        // later repeats go out as CODE_AUTO.
        val playCode =
            if (isPlayRequest || sentencePlayedTimes == 0 || fromUser) 0 else WalkMan.CODE_AUTO
        return when {
            isInTransPendingPlayState -> {
                if (hasTransPlay) {
                    isInTransPendingPlayState = true
                    // Translation clips always play at speed 1, overriding the walkManSpeed value
                    // that Request sets by default.
                    WalkMan.Request(playCode, createTransRequest()).apply {
                        this.isFromUser = fromUser
                        playParam?.apply {
                            playSpeed = 1f
                        }
                    }
                } else {
                    // This end-of-item request leaves isFromUser and followDelaySettings false,
                    // unlike the other CODE_STATE_5 branches.
                    WalkMan.Request(WalkMan.CODE_STATE_5)
                }
            }
            sentencePlayedTimes < playTimesPerSentence -> {
                WalkMan.Request(playCode, createSentenceRequest()).apply {
                    this.isFromUser = fromUser
                }
            }
            sentencePlayedTimes >= playTimesPerSentence -> {
                if (hasTransPlay) {
                    // Entering the translation phase here makes releaseItem treat the next
                    // finished clip as the translation.
                    isInTransPendingPlayState = true
                    WalkMan.Request(playCode, createTransRequest()).apply {
                        this.isFromUser = fromUser
                        playParam?.apply {
                            playSpeed = 1f
                        }
                    }
                } else {
                    WalkMan.Request(WalkMan.CODE_STATE_5).apply {
                        this.isFromUser = fromUser
                        followDelaySettings = !isWord && !isPlayRequest && !fromUser
                    }
                }
            }
            else -> {
                WalkMan.Request(WalkMan.CODE_STATE_5).apply {
                    this.isFromUser = fromUser
                }
            }
        }
    }

    /**
     * Only CODE_PLAY and CODE_AUTO become concrete audio requests; every other code is returned
     * unchanged.
     */
    override fun transformItem(request: WalkMan.Request): WalkMan.Request {
        return when (request.code) {
            WalkMan.CODE_PLAY -> {
                createPlayRequest(true, request.isFromUser)
            }

            WalkMan.CODE_AUTO -> {
                createPlayRequest(false, request.isFromUser)
            }

            else -> request
        }
    }

    override fun releaseItem(action: WalkMan.Request) {
        when (action.code) {
            // Each finished clip either marks the translation as played or counts one more
            // sentence play, depending on whether the translation phase has started.
            WalkMan.CODE_SENTENCE_FINISHED -> {
                if (isInTransPendingPlayState) {
                    hasTransPlayed = true
                } else {
                    hasTransPlayed = false
                    sentencePlayedTimes++
                }
            }
        }
    }

    /**
     * Returns whether every needed file exists, together with the resources whose files are
     * missing. The set keeps check order and drops duplicates. A null resource is never added, and
     * the translation is checked only when withTrans is true.
     */
    fun collectMissingResources(withTrans:Boolean): Pair<Boolean, Set<MediaSource>> {
        val audioSource = sentenceRes?.path ?: ""
        val hasAudio = FileUtils.isExist(audioSource)
        val results = linkedSetOf<MediaSource>()
        if(!hasAudio){
            sentenceRes?.also {
                results.add(it)
            }
        }
        if(withTrans){
            val transPath = transRes?.path ?: ""
            val hasTrans = FileUtils.isExist(transPath)
            if(!hasTrans){
                transRes?.also {
                    results.add(it)
                }
            }
            return (hasAudio && hasTrans) to results
        }else{
            return hasAudio to results
        }
    }

}
