/*
 * Runs a timed matching game: questions wait in pendingQuestions and move on screen into
 * showingQuestions through initQuestions and placeQuestion. onAnswered then scores them and
 * retunes the difficulty. After initQuestions, startPolling runs a looping 50 ms poll that works
 * with scheduleNextQuestion and its one-shot optionTimer. Together they pick a random on-screen
 * question that has no option yet and give it either a distractor word from wordPool or its right
 * answer. Mode 0 is endless: it refills the queue and scores by currentScore against a stored
 * best. Mode 1 plays one fixed queue and gains a level for every two correct answers, and at the
 * end getGamePassState yields a code that getFinishResult and saveStarProgress turn into rewards
 * and saved progress.
 */
package com.teltatro.newgame.matching

import progress.NodeProgress
import android.content.Context
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.common.Word
import com.teltatro.data.bean.unproguard.game.matching.MatchingAnswer
import com.teltatro.data.bean.unproguard.game.matching.MatchingPicture
import com.teltatro.data.bean.unproguard.game.matching.MatchingResult
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.game.control.BaseGameControl
import com.teltatro.game.utils.MillisCountDownTimer
import com.teltatro.newgame.GameManager
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.common.NumberUtils
import java.util.Collections
import java.util.Random

/**
 * Mode 0 is scored by currentScore, mode 1 by stars.
 */
class MatchingGameControl(context: Context, val mode: Int, val nodeId: String) :
    BaseGameControl(context) {

    /**
     * Receives a question that has just been given an option, or null while no unanswered question
     * is showing. The timers go on: every question showing may be mid-reveal with more still to
     * be placed, and the screen cancels them itself when the game ends.
     */
    interface QuestionListener {
        fun onQuestionPicked(state: QuestionState?)
    }

    /**
     * Lower and upper bounds on how many showing questions may show an option at once;
     * updateThresholds sets them from score or level, and updateOptionDelay compares the current
     * count against them.
     */
    private var minAnimatingQuestions = 1
    private var maxAnimatingQuestions = 2
    /**
     * When true, the next option waits for optionTimer, optionDelayMillis long; while false, every
     * poll tick asks scheduleNextQuestion to decide again.
     */
    private var optionDelayed = false
    private var optionDelayMillis = 0L
    /**
     * Questions waiting to go on screen, taken from the front; placeQuestion can push a question
     * back onto the end.
     */
    private var pendingQuestions: ArrayList<QuestionState>
    /**
     * Every word the algorithm knows, filled by initQuestions; pickDistractorWord draws
     * distractors from a copy of it.
     */
    private var wordPool: ArrayList<Word>
    var cid: String = ""
    /**
     * Questions currently on screen, each tagged with its uiPosition; getRandomQuestionForOption
     * shuffles this list in place, so its order carries no meaning.
     */
    var showingQuestions: MutableList<QuestionState> = arrayListOf()
        private set
    /**
     * One-shot timer that shows the next option after a delay, while pollTimer is the repeating
     * check that runs for the whole game.
     */
    private var optionTimer: MillisCountDownTimer? = null
    private var pollTimer: MillisCountDownTimer? = null

    /**
     * Set once the last remaining question has had randomizeSequence(2) applied, so that call is
     * made only once; a wrong answer clears it.
     */
    private var forcedRightOption = false

    /**
     * Number of distractors shown in a row across all questions; showing a right option resets it
     * to zero.
     */
    private var wrongStreak = 0

    companion object {
        private const val QUESTION_POOL_SIZE = 12
        /**
         * Mode 1 time limits per level in milliseconds: 6500, 6110, 5720, 5460, and 5200 for level
         * 5 and above.
         */
        private const val TIME_LIMIT_LEVEL_1 = 6500L
        private const val TIME_LIMIT_LEVEL_2 = 6100L + 10
        private const val TIME_LIMIT_LEVEL_3 = 5700L + 20
        private const val TIME_LIMIT_LEVEL_4 = 5400L + 60
        private const val TIME_LIMIT_LEVEL_5 = 5200L

        /**
         * Inclusive [min, max] millisecond ranges for the random option delay, indexed by level
         * minus one; levels 5 and up share the last range.
         */
        private val DELAY_RANGES = arrayOf(
            intArrayOf(3000, 5500),
            intArrayOf(2500, 5000),
            intArrayOf(2500, 4500),
            intArrayOf(2000, 3500),
            intArrayOf(1000, 2500)
        )
    }

    private var questionListener: QuestionListener? = null
    /**
     * Kept equal to currentCorrectNum / 2 by onAnswered and added to baseLevel to give the level
     * used for thresholds, delays and time limits.
     */
    var increaseLevel = 0
    var currentBestScore = 0
    var currentScore = 0
    var currentCorrectNum = 0
    val gameAlgorithm: MatchingAlgorithm
    private var startCount = 0
    /**
     * Questions in a round; getNormalScore subtracts the ones still showing or queued from it.
     */
    var totalQuestionNum = QUESTION_POOL_SIZE

    var currentStar = 3
    var createNewBestScore = false
    private var baseLevel = 1

    /**
     * 游戏结果记录类
     */
    val gameResult: MatchingResult?

    init {
        gameAlgorithm = MatchingAlgorithm(nodeId)
        pendingQuestions = ArrayList()
        wordPool = ArrayList()
        showingQuestions = ArrayList()
        currentStar = 3
        baseLevel = 1
        totalQuestionNum = QUESTION_POOL_SIZE
        cid = CourseUtils.getCurrentCourseId()
        cid = CourseUtils.getCurrentCourseId()
        gameResult = MatchingResult()
        minAnimatingQuestions = 1
        maxAnimatingQuestions = 2
        // Mode 0 starts at level 5, so its option delay always uses the last range, while its
        // thresholds and time limit follow currentScore instead of the level.
        baseLevel = if (mode == 0) 5 else 1
        increaseLevel = 0
        // Stored best mode 0 score for this node; onAnswered compares currentScore against it to
        // set createNewBestScore.
        currentBestScore = GameManager.getNodeCombo(cid, "matching", nodeId)
        // Runs after baseLevel and increaseLevel are set because mode 1 thresholds read them; with
        // a score of 0, mode 0 starts at 2 and 2.
        updateThresholds()
    }

    /**
     * Counts showing questions whose isAnswered() is true, that is, those currently showing an
     * option; returns 0 on an empty list.
     */
    fun getAnimatingQuestionSize(): Int {
        var count = 0
        if (CollectionUtils.isNotEmptyCollection(showingQuestions)) {
            for (state in showingQuestions) {
                if (state.isAnswered()) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * Decides whether to wait, and how long, before the next option. With every showing question
     * already holding an option it stops; below the minimum it asks for one at 0 ms; at the
     * maximum it stops; otherwise it waits a random getOptionShowingDelay(). Example, mode 1 level
     * 1 (min 1, max 2): 0 options showing gives 0 ms, 1 gives 3000 to 5500 ms, and 2 gives no new
     * option.
     */
    private fun updateOptionDelay() {
        if (isAllAnswered()) {
            this.optionDelayed = false
            return
        }

        val curSize = getAnimatingQuestionSize()

        if (curSize < minAnimatingQuestions) {
            if (isAllAnswered()) {
                this.optionDelayed = false
            } else {
                this.optionDelayed = true
                this.optionDelayMillis = 0
            }

        } else if (curSize == maxAnimatingQuestions) {
            // Full: nothing is scheduled until onAnswered removes a question holding an option and
            // the count drops.
            this.optionDelayed = false
        } else {
            // Also reached when the count is above the maximum, for example after a mode 0 score
            // falls from 31 to 30 and the thresholds drop from 3 to 2.
            this.optionDelayed = true
            this.optionDelayMillis = getOptionShowingDelay()
        }

    }

    /**
     * Mode 0 uses currentScore: 0 to 30 gives 2 and 2, and above that 3 and 3. Mode 1 uses the
     * level: 1 gives 1 and 2, 2 and 3 give 2 and 2, and 4 or above gives 3 and 3. For example, 5
     * correct answers give level 1 + 5 / 2 = 3.
     */
    private fun updateThresholds() {
        if (mode == 0) {
            when (currentScore) {
                in 0..30 -> {
                    minAnimatingQuestions = 2
                    maxAnimatingQuestions = 2
                }
                else -> {
                    minAnimatingQuestions = 3
                    maxAnimatingQuestions = 3
                }
            }
        } else {
            when (baseLevel + increaseLevel) {
                1 -> {
                    minAnimatingQuestions = 1
                    maxAnimatingQuestions = 2
                }
                2 -> {
                    minAnimatingQuestions = 2
                    maxAnimatingQuestions = 2
                }
                3 -> {
                    minAnimatingQuestions = 2
                    maxAnimatingQuestions = 2
                }
                4 -> {
                    minAnimatingQuestions = 3
                    maxAnimatingQuestions = 3
                }
                else -> {
                    minAnimatingQuestions = 3
                    maxAnimatingQuestions = 3
                }
            }
        }
    }

    /**
     * Shows word as a distractor on state. The exception is mode 1 below level 3 after two
     * distractors in a row, where the right option is shown instead, so at levels 1 and 2 no more
     * than two distractors appear back to back.
     */
    fun applyDistractor(state: QuestionState, word: Word) {
        val level = baseLevel + increaseLevel
        if (mode == 1 && level < 3 && wrongStreak >= 2) {
            setQuestionRightOption(state)
            return
        }
        wrongStreak++
        state.showDistractor(word)
    }

    fun incrementQuestionNumber() {
        gameResult?.let {
            it.questionNumber = it.questionNumber + 1
        }
    }

    /**
     * Starts the poll once; later calls do nothing until cancelTimers clears pollTimer. Call it
     * after initQuestions so there are showing questions and a word pool.
     */
    fun startPolling(listener: QuestionListener?) {
        if (pollTimer == null) {
            questionListener = listener
            // Ticks every 50 ms over 1000 ms and restarts itself on finish, so it keeps polling
            // until cancelled.
            pollTimer = object : MillisCountDownTimer(1000, 50) {

                override fun onFinish() {
                    pollTimer?.start()
                }

                override fun onTick(millisUntilFinished: Long) {
                    // Not delayed: let the scheduler decide on the next option.
                    if (!optionDelayed) {
                        // Recomputes the delay; when it comes out delayed, optionTimer starts and
                        // optionDelayed stays true, which stops these calls until the count falls
                        // below the minimum.
                        scheduleNextQuestion(listener)
                    } else {
                        // Too few questions are showing an option: pick one right away.
                        if (getAnimatingQuestionSize() < minAnimatingQuestions) {
                            // Cancels the pending delayed pick, since this tick makes the pick
                            // itself.
                            optionTimer?.cancel()
                            optionTimer = null

                            if (isAllAnswered()) {
                                this@MatchingGameControl.optionDelayed = false
                                return
                            } else {
                                this@MatchingGameControl.optionDelayed = true
                                this@MatchingGameControl.optionDelayMillis = 0

                                // Find a random question that is not showing an option yet.
                                val state = getRandomQuestionForOption()
                                if (state != null) {
                                    // Only last question case.
                                    if (isLastQuestion() && !forcedRightOption) {
                                        // The last remaining question gets randomizeSequence(2)
                                        // once; forcedRightOption stops it from being redone on
                                        // every pick until a wrong answer clears it.
                                        state.randomizeSequence(2)
                                        forcedRightOption = true
                                    }

                                    // If there are distractors left use em up.
                                    if ((state.historyOptionNum) < state.answerSequenceIndex) {
                                        // While the question has shown fewer options than its
                                        // answerSequenceIndex it gets a distractor; with no
                                        // distractor word available, the right option is shown
                                        // early.
                                        val w = pickDistractorWord(state)
                                        if (w != null) {
                                            applyDistractor(state, w)
                                        } else {
                                            setQuestionRightOption(state)
                                        }
                                    } else {
                                        // Out of distractors. Show the right option if not already.
                                        if (isAnswerShowing(state)) {
                                            // The right option is already showing elsewhere: use a distractor.
                                            val w = pickDistractorWord(state)
                                            if (w != null) {
                                                applyDistractor(state, w)
                                            } else {
                                                setQuestionRightOption(state)
                                            }

                                        } else {
                                            setQuestionRightOption(state)
                                        }
                                    }
                                    // Notifies the screen, then chains scheduleNextQuestion so the
                                    // next pick is timed from this one.
                                    listener?.onQuestionPicked(state)
                                    scheduleNextQuestion(listener)
                                } else {
                                    // Reached only when showingQuestions is empty, since the
                                    // all-answered case already returned.
                                    listener?.onQuestionPicked(null)
                                }
                            }
                        }
                    }
                }
            }
            pollTimer?.start()
        }
    }

    /**
     * Saves currentStar for this node only if it beats the stored star count, which counts as 0
     * when nothing is stored; returns true only when it saved and posted the progress event.
     */
    fun saveStarProgress(): Boolean {
        var progress = UserRepository().findGameProgress(cid, "matching", nodeId)
        if (progress == null) {
            progress = NodeProgress(nodeId, 0, null)
        }
        if (progress.star < currentStar) {
            progress.star = currentStar
            UserRepository().saveGameProgress(cid, "matching", nodeId, progress)
            UserLearningDataStore(context).touchUpdateTime("game2", courseId)
            GameManager.progressUpdatedEvent.postValue(0)
            return true
        } else {
            return false
        }
    }

    /**
     * Turns a code from getGamePassState into a reward. Codes 0 and 6 return null before anything
     * is saved. Otherwise a new mode 0 best is saved first; 4 and 5 give a score reward, with 4
     * setting the flag, and 1 to 3 give a reward for that many stars.
     */
    fun getFinishResult(resultCode: Int): LessonSummary? {
        if (listOf(0, 6)
                .contains(resultCode)
        ) {
            return null
        }
        if (createNewBestScore) {
            GameManager.saveCombo(cid, "matching", nodeId, currentScore)
            GameManager.progressUpdatedEvent.postValue(0)
        }
        return when (resultCode) {
            5 -> {
                GameManager.buildRewardInfo(0, currentScore, false)
            }
            4 -> {
                GameManager.buildRewardInfo(0, currentScore, true)
            }
            1 -> {
                GameManager.buildRewardInfo(1, 1, false)
            }
            2 -> {
                GameManager.buildRewardInfo(1, 2, false)
            }
            3 -> {
                GameManager.buildRewardInfo(1, 3, false)
            }
            else -> null
        }
    }

    /**
     * In mode 0 a score of 15 or more passes, giving 4 when it also beats the stored best and 5
     * otherwise, while a lower score gives 6. Mode 1 returns currentStar when it is 1 to 3, and 0
     * otherwise. Any other mode gives 6.
     */
    fun getGamePassState(): Int {
        when (mode) {
            0 -> {
                return when {
                    createNewBestScore && currentScore >= 15 -> {
                        4
                    }
                    currentScore >= 15 -> {
                        5
                    }
                    else -> {
                        6
                    }
                }
            }
            1 -> {
                when (currentStar) {
                    1 -> {
                        return 1
                    }
                    2 -> {
                        return 2
                    }
                    3 -> {
                        return 3
                    }
                    else -> return 0
                }
            }
            else -> return 6
        }
    }

    /**
     * Counts the questions that have left both lists through onAnswered; for example, 12 total
     * with 3 showing and 5 pending gives 4. The result is clamped at 0 in case the lists together
     * exceed totalQuestionNum.
     */
    fun getNormalScore(): Int {
        return Math.max(0, totalQuestionNum - showingQuestions.size - pendingQuestions.size)
    }

    /**
     * Draws a random delay from the level's range with both ends included; at level 1,
     * nextInt(2501) + 3000 gives 3000 to 5500 ms.
     */
    fun getOptionShowingDelay(): Long {
        val range: IntArray
        when (baseLevel + increaseLevel) {
            1 -> {
                range = DELAY_RANGES[0]
            }
            2 -> {
                range = DELAY_RANGES[1]
            }
            3 -> {
                range = DELAY_RANGES[2]
            }
            4 -> {
                range = DELAY_RANGES[3]
            }
            // All other cases.
            else -> {
                range = DELAY_RANGES[4]
            }
        }

        val random = Random()
        val d = random.nextInt(range[1] - range[0] + 1) + range[0]
        return d.toLong()
    }

    /**
     * Mode 0 shortens the limit as currentScore rises: a score of 10 gives 5000 - 400 = 4600, 30
     * gives 4200 - 600 = 3600, and 60 gives 3800 - 600 = 3200, while scores above 100 fall through
     * to 3200. Mode 1 uses the fixed per-level constants.
     */
    fun getQuestionTimeLimitMillis(): Long {
        if (mode == 0) {
            when (currentScore) {
                in 0..20 -> return (5000 - currentScore * 40).toLong()
                in 21..40 -> return (4200 - currentScore * 20).toLong()
                in 41..100 -> return (3800 - currentScore * 10).toLong()
            }
            return 3200L
        }
        return when (baseLevel + increaseLevel) {
            1 -> TIME_LIMIT_LEVEL_1
            2 -> TIME_LIMIT_LEVEL_2
            3 -> TIME_LIMIT_LEVEL_3
            4 -> TIME_LIMIT_LEVEL_4
            // All other cases
            else -> TIME_LIMIT_LEVEL_5
        }
    }

    /**
     * Shuffles showingQuestions in place and returns the first question without an option, or null
     * when every one has an option or the list is empty.
     */
    fun getRandomQuestionForOption(): QuestionState? {
        if (CollectionUtils.isNotEmptyCollection(showingQuestions)) {
            Collections.shuffle(showingQuestions, NumberUtils.getRandomSeed())
            // Returns the first question that is not showing an option.
            for (s in showingQuestions) {
                if (!s.isAnswered()) {
                    return s
                }
            }
        }
        return null
    }

    /**
     * Cancels and clears both timers; clearing pollTimer lets startPolling set up a new poll
     * later.
     */
    fun cancelTimers() {
        pollTimer?.let {
            it.cancel()
            pollTimer = null
        }
        optionTimer?.let {
            it.cancel()
            optionTimer = null
        }
    }

    /**
     * Looks a question up by uiPosition rather than by list index, because the list gets
     * reshuffled; returns null if none matches.
     */
    fun findQuestionByPosition(position: Int): QuestionState? {
        if (CollectionUtils.isNotEmptyCollection(showingQuestions)) {
            for (s in showingQuestions) {
                if (s.uiPosition == position) {
                    return s
                }
            }
        }
        return null
    }

    /**
     * Re-evaluates optionDelayed and, when delayed, starts a one-shot optionTimer for
     * optionDelayMillis; when not delayed it does nothing and the poll calls again on its next
     * tick.
     */
    fun scheduleNextQuestion(listener: QuestionListener?) {
        updateOptionDelay()
        if (optionDelayed) {
            optionTimer = object : MillisCountDownTimer(optionDelayMillis, 50) {

                // When the delay ends, it makes the same choice as the poll's immediate pick: a
                // distractor while the sequence calls for one or while the right word already
                // shows elsewhere, and the right option otherwise. It then chains the next
                // schedule.
                override fun onFinish() {
                    if (isAllAnswered()) {
                        this@MatchingGameControl.optionDelayed = false
                        return
                    }
                    val state = getRandomQuestionForOption()
                    if (state != null) {
                        // Only last question case.
                        if (isLastQuestion() && !forcedRightOption) {
                            state.randomizeSequence(2)
                            forcedRightOption = true
                        }

                        if ((state.historyOptionNum) < state.answerSequenceIndex) {
                            val w = pickDistractorWord(state)
                            if (w != null) {
                                applyDistractor(state, w)
                            } else {
                                setQuestionRightOption(state)
                            }
                        } else {
                            if (isAnswerShowing(state)) {
                                val w = pickDistractorWord(state)
                                if (w != null) {
                                    applyDistractor(state, w)
                                } else {
                                    setQuestionRightOption(state)
                                }
                            } else {
                                setQuestionRightOption(state)
                            }
                        }
                        listener?.onQuestionPicked(state)
                        scheduleNextQuestion(listener)
                    } else {
                        listener?.onQuestionPicked(null)
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                }
            }
            optionTimer?.start()
        }
    }

    /**
     * Puts a question into the given screen slot. A non-null state is first queued at the back, so
     * it comes round again later. Mode 1 takes the head of the queue and returns null once it is
     * empty, while mode 0 refills an empty queue first. The placed question gets questionState 1
     * and joins showingQuestions.
     */
    fun placeQuestion(position: Int, state: QuestionState?): QuestionState? {
        if (state != null) {
            pendingQuestions.add(state)
        }
        when (mode) {
            1 -> {
                if (CollectionUtils.isNotEmptyCollection(pendingQuestions)) {
                    val s = pendingQuestions.removeAt(0)
                    s.uiPosition = position
                    s.questionState = 1
                    showingQuestions.add(s)
                    return s
                } else {
                    return null
                }
            }
            else -> {
                if (pendingQuestions.isEmpty()) {
                    refillPendingQuestions()
                }
                val s = pendingQuestions.removeAt(0)
                s.uiPosition = position
                s.questionState = 1
                showingQuestions.add(s)
                return s
            }
        }
    }

    /**
     * Starts from a copy of wordPool and drops the right answer, every option now on screen, and
     * one word per conflicting pronunciation id, each removal taking the first match. A random
     * survivor is returned; if none is left, it reuses a random word from wrongHistory, and with
     * neither it returns null, which callers answer by showing the right option.
     */
    fun pickDistractorWord(state: QuestionState): Word? {
        val cloneList = ArrayList<Word>()
        cloneList.addAll(wordPool)

        // Remove right answer from list.
        var index = MatchingHelper.indexOfWord(cloneList, state.question.Answer)
        if (index != -1) {
            cloneList.removeAt(index)
        }

        // Remove other active words from list.
        if (!showingQuestions.isEmpty()) {
            for (s2 in showingQuestions) {
                if (s2.isAnswered()) {
                    index = MatchingHelper.indexOfWord(cloneList, s2.showingOption)
                    if (index != -1) {
                        cloneList.removeAt(index)
                    }
                }
            }
        }

        // Remove conflicting words from list.
        if (CollectionUtils.isNotEmptyCollection(state.question.Conflicts)) {
            for (id in state.question.Conflicts) {
                index = MatchingHelper.indexOfPron(cloneList, id)
                if (index != -1) {
                    cloneList.removeAt(index)
                }
            }
        }

        return when {
            CollectionUtils.isNotEmptyCollection(cloneList) -> {
                Collections.shuffle(cloneList, NumberUtils.getRandomSeed())
                cloneList[0]
            }
            CollectionUtils.isNotEmptyCollection(state.wrongHistory) -> {
                val i = Random().nextInt(state.wrongHistory.size)
                state.wrongHistory[i]
            }
            else -> {
                null
            }
        }
    }

    /**
     * Resets both lists, fills the queue, then moves the first min(count, queued) questions on
     * screen into slots 0 to n-1, so count 4 leaves 4 showing and 8 queued. It also loads
     * wordPool, so it has to run before any option is picked.
     */
    fun initQuestions(count: Int) {
        startCount = count
        pendingQuestions = ArrayList()
        showingQuestions = ArrayList()
        refillPendingQuestions()
        val floor = Math.min(count, pendingQuestions.size)
        for (i in 0 until floor) {
            val s = pendingQuestions.removeAt(0)
            s.questionState = 1
            s.uiPosition = i
            showingQuestions.add(s)
        }
        wordPool.addAll(gameAlgorithm.resourceMap.values)
    }

    /**
     * Tops the queue up until queued plus showing reaches QUESTION_POOL_SIZE, so 3 showing gives 9
     * queued. It skips nulls and questions whose answer is already on screen and keeps asking the
     * algorithm until enough are found.
     */
    fun refillPendingQuestions() {
        val answerIds = ArrayList<String>()
        for (s in showingQuestions) {
            answerIds.add(s.question.Answer.Id)
        }
        val poolSize = QUESTION_POOL_SIZE - answerIds.size
        // Skip questions whose answer is already on screen.
        while (pendingQuestions.size < poolSize) {
            val q: MatchingPicture? = gameAlgorithm.getNextQuestion()
            if (q != null && !answerIds.contains(q.Answer.Id)) {
                pendingQuestions.add(QuestionState(q))
            }
        }
    }

    fun setAnswerTime(answerTime: Int) {
        gameResult!!.answerTime = answerTime
    }

    /**
     * Shows the right answer on state and ends the distractor streak that applyDistractor checks.
     */
    fun setQuestionRightOption(state: QuestionState) {
        wrongStreak = 0
        state.showAnswer()
    }

    /**
     * True only when no question is showing or queued.
     */
    fun isFinished(): Boolean {
        return showingQuestions.size == 0 && pendingQuestions.size == 0
    }

    /**
     * Returns false on an empty list, so updateOptionDelay still goes on to request an option
     * then.
     */
    fun isAllAnswered(): Boolean {
        if (CollectionUtils.isNotEmptyCollection(showingQuestions)) {
            for (state in showingQuestions) {
                if (!state.isAnswered()) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * True when the queue is empty and exactly one question is showing.
     */
    fun isLastQuestion(): Boolean {
        return if (CollectionUtils.isNotEmptyCollection(pendingQuestions) || showingQuestions == null) {
            false
        } else {
            showingQuestions?.size == 1
        }
    }

    /**
     * True if any showing question already displays state's right answer as its option, matched by
     * word Id.
     */
    fun isAnswerShowing(state: QuestionState): Boolean {
        if (CollectionUtils.isNotEmptyCollection(showingQuestions)) {
            for (s in showingQuestions) {
                if (s.isAnswered() && s.showingOption?.Id == state.question.Answer.Id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Pauses both timers; resumeTimers continues them.
     */
    fun pauseTimers() {
        pollTimer?.pause()
        optionTimer?.pause()
    }

    fun resumeTimers() {
        pollTimer?.resume()
        optionTimer?.resume()
    }

    /**
     * Takes the question off screen, counts it in questionNumber and gives it one entry in
     * gameResult, keeping its first result only. Code 0 means correct and anything else means
     * wrong, with penalize deciding whether mode 0 loses a point. Thresholds are recomputed last
     * because the score and level may have changed.
     */
    fun onAnswered(resultCode: Int, state: QuestionState, multiplier: Int, penalize: Boolean = true) {
        incrementQuestionNumber()
        showingQuestions.remove(state)
        // 0: answered correctly
        if (resultCode == 0) {
            // The level rises every two correct answers: 1 correct keeps increaseLevel at 0, 2 or
            // 3 give 1, and 4 gives 2.
            currentCorrectNum++
            increaseLevel = currentCorrectNum / 2
            val wordId = state.question.Answer.Id
            gameAlgorithm.markQuestionTested(wordId)
            state.questionState = 4
            if (!MatchingHelper.containsAnswer(gameResult!!.mResults, state.question)) {
                gameResult.mResults.add(
                    MatchingAnswer(state.question, resultCode)
                )
            }
            if (mode == 0) {
                currentScore++
                if (currentScore > currentBestScore) {
                    createNewBestScore = true
                }
            }
        } else {
            // Resets the wrong question's sequence; clearing forcedRightOption lets the
            // last-question randomizing run again.
            state.resetSequence()
            forcedRightOption = false
            if (!MatchingHelper.containsAnswer(gameResult!!.mResults, state.question)) {
                gameResult.mResults.add(
                    MatchingAnswer(state.question, resultCode)
                )
            }
            if (mode == 0 && penalize) {
                if (currentScore > 0) {
                    currentScore--
                }
                // Recomputed rather than only set, so losing a point can take a new best away
                // again; with a best of 10, a score of 11 followed by a miss gives 10, which is
                // not a new best.
                createNewBestScore = currentScore > currentBestScore
            }
        }
        updateThresholds()
    }
}
