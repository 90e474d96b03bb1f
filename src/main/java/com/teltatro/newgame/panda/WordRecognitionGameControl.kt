/*
 * Runs one word-recognition game session and keeps its score, combo, difficulty and results. The
 * constructor picks a question provider and a difficulty rule by mode: modes 0 and 1 use one rule,
 * and other modes use combo bounds derived from the learned item count. loadNextQuestion pulls a
 * question and builds its options; setAnswerResult then updates the shared counters (currentScore,
 * combo, currentCorrectNum, increaseLevel, recordMap) that the time limit, pass state and result
 * builder read. setAnswerResult dereferences currentQuestion with !!, so loadNextQuestion must
 * have produced a question first.
 */
package com.teltatro.newgame.panda

import android.content.Context
import com.teltatro.MainApplication
import com.teltatro.charlesson.CharLessonManager
import com.teltatro.data.bean.unproguard.IdStateRecord
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionResult
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.game.control.BaseGameControl
import com.teltatro.newgame.GameManager
import com.teltatro.utils.CourseSession
import progress.NodeProgress
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class WordRecognitionGameControl(mContext: Context, val mode: Int, val nodeId: String) :
    BaseGameControl(mContext) {

    var currentQuestion: WordRecognitionQuestion? = null
        private set

    private var started: Boolean = false
    var options: List<String>? = null
        private set

    private val questionProvider: PandaQuestionAlgorithm
    var combo: Int = 0
    var currentCorrectNum: Int = 0
    var currentScore: Int = 0
    /**
     * Starting level for the level-based rule: 5 in mode 0 and 1 otherwise. It is added to
     * increaseLevel.
     */
    private var baseLevel: Int = 1
    var currentStar: Int = 3
    /**
     * Combo bounds for the distractor count in modes 2 and 3, set in init from learnedKPNum.
     */
    var lMin = 0
    var lMax = 0
    /**
     * Number of distractors added to each question's options: 1 or 2.
     */
    var currentDistrctorSize = 1
    var increaseLevel = 0

    var learnedKPNum = 0
    var cid: String = CourseSession.getCurrentCourseId()
    var totalQuestionNum = DEFAULT_QUESTION_COUNT
    val quesionResult = WordRecognitionResult()
    var currentBestScore = 0
    var createNewBestScore = false
    /**
     * Correctness of the first answer given to each question Uid in modes 2 and 3; later answers
     * to the same Uid do not overwrite it.
     */
    var recordMap = mutableMapOf<String, Boolean>()

    val questionMap = LinkedHashMap<String, WordRecognitionQuestion>()

    init {
        cid = CourseSession.getCurrentCourseId()
        if (mode in listOf(0, 1)) {
            questionProvider = PandaAlgorithm(nodeId)
            currentBestScore = GameManager.getNodeCombo(cid, "recognition", nodeId)
        } else {
            questionProvider = PandaAlgorithmForCharLesson(nodeId)
            currentBestScore = UserRepository().getScore(nodeId, mode)
            learnedKPNum = CharLessonManager.getNonSrsIds(nodeId).size
            // min = round(2·n^(1/3)) and max = round(2·√n); for example n = 27 gives min 6 and max
            // round(10.39) = 10.
            val min = (2 * (learnedKPNum.toDouble().pow((1.0f / 3.0f).toDouble()))).roundToInt()
            val max = (2 * (learnedKPNum.toDouble().pow(1.0 / 2.0))).roundToInt()
            // When the two values are equal, lMin becomes one more than lMax, so
            // updateDistractorSize never reaches its random branch. For example, n = 1 gives 2 and
            // 2, so lMin = 3 and lMax = 2: a combo of 0–2 gives 1 distractor and 3 or more gives
            // 2.
            if (min == max) {
                lMin = min + 1
                lMax = min
            } else {
                lMin = min
                lMax = max
            }
        }

        started = false
        baseLevel = if (mode == 0) 5 else 1
        increaseLevel = 0
        // Runs last because it reads mode, lMin/lMax and baseLevel, which are all set above.
        updateDistractorSize()
    }

    /**
     * Modes 2 and 3 use combo: below lMin gives 1, at or above lMax gives 2, and in between gives
     * 1 or 2 at random. Mode 0 uses score: 0–30 gives 1. Other modes use baseLevel +
     * increaseLevel: 0–4 gives 1. For example, in mode 1 eight correct answers make the level 1 +
     * 4 = 5, which gives 2 distractors.
     */
    private fun updateDistractorSize() {
        if (mode in listOf(3, 2)) {
            if (combo < lMin) {
                currentDistrctorSize = 1
            } else if (combo >= lMax) {
                currentDistrctorSize = 2
            } else {
                currentDistrctorSize = (1..2).random()
            }
        } else if (mode == 0) {
            if (currentScore in 0..30) {
                currentDistrctorSize = 1
            } else {
                currentDistrctorSize = 2
            }
        } else {
            val level = baseLevel + increaseLevel
            if (level in 0..4) {
                currentDistrctorSize = 1
            } else {
                currentDistrctorSize = 2
            }
        }
    }

    /**
     * 0 means correct and any other value counts as wrong. The per-Uid result in quesionResult is
     * overwritten on each answer.
     */
    fun setAnswerResult(answerResult: Int) {
        quesionResult.ansStateResults[currentQuestion!!.Uid] = answerResult
        quesionResult.questionNumber++
        if (answerResult == 0) {

            ++currentCorrectNum
            // Every two correct answers raise the level by one; for example, 5 correct gives 2.
            increaseLevel = currentCorrectNum / 2
            // Runs before combo and currentScore are incremented below, so modes 0, 2 and 3 pick
            // the next distractor count from the values before this answer.
            updateDistractorSize()
            currentQuestion?.run { this.Uid }?.let { questionProvider.playAudio(it) }
            // Mode 1 keeps no score or combo; its progress is currentCorrectNum and the star
            // count.
            if (mode in listOf(0, 2, 3)) {
                currentScore++
                combo++
                if (currentScore > currentBestScore) {
                    createNewBestScore = true
                }
            }
        } else {
            combo = 0

        }
        if (mode in listOf(3, 2)) {
            currentQuestion?.let { q ->
                if (recordMap[q.Uid] == null) {
                    recordMap[q.Uid] = (answerResult == 0)
                }
                if (answerResult != 0) {
                    // Wrong answers are reported to the provider with the fixed value 3.
                    questionProvider.onAnswer(q.Uid, 3)
                }
            }
        }
    }

    fun setAnswerTime(answerTime: Int) {
        quesionResult.answerTime = answerTime
    }

    /**
     * Mode 1 returns stars 1–3 as they are and 0 otherwise. Mode 0 returns 4 for a new best with a
     * score of at least 15, 5 for at least 15, and 6 below that. Modes 2 and 3 return 4 for a new
     * best, 0 for a zero score, and 5 otherwise. Any other mode returns 6.
     */
    fun getGamePassState(): Int {
        if (mode == 1) {
            return when (currentStar) {
                1 -> 1
                2 -> 2
                3 -> 3
                else -> 0
            }
        } else if (mode == 0) {
            if (createNewBestScore && currentScore >= 15) {
                return 4
            } else if (currentScore >= 15) {
                return 5
            } else {
                return 6
            }
        } else if (mode in listOf(3, 2)) {
            if (createNewBestScore) {
                return 4
            } else if (currentScore == 0) {
                return 0
            } else {
                return 5
            }
        }
        return 6
    }

    fun buildGameResult(reason: Int): LessonSummary? {
        if (mode in listOf(3, 2)) {
            val score = currentScore
            val userDataStore = UserLearningDataStore(MainApplication.getContext())
            // Read before recordDailyGoalProgress adds this game's score, so the summary holds the
            // value from before the game.
            val currentDailyXp = userDataStore.currentDailyGoal.xp
            val gameXp = userDataStore.recordDailyGoalProgress(score)
            val totalXp = userDataStore.defaultXp


            // The book score is stored only when the reason is 4.
            if (reason == 4) {
                UserRepository().saveBookScore(nodeId, mode, currentScore)
            }

            val correctRecords = mutableListOf<IdStateRecord>()
            val errorRecords = mutableListOf<IdStateRecord>()
            for (item in recordMap.entries) {
                if (item.value) {
                    correctRecords.add(IdStateRecord(item.key, item.value))
                } else {
                    errorRecords.add(IdStateRecord(item.key, item.value))
                }

            }

            // Wrong records come first in the combined list, followed by correct ones.
            return LessonSummary(
                currentDailyXp,
                currentScore,
                0,
                gameXp,
                totalXp,
                0,
                errorRecords + correctRecords
            )
        }

        // Reasons 0 and 6 return before the best-score save, so no combo is stored for them.
        if (reason in listOf(0, 6)) {
            return null
        }

        if (createNewBestScore) {
            GameManager.saveCombo(cid, "recognition", nodeId, currentScore)
            GameManager.progressUpdatedEvent.postValue(0)
        }

        // Reasons 4 and 5 pass the score, with the flag true only for 4; reasons 1–3 pass that
        // star count.
        when (reason) {
            5 -> {
                return GameManager.buildRewardInfo(0, currentScore, false)
            }

            4 -> {
                return GameManager.buildRewardInfo(0, currentScore, true)
            }

            3 -> {
                return GameManager.buildRewardInfo(1, 3, false)
            }

            2 -> {
                return GameManager.buildRewardInfo(1, 2, false)
            }

            1 -> {
                return GameManager.buildRewardInfo(1, 1, false)
            }

            else -> {

            }
        }
        return null
    }

    fun isFinished(): Boolean {
        // Only mode 1 ends by count: 12 correct answers. Wrong answers do not count toward it.
        return mode == 1 && currentCorrectNum >= DEFAULT_QUESTION_COUNT
    }

    fun loadNextQuestion() {
        currentQuestion = questionProvider.getNextQuestion()
        currentQuestion?.run {
            if (questionMap[Uid] == null) {
                questionMap[Uid] = this
            }
            // Modes 0–2 show the answer as pinyin and other modes as text.
            options = if (mode in listOf(0, 1, 2)) {
                WordRecognitionHelper.buildOptions(this, currentDistrctorSize, true)
            } else {
                WordRecognitionHelper.buildOptions(this, currentDistrctorSize, false)
            }
        } ?: run {
            // No question leaves an empty option list.
            options = emptyList()
        }
    }

    fun getQuestionTimeLimitInMilliSecondByGameLevel(): Long {
        if (mode in listOf(3, 2)) {
            // The bonus is 0.5·combo³ once combo reaches 2. For example, with combo 4, score 10
            // and 20 learned items: 7000 − 1750 − 32 = 5218 ms, with a floor of 3500.
            val bonusCost = if (combo > 1) {
                combo * 0.5f * combo * combo
            } else {
                0f
            }
            var diff = 7000f
            diff = diff - 3500.0f * (currentScore) / learnedKPNum
            diff = diff - bonusCost
            if (diff <= 3500f) {
                diff = 3500f
            }
            return diff.roundToLong()
        }

        if (mode == 0) {
            // The limit is piecewise linear in score: 20 gives 4600, 21 gives 3550, 40 gives 2600
            // and 41 gives 3190. Scores above 100 or below 0 get 3000.
            return when (currentScore) {
                in 0..20 -> {
                    (6000 - currentScore * 70).toLong()
                }

                in 21..40 -> {
                    (4600 - currentScore * 50).toLong()
                }

                in 41..100 -> {
                    (3600 - currentScore * 10).toLong()
                }

                else -> {
                    3000
                }
            }
        }

        // In mode 1 the level starts at 1 (7000 ms), and each two correct answers step it down; a
        // level of 6 or more gives 3000.
        return when (baseLevel + increaseLevel) {
            1 -> 7000
            2 -> 6000
            3 -> 5000
            4 -> 4500
            5 -> 4000
            else -> 3000
        }
    }

    fun getCurrentQuestionAudio(): MediaSource? {
        return currentQuestion?.Uid?.let { questionProvider.getAudioResource(it) }
    }

    fun getNextBatch(): List<MediaSource> {
        return questionProvider.getPendingAudioResources()
    }

    fun getNextBatchAudioResources(): List<MediaSource> {
        return questionProvider.getNextBatchAudioResources()
    }

    fun setNextBatchListener(listener: (List<MediaSource>) -> Unit) {
        questionProvider.onNextBatchChanged = listener
    }

    /**
     * Loads the stored progress, or a fresh record with 0 stars, and saves only when currentStar
     * is higher, so stars never drop. It returns true only when it saved.
     */
    fun updateStarIfHigher(): Boolean {
        var g = UserRepository().findGameProgress(cid, "recognition", nodeId)
        if (g == null)
            g = NodeProgress(nodeId, 0, null)
        val state = g.star
        if (state < currentStar) {
            g.star = currentStar
            UserRepository().saveGameProgress(cid, "recognition", nodeId, g)
            UserLearningDataStore(context).touchUpdateTime(
                "game2",
                courseId
            )
            GameManager.progressUpdatedEvent.postValue(0)
            return true
        }
        return false
    }

    companion object {
        /**
         * The correct-answer target for mode 1 and the starting totalQuestionNum.
         */
        private const val DEFAULT_QUESTION_COUNT = 12
        private const val TIME_LIMIT_7000 = 7000L
        private const val TIME_LIMIT_6000 = 6000L
        private const val TIME_LIMIT_5000 = 5000L
        private const val TIME_LIMIT_4500 = 4500L
        private const val TIME_LIMIT_4000 = 4000L
        private const val TIME_LIMIT_3000 = 3000L
    }
}
