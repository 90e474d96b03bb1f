/*
 * Central helper for the game arcade, covering two games, recognition and matching. Any game id
 * other than matching is treated as recognition, and each per-game lookup below follows that rule.
 * Game nodes are unlocked by comparing each course mapping's attached topic position with the last
 * finished topic. That topic comes from the course's topicType-0 list, and the mappings come from
 * GameArcadeRepository. The object also computes rewards, intro intent flags and path layout
 * positions. Object-level values, including layout and tablet detection, are computed once from
 * MainApplication's context when the object first initialises, while repositories and data stores
 * are created fresh on each call.
 */
package com.teltatro.newgame

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.data.bean.unproguard.LessonSummary
import com.teltatro.data.bean.unproguard.common.Lesson
import com.teltatro.data.bean.unproguard.common.Topic
import com.teltatro.data.bean.unproguard.game.GameLesson
import com.teltatro.data.bean.unproguard.game.QuestionResult
import com.teltatro.data.bean.unproguard.game.matching.MatchingResult
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionQuestion
import com.teltatro.data.bean.unproguard.game.wordrecognition.WordRecognitionResult
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.GameArcadeRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.game.adapter.BaseListAdapter
import com.teltatro.kotlin.utils.ActivityUtil
import com.teltatro.newgame.common.GameIntroInfoActivity
import com.teltatro.newgame.common.GamePathActivity
import com.teltatro.newgame.matching.MatchingAdapter
import com.teltatro.newgame.matching.MatchingGameLauncher
import com.teltatro.newgame.panda.WordRecognitionAdapter
import com.teltatro.newgame.panda.WordRecognitionLauncher
import com.teltatro.tt.SingleLiveEvent
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.common.DeviceUtils
import com.zalsalix.ext.getDp
import com.zalsalix.ext.screenSize
import cynevio.LessonProgressStore
import app.game.GameInTopicNode
import progress.NodeProgress
import app.model.path.AttachedGameNode
import app.model.path.GameStyle
import app.model.path.PathNode
import org.json.JSONArray
import org.json.JSONObject

object GameManager {

    const val GAME_ID_RECOGNITION = "recognition"
    const val GAME_ID_MATCHING = "matching"

    /**
     * Recognition keeps a default GameStyle and only matching overrides fields; getGameConfigFor
     * depends on both keys being present here.
     */
    val gameConfig: Map<String, GameStyle> = (mapOf(
            Pair(GAME_ID_RECOGNITION, GameStyle()),
            Pair(
                    GAME_ID_MATCHING,
                    GameStyle().apply {
                        originKey = "r-2-matching"
                        gameId = GAME_ID_MATCHING
                        colorCode = 4
                        gameNameRes = R.string.game_matching
                        gameIconRes = R.drawable.ic_path_part_2
                        colorFrom = Color.parseColor("#dc2a9d")
                        colorEnd = Color.parseColor("#f058bb")
                        pathColorFrom = Color.parseColor("#B48E4A")
                        pathColorEnd = Color.parseColor("#B48E4A")
                    }
            )
    ))

    /**
     * getUnlockHint returns this tag, or null when no new game node is reached.
     */
    const val UNLOCK_NEW_GAME_NODE_TAG = "unlock_new_game_node"

    /**
     * getViewTypeAt cycles through the viewType list built from the first five values; header and
     * footer are not in that cycle.
     */
    const val VIEW_TYPE_CENTER = 0
    const val VIEW_TYPE_LEFT_NEAR = 1
    const val VIEW_TYPE_LEFT_FAR = 2
    const val VIEW_TYPE_RIGHT_NEAR = 3
    const val VIEW_TYPE_RIGHT_FAR = 4
    const val VIEW_TYPE_HEADER = 5
    const val VIEW_TYPE_FOOTER = 6

    /**
     * createGameIntroIntent compares its gameModel with the literals 0 and 2, which equal
     * GAME_MODE_RUSH and GAME_MODE_CHAR_LESSON.
     */
    const val GAME_MODE_RUSH = 0
    const val GAME_MODE_NORMAL = 1
    const val GAME_MODE_CHAR_LESSON = 2

    val progressUpdatedEvent = SingleLiveEvent<Int>()

    /**
     * Read once at initialisation; when true, the side margin used by minLeft and maxLeft doubles
     * from 12% to 24% of screen width.
     */
    private val largeScreenFlag = DeviceUtils.isTablet(MainApplication.getContext())
    /**
     * getGameNodes only ever assigns LOCKED or UNLOCKED; PASSED and PERFECT are not set in this
     * object.
     */
    const val NODE_STATE_LOCKED = 0
    const val NODE_STATE_UNLOCKED = 1
    const val NODE_STATE_PASSED = 2
    const val NODE_STATE_PERFECT = 3

    const val ORDER_FIRST = 0
    const val ORDER_SECOND = 1
    const val ORDER_THIRD = 2
    const val ORDER_FOURTH = 3
    const val ORDER_FIFTH = 4
    const val ORDER_SIXTH = 5
    const val ORDER_SEVENTH = 6

    /**
     * In buildRewardInfo, a type-0 reward grants no XP when level is below this value.
     */
    const val MIN_XP_THRESHOLD = 15

    val itemHalfWidth: Int = getDp(45)
    val screenWidth = MainApplication.getContext().screenSize().x
    /**
     * Left offset that centres an item of width 2 * itemHalfWidth; for a 1080 px screen with
     * itemHalfWidth 135 px it is 540 - 135 = 405.
     */
    val centerMargin = (screenWidth.toFloat() * 0.5f) - itemHalfWidth
    /**
     * Same example on a phone: minLeft = 129.6 and maxLeft = 950.4 - 270 = 680.4. On a tablet the
     * margin doubles, giving 259.2 and 550.8.
     */
    val minLeft = screenWidth * 0.12f * if (largeScreenFlag) 2 else 1
    val maxLeft =
            ((screenWidth * (1 - 0.12f * if (largeScreenFlag) 2 else 1)) - itemHalfWidth * 2)
    /**
     * Midpoints between the outer and centre offsets. In the phone example secondLeft = (129.6 +
     * 405) / 2 = 267.3 and thirdLeft = (405 + 680.4) / 2 = 542.7.
     */
    val secondLeft = (minLeft + centerMargin) * 0.5f
    val thirdLeft = (centerMargin + maxLeft) * 0.5f

    fun isLargeScreen(): Boolean {
        return largeScreenFlag
    }

    fun getSupportGameIds(): List<String> {
        return listOf(GAME_ID_RECOGNITION, GAME_ID_MATCHING)
    }

    /**
     * Returns (gameId, topic id, topic position) for the mapping with the highest attached
     * position that does not pass the last finished topic, or null if no topic is finished or no
     * mapping qualifies.
     */
    private fun findAttachedTopic(
            gameId: String,
            courseId: String,
            mappings: List<GameInTopicNode>
    ): Triple<String, String, Int>? {
        // Sorting ascending lets lastOrNull below pick the largest qualifying position. Example:
        // mappings at 2, 5 and 9 with the finished topic at 6 select 5.
        val sortedMaps = mappings.sortedWith(Comparator { o1, o2 ->
            return@Comparator o1.attachedTopicedIndex.compareTo(o2.attachedTopicedIndex)
        })
        val courseInfo = CourseConfig.getCourseInfoById(courseId)
        val topicList = courseInfo.dataSource
                .listItems(MainApplication.getContext(), courseId)
                .filter { it.topicType == 0 }

        // Takes the last finished topic in list order, even if earlier topics are unfinished; no
        // finished topic means no recommendation.
        val finishedTopic = topicList.lastOrNull { topic -> isTopicFinished(topic.lessons) }
                ?: return null

        val index = topicList.indexOf(finishedTopic)
        val found = sortedMaps.lastOrNull { it.attachedTopicedIndex <= index }

        val attchedIndex = found?.attachedTopicedIndex ?: -1

        // attchedIndex is at most index, so the lookup stays within topicList.
        if (attchedIndex >= 0) {
            val attachedTopic = topicList[attchedIndex]
            if (attachedTopic != null) {
                return Triple(gameId, attachedTopic.id, attchedIndex)
            }
        }
        return null
    }

    /**
     * all() is true on an empty list, so a topic with no type-0 lessons counts as finished.
     */
    private fun isTopicFinished(lessons: List<Lesson>): Boolean {
        val standardLessons = lessons.filter { it.type == 0 }
        return standardLessons.all { it.lessonState == 2 }
    }

    /**
     * Builds one node for the course from every supported game whose attached topic position is
     * the highest found. Example: recognition at 5 and matching at 5 gives both ids; recognition
     * at 5 and matching at 3 gives only recognition.
     */
    fun getRecommendedGame(): AttachedGameNode? {
        val courseId = CourseUtils.getCurrentCourseId()
        val repo = GameArcadeRepository()
        val result = getSupportGameIds()
                .mapNotNull { gameId ->
                    val mappings = repo.getCourseMapping(courseId, gameId) ?: return@mapNotNull null
                    findAttachedTopic(gameId, courseId, mappings)
                }
        // Sorted descending, so the first entry carries the maximum position; -1 means no game
        // produced a result.
        val sortedResults = result.sortedWith(Comparator { o1, o2 ->
            return@Comparator o2.third.compareTo(o1.third)
        })
        val maxIndex = sortedResults.firstOrNull()?.third ?: -1

        val gameIds = mutableListOf<String>()
        if (maxIndex == -1) return null

        // Every entry kept here shares maxIndex and therefore the same topic, so overwriting
        // targetTopicId in the loop leaves that one topic id.
        var targetTopicId = ""
        sortedResults.forEach {
            if (it.third == maxIndex) {
                targetTopicId = it.second
                gameIds.add(it.first)
            }
        }

        return AttachedGameNode(courseId, targetTopicId, gameIds)
    }

    /**
     * Returns 0 when no progress is stored or its combo is null.
     */
    fun getNodeCombo(cid: String, gameId: String, nodeId: String): Int {
        return UserRepository().findGameProgress(cid, gameId, nodeId)?.combo ?: 0
    }

    /**
     * Like the icon, light-color, config, launcher and adapter lookups, any id other than matching
     * falls back to the recognition value.
     */
    fun getGameColor(gameId: String): Int {
        return if (gameId == GAME_ID_MATCHING) {
            Color.parseColor("#D6A258")
        } else {
            Color.parseColor("#1A9F72")
        }
    }

    fun getGameIcon(gameId: String): Int {
        return if (gameId == GAME_ID_MATCHING) {
            R.drawable.ic_game_matching
        } else {
            R.drawable.game_icon_diamond
        }
    }

    fun getGameLightColor(gameId: String): Int {
        return if (gameId == GAME_ID_MATCHING) {
            Color.parseColor("#FFCA7A")
        } else {
            Color.parseColor("#FFECB6")
        }
    }

    /**
     * The !! holds because both possible keys are inserted into gameConfig.
     */
    fun getGameConfigFor(gameId: String): GameStyle {
        val key = if (gameId == GAME_ID_MATCHING) {
            GAME_ID_MATCHING
        } else {
            GAME_ID_RECOGNITION
        }
        return gameConfig[key]!!
    }

    fun createGameView(context: Context, gameId: String): NewGameLauncher {
        val launcher = if (gameId == GAME_ID_MATCHING) {
            MatchingGameLauncher()
        } else {
            WordRecognitionLauncher()
        }
        return launcher
    }

    fun getGameIconPair(gameId: String): Pair<Int, Int> {
        return if (gameId == GAME_ID_MATCHING) {
            Pair(R.drawable.ic_game_icon2, R.drawable.ic_game_icon2_)
        } else {
            Pair(R.drawable.ic_panda, R.drawable.ic_panda_)
        }
    }

    /**
     * Both background lists hold 20 entries, and some entries have a null first or second
     * drawable, so callers must handle either half missing.
     */
    val pandaBgPair = listOf(
            Pair(R.drawable.ic_panda_1, R.drawable.ic_panda_1_),
            Pair(R.drawable.ic_panda_2, R.drawable.ic_panda_2_),
            Pair(null, R.drawable.ic_panda_3_),
            Pair(null, R.drawable.ic_panda_4_),
            Pair(R.drawable.ic_panda_5, R.drawable.ic_panda_5_),
            Pair(R.drawable.ic_panda_6, R.drawable.ic_panda_6_),
            Pair(R.drawable.ic_panda_7, R.drawable.ic_panda_7_),
            Pair(R.drawable.ic_panda_8, null),
            Pair(R.drawable.ic_panda_9, null),
            Pair(R.drawable.ic_panda_10, R.drawable.ic_panda_10_),
            Pair(R.drawable.ic_panda_11, R.drawable.ic_panda_11_),
            Pair(R.drawable.ic_panda_12, R.drawable.ic_panda_12_),
            Pair(null, R.drawable.ic_panda_13_),
            Pair(null, R.drawable.ic_panda_14_),
            Pair(R.drawable.ic_panda_15, R.drawable.ic_panda_15_),
            Pair(R.drawable.ic_panda_16, R.drawable.ic_panda_16_),
            Pair(R.drawable.ic_panada_17, R.drawable.ic_panada_17_),
            Pair(R.drawable.ic_panada_18, null),
            Pair(R.drawable.ic_panada_19, null),
            Pair(R.drawable.ic_panada_20, R.drawable.ic_panada_20_)
    )

    val matchingBgPair = listOf(
            Pair(R.drawable.ic_game_icon2_1, R.drawable.ic_game_icon2_1_),
            Pair(R.drawable.ic_game_icon2_2, R.drawable.ic_game_icon2_2_),
            Pair(null, R.drawable.ic_game_icon2_3_),
            Pair(null, R.drawable.ic_game_icon2_4_),
            Pair(R.drawable.ic_game_icon2_5, R.drawable.ic_game_icon2_5_),
            Pair(R.drawable.ic_game_icon2_6, R.drawable.ic_game_icon2_6_),
            Pair(R.drawable.ic_game_icon2_7, R.drawable.ic_game_icon2_7_),
            Pair(R.drawable.ic_game_icon2_8, null),
            Pair(R.drawable.ic_game_icon2_9, null),
            Pair(R.drawable.ic_game_icon2_10, R.drawable.ic_game_icon2_10_),
            Pair(R.drawable.ic_game_icon2_11, R.drawable.ic_game_icon2_11_),
            Pair(R.drawable.ic_game_icon2_12, R.drawable.ic_game_icon2_12_),
            Pair(null, R.drawable.ic_game_icon2_13_),
            Pair(null, R.drawable.ic_game_icon2_14_),
            Pair(R.drawable.ic_game_icon2_15, R.drawable.ic_game_icon2_15_),
            Pair(R.drawable.ic_game_icon2_16, R.drawable.ic_game_icon2_16_),
            Pair(R.drawable.ic_game_icon2_17, R.drawable.ic_game_icon2_17_),
            Pair(R.drawable.ic_game_icon2_18, null),
            Pair(R.drawable.ic_game_icon2_19, null),
            Pair(R.drawable.ic_game_icon2_20, R.drawable.ic_game_icon2_20_)
    )

    /**
     * A repeating zigzag of ten positions: centre, two steps left and back, centre, two steps
     * right and back.
     */
    val viewType = listOf(
            VIEW_TYPE_CENTER,
            VIEW_TYPE_LEFT_NEAR,
            VIEW_TYPE_LEFT_FAR,
            VIEW_TYPE_LEFT_FAR,
            VIEW_TYPE_LEFT_NEAR,
            VIEW_TYPE_CENTER,
            VIEW_TYPE_RIGHT_NEAR,
            VIEW_TYPE_RIGHT_FAR,
            VIEW_TYPE_RIGHT_FAR,
            VIEW_TYPE_RIGHT_NEAR
    )

    /**
     * Wraps the index modulo 20. Example: index 22 gives entry 2, (null, ic_panda_3_). A negative
     * index yields a negative remainder and the list lookup throws.
     */
    fun getBackgroundPair(gameId: String, index: Int): Pair<Int?, Int?> {
        val pairs = if (gameId == GAME_ID_MATCHING) matchingBgPair else pandaBgPair
        return pairs[index % pairs.size]
    }

    /**
     * Example: index 13 maps to 13 % 10 = 3, VIEW_TYPE_LEFT_FAR. The index must be non-negative.
     */
    fun getViewTypeAt(index: Int): Int {
        return viewType[index % viewType.size]
    }

    /**
     * result must be non-null and match the game's result type, otherwise the cast throws. A null
     * lesson gives the recognition adapter an empty question list.
     */
    fun createGameAdapter(
            context: Context,
            gameId: String,
            lesson: GameLesson<*>?,
            result: QuestionResult?
    ): BaseListAdapter<*> {

        return if (gameId == GAME_ID_MATCHING) {
            result as MatchingResult
            MatchingAdapter(context, result.mResults)
        } else {
            result as WordRecognitionResult
            WordRecognitionAdapter(
                    context,
                    (lesson?.questions ?: emptyList()) as List<WordRecognitionQuestion>,
                    result.ansStateResults
            )
        }
    }

    /**
     * Type 0 grants XP equal to level once it reaches MIN_XP_THRESHOLD (level 12 gives 0, level 20
     * gives 20) and 10 coins only when aceFlag is set. Type 1 grants 5 XP with 2, 5 or 10 coins
     * for levels 1, 2 or 3, and 0 coins otherwise. Any other type grants nothing.
     */
    fun buildRewardInfo(type: Int, level: Int, aceFlag: Boolean): LessonSummary {
        val gainedXp: Int
        val gainedCoin: Int
        val bonusReward = 10

        when (type) {
            0 -> {
                gainedXp = if (level < MIN_XP_THRESHOLD) 0 else level

                gainedCoin = if (aceFlag) bonusReward else 0
            }
            1 -> {
                when (level) {
                    1 -> {
                        gainedXp = 5
                        gainedCoin = 2
                    }
                    2 -> {
                        gainedXp = 5
                        gainedCoin = 5
                    }
                    3 -> {
                        gainedXp = 5
                        gainedCoin = bonusReward
                    }
                    else -> {
                        gainedXp = 5
                        gainedCoin = 0
                    }
                }
            }
            else -> {
                gainedXp = 0
                gainedCoin = 0
            }
        }
        val dataStore = UserLearningDataStore(MainApplication.getContext())

        // The goal XP is read before progress is recorded.
        val dailyGoalXp = dataStore.currentDailyGoal.xp
        // Every call adds XP to the daily goal, so calling twice for one game counts it
        // twice.
        val goalProgress = dataStore.recordDailyGoalProgress(gainedXp)

        return LessonSummary(dailyGoalXp, gainedXp, gainedCoin, goalProgress, dataStore.defaultXp, 0, null)
    }

    /**
     * fromNode travels under the same "intent_payload" key that createGameIntroIntent uses for
     * autoIntro.
     */
    fun startGamePath(context: Context, gameId: String, fromNode: Boolean) {
        ActivityUtil.startActivityWithParams(GamePathActivity::class.java, mapOf(
                "game_id" to gameId,
                "intent_payload" to fromNode
        ))
    }

    /**
     * Chooses the selected tab index and which intro pages are enabled from the entry point and
     * game model, then packs them as extras for GameIntroInfoActivity.
     */
    fun createGameIntroIntent(
            context: Context,
            gameId: String,
            gameModel: Int,
            from: String,
            autoIntro: Boolean
    ): Intent {
        var index = 0
        // Rush starts enabled only for game model 0. Each from-case below may override it.
        var isRushInterAble = gameModel == 0
        var isGameIntroAble = false
        var cutPinyin = 0

        when (from) {
            "header" -> {
                isGameIntroAble = true
                isRushInterAble = true
            }
            "game_page" -> {
                index = 1
                isGameIntroAble = !isRushInterAble
            }
            "window" -> {
                if (isRushInterAble) {
                    index = 1
                    isRushInterAble = true
                } else {
                    isGameIntroAble = true
                }
            }
            "charlesson" -> {
                // Both intro flags end up false here, and only gameModel 2 sets the pinyin flag.
                isRushInterAble = false
                if (gameModel == 2) {
                    cutPinyin = 1
                }
            }
            "first_play" -> {
                if (isRushInterAble) {
                    index = 1
                    isRushInterAble = true
                } else {
                    isGameIntroAble = true
                }
            }
            else -> {
                isGameIntroAble = true
                isRushInterAble = true
            }
        }
        val intent = Intent(context, GameIntroInfoActivity::class.java)
        intent.putExtra("game_id", gameId)
        intent.putExtra("game_select_index", index)
        intent.putExtra("game_intro_normal", isGameIntroAble)
        intent.putExtra("game_intro_rush", isRushInterAble)
        intent.putExtra("game_cut_pinyin", cutPinyin != 0)

        intent.putExtra("intent_payload", autoIntro)

        return intent
    }

    /**
     * Turns each course mapping, in repository order, into a PathNode with its stored progress,
     * which may be null. Each node holds the topics between the previous mapping's attached
     * position and its own.
     */
    fun getGameNodes(courseId: String, gameId: String): List<PathNode> {
        val repo = UserRepository()
        val courseInfo = CourseConfig.getCourseInfoById(courseId)
        val topicList = courseInfo.dataSource
                .listItems(MainApplication.getContext(), courseId)
                .filter { it.topicType == 0 }

        // With no finished topic finishedIndex stays -1, so every node with a non-negative
        // attached position is locked.
        val finishedTopic = topicList.lastOrNull { topic -> isTopicFinished(topic.lessons) }
        val finishedIndex = finishedTopic?.let { topicList.indexOf(it) } ?: -1

        val mappings = GameArcadeRepository().getCourseMapping(courseId, gameId) ?: emptyList()
        val progressList = repo.getGameProgressMap(courseId, gameId)

        var startIndex = -1
        // Kotlin evaluates arguments left to right, so sliceTopicList receives the previous
        // startIndex before apply stores the current position. Example: attached positions 2 and 5
        // give topics 0..2, then 3..5. The first slice starts from -1.
        return mappings.mapIndexed { index, cm ->
            val pathNode = PathNode(
                    index,
                    cm.id,
                    cm.free,
                    sliceTopicList(topicList, startIndex, cm.attachedTopicedIndex.apply {
                        startIndex = this
                    }),
                    progressList[cm.id])
            return@mapIndexed pathNode.apply {
                // A node unlocks once its attached topic is at or before the last finished topic.
                this.state = if (cm.attachedTopicedIndex <= finishedIndex) NODE_STATE_UNLOCKED else NODE_STATE_LOCKED
            }
        }
    }

    /**
     * True when at least one supported game has no course mapping for cid.
     */
    fun hasIncompleteGame(cid: String): Boolean {
        val repo = GameArcadeRepository()
        return !getSupportGameIds().all { repo.hasMapping(cid, it) }
    }

    /**
     * True when the repository reports isMappingExpired for any supported game in cid.
     */
    fun hasAnyGameStarted(cid: String): Boolean {
        val repo = GameArcadeRepository()
        return getSupportGameIds().any { repo.isMappingExpired(cid, it) }
    }

    /**
     * Returns the unlock tag only when lid is the last type-0 lesson of topic tid and some
     * supported game's mapping has i equal to that topic's position plus one. Otherwise it returns
     * null.
     */
    fun getUnlockHint(manager: LessonProgressStore, cid: String, tid: String, lid: String): String? {
        var showHint: String? = null
        val topicList = manager.listItems(MainApplication.getContext(), cid).filter { it.topicType == 0 }

        topicList.firstOrNull { it.id == tid }?.let { topic ->
            val index = topicList.indexOf(topic)
            val lastLesson = topic.lessons.filter { it.type == 0 }.lastOrNull()

            if (lastLesson?.id == lid) {
                GameManager.getSupportGameIds().forEach { gameId ->
                    if (showHint == null) {
                        val mappings = GameArcadeRepository().getCourseMapping(cid, gameId)
                                ?: emptyList()
                        mappings.forEach {
                            if (it.i == index + 1) {
                                showHint = UNLOCK_NEW_GAME_NODE_TAG
                            }
                        }
                    }
                }
            }
        }
        return showHint
    }

    fun isCat2MainCourse(cid: String): Boolean {
        return cid == "cat2_main"
    }

    /**
     * Example: 60000 gives 3, 40000 gives 2, and both 95000 and 20000 give 1.
     */
    fun getStarRating(duration: Long): Int {
        return when (duration) {
            in 55000..90000 -> 3
            in 30000 until 55000 -> 2
            else -> 1
        }
    }

    // Topics after startIndex, up to and including endIndex
    private fun sliceTopicList(topics: List<Topic>, startIndex: Int, endIndex: Int): List<Topic> {
        // Returns empty when startIndex is not below endIndex or endIndex is past the last topic.
        // Example: (-1, 2) returns topics 0, 1 and 2.
        return if (startIndex < endIndex && endIndex <= topics.lastIndex) {
            topics.subList(startIndex + 1, endIndex + 1)
        } else {
            emptyList()
        }
    }

    /**
     * Produces one array per map key, each element holding id, star and combo. combo is omitted
     * when null, for example {"k":[{"id":"n1","star":2}]}.
     */
    fun buildComboJson(json: Map<String, List<NodeProgress>>): JSONObject {
        val jsonObject = JSONObject()
        json.forEach { entry ->
            val progressArr = JSONArray()
            entry.value.forEach {
                val data = JSONObject()
                data.put("id", it.id)
                it.combo?.let { c -> data.put("combo", c) }
                data.put("star", it.star)
                progressArr.put(data)
            }
            jsonObject.put(entry.key, progressArr)
        }
        return jsonObject
    }

    /**
     * Updates only the combo on the node's stored progress, creating a NodeProgress(nodeId, 3, 0)
     * when none exists, and saves it back.
     */
    fun saveCombo(cid: String, gameId: String, nodeId: String, combo: Int) {
        var progress = UserRepository().findGameProgress(cid, gameId, nodeId)
        if (progress == null) {
            progress = NodeProgress(nodeId, 3, 0)
        }
        progress.combo = combo
        UserRepository().saveGameProgress(cid, gameId, nodeId, progress)
        // The update time is stamped for the current course id, not for the cid argument.
        UserLearningDataStore(MainApplication.getContext()).touchUpdateTime("game2", CourseUtils.getCurrentCourseId())
    }
}
