/*
 * Builds word-recognition questions for one character-lesson node. The init block turns the node's
 * non-SRS lesson items into Word objects keyed by uid, and when there are three or fewer it also
 * keeps up to ten random items from the book ids plus those ids as a spare distractor pool.
 * createRound hands out all lesson uids in shuffled order, and createQuestion pairs one of them
 * with distractors from buildDistractors. The mode set in init decides which field a distractor
 * must differ on and whether options are shown as pinyin or as text.
 */
package com.teltatro.newgame.panda

import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.unproguard.charlesson.CharLessonModel
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.common.NumberUtils

class PandaAlgorithmForCharLesson(node: String): PandaQuestionAlgorithm() {
    private val language = CharLessonManager.normalizeLanguage(
        LanguageSettings.getAppCurrentLanguage()
    )
    /**
     * Mode 2 makes distractors differ in pronunciation and shows them as pinyin, mode 3 makes them
     * differ in translation; any other value applies no field filter. Init always overwrites this
     * default.
     */
    private var mode = 3
    private var words = mutableMapOf<String, Word>()
    /**
     * Stays empty unless the lesson has three or fewer non-SRS words.
     */
    private var extraWords = mutableMapOf<String, Word>()

    init {
        val lessonInfo = CharLessonManager.getLessonInfo(node, language)
        mode = if (lessonInfo?.type == 1) {
            3
        } else {
            CharLessonManager.getGameMode(node)
        }
        val nonSrsIds = CharLessonManager.getNonSrsIds(node)
        // too few lesson words: collect extra words to draw distractors from
        if (nonSrsIds.size <= 3) {
            // This pool can contain the lesson words themselves; buildDistractors drops the target
            // word by Id.
            val randomLessonIds = CharLessonManager.getBookIds(node) + nonSrsIds
            val randomLessonItems = CharLessonManager.getLessonItems(randomLessonIds, language)
            val seed = NumberUtils.getRandomSeed()
            val randomLessonWords = randomLessonItems.shuffled(seed).take(10).associate {
                val w = Word()
                w.Id = it.uid
                w.Pron = it.pron
                w.Trans = it.trans
                w.Txt = it.text
                w.Pinyin = it.pinyin
                it.uid to w
            }
            extraWords.putAll(randomLessonWords)
        }
        val lessonWords = CharLessonManager.getLessonItems(nonSrsIds, language).shuffled().associate {
            val w = Word()
            w.Id = it.uid
            w.Pron = it.pron
            w.Trans = it.trans
            w.Txt = it.text
            w.Pinyin = it.pinyin
            it.uid to w
        }
        words.putAll(lessonWords)
    }

    override fun createQuestion(id: String): WordRecognitionQuestion {
        // The id must be a key of words, such as one returned by createRound, or this throws.
        val word = words[id]!!
        val question = WordRecognitionQuestion()
        question.Uid = id
        question.Word = word

        question.Distractors = buildDistractors(word).toTypedArray()
        return question
    }

    override fun createRound(isReviseRound: Boolean): List<String> {
        val seed = NumberUtils.getRandomSeed()
        // Every round is the full set of lesson uids; isReviseRound is not consulted.
        return words.keys.shuffled(seed)
    }

    override fun getAudioResource(id: String): MediaSource? {
        // Returns null when the word is missing or its display pronunciation is blank.
        return words[id]?.wordDisplayPron?.takeIf { it.isNotBlank() }?.let {
            CharLessonModel.getPronResource(it, "char_lesson")
        }
    }

    override fun playAudio(uid: String) {
        // do nothing
    }

    override fun onAnswer(uid: String, answer: Int) {
        submitAnswer(uid, answer)
    }

    fun buildDistractors(
        word: Word,
    ): List<String> {
        // On duplicate uids the extra pool's entry wins, because the right side of a map plus
        // replaces the left.
        val wordArray = if (words.size <= 3) (words + extraWords).values else words.values
        val distractors = wordArray.filter {
            it.Id != word.Id && when (mode) {
                2 -> it.Pron != word.Pron
                3 -> it.Trans != word.Trans
                else -> true
            }
        }.shuffled(NumberUtils.getRandomSeed())
        // Candidates with the same text length as the target are preferred.
        val tempDistractors = distractors.filter {
            it.Txt.length == word.Txt.length
        }.shuffled(NumberUtils.getRandomSeed())

        // If exactly one same-length candidate A exists, the result is one other candidate B plus
        // A, giving [B, A]; with none, the first two general candidates are used. Small pools can
        // yield fewer than two, e.g. a two-word lesson with no extras gives one.
        val finalDisWords: List<Word> = if (tempDistractors.isNotEmpty()) {
            if (tempDistractors.size >= 2) {
                tempDistractors.take(2)
            } else {
                val firstWord = tempDistractors.take(1).firstOrNull()
                val otherWords = distractors.filter { it.Id != firstWord?.Id }
                firstWord?.let { otherWords.take(1).toMutableList() + it }
                    ?: otherWords.take(2).toMutableList()
            }
        } else {
            distractors.take(2).toMutableList()
        }

        // Mode 2 shows the separated pinyin; every other mode shows the character text.
        return finalDisWords.map {
            if (mode == 2) {
                it.sepPinyin
            }  else {
                it.Txt
            }
        }
    }
}
