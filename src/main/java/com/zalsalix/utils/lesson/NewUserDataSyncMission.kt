/*
 * Uploads the user's locally stored learning data for the types named in needSyncType and merges
 * the server's reply back into local storage. startSync turns those names into an UploadOption and
 * calls startUploadUserLearnDataTask, which builds one JSON payload on the IO dispatcher, sends it
 * with UploadUserLearnDataTask, and then handles each of six response sections in a fixed order.
 * For each section it either merges remote content or only stores the server's timestamp through
 * overrideLocalTs. Merges may mark types on a fresh UploadOption, and if any are marked a second
 * round uploads those types in full scope with isFirstUpload false. State is shared between the
 * build and response steps: the SRS token map filled while building a partial upload is read back
 * after the response, and isUploadHasError collects failures from every section.
 */
package com.zalsalix.utils.lesson

import android.content.Context
import android.text.TextUtils
import app.prefs.AppPreferences
import app.badge.StudyStats
import app.db.entity.DailyQuestGroupState
import app.db.entity.DailyQuestItem2
import app.db.entity.LegendaryProgress
import app.db.entity.SkillPieProgress
import app.db.entity.UserStuff
import app.review2.ReviewRecord
import app.review2.ReviewSchedule
import sync.UploadOption
import com.teltatro.data.bean.unproguard.UserItem
import com.teltatro.data.bean.unproguard.CoinBill
import com.teltatro.data.business.LessonProgressStore
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.data.business.repo.BadgeRepository
import com.teltatro.event.DateEvent
import com.teltatro.event.CourseIdEvent
import com.teltatro.mission.dailyquest.QuestLevel
import com.teltatro.mission.dailyquest.UserGroup
import com.teltatro.mission.dailyquest.DailyQuestProgressCalculator
import com.teltatro.mission.dailyquest.DailyQuestLookup
import com.teltatro.utils.JsonUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.bussiness.CourseChangeKpStatsRepository
import com.teltatro.hc3.Hc3Flags
import com.zalsalix.network.TaskBlock
import com.zalsalix.network.tasks.UploadUserLearnDataTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

/**
 * scope runs the upload work, courseId selects course-specific data, isFullScopeUpload chooses
 * between all records and only unsynced ones for props and SRS, and needSyncType holds the type
 * names that startSync turns into flags and that also select which stored update times are read.
 */
class NewUserDataSyncMission(
    private val scope: CoroutineScope,
    private val context: Context,
    private val courseId: String,
    private val isFullScopeUpload: FullScopeOption = FullScopeOption(),
    private val needSyncType: List<String> = emptyList(),
) {
    companion object Companion {
        /**
         * 30 * 60 = 1800 seconds.
         */
        private const val DEFAULT_SYNC_TIME_INTERVAL_IN_SEC: Int = 30 * 60

        /**
         * 10 * 60 = 600 seconds.
         */
        private const val SRS_CHANGED_SYNC_TIME_INTERVAL_IN_SEC: Int = 10 * 60

        /**
         * Written as "v" in the achievement payload built by formBageJson.
         */
        const val PROGRESS_VERSION = 0
    }

    /**
     * Set to true by any response section that throws while being handled. After all six sections
     * have run, it makes the callback report error 101 instead of starting a second round.
     */
    private var isUploadHasError = false;
    private val userRepository: UserRepository = UserRepository()
    private val userDB: UserDB = UserDB.getInstance()
    private val userLearnDataDBManager: UserLearningDataStore = UserLearningDataStore(context)
    private val progressDBManager: LessonProgressStore = LessonProgressStore(context)
    /**
     * Read once at construction. The response is applied only if the session user still matches
     * this value, so a reply that arrives after the account changed is discarded, and a null id
     * always ends in error 101.
     */
    private val userId: String? = AppPreferences.getInstance().sessionUserId

    private var mUploadStreakCacheMap: MutableMap<String, String> = HashMap()

    // SRS sync token -> uid of the records sent in a partial upload
    private var mUploadSRSCacheMap: Map<String, String> = HashMap()
    /**
     * The same instance serves both the upload payload and mergeBadges, and getBadgeRepo exposes
     * it.
     */
    private val badgeRepo = BadgeRepository()

    /**
     * Builds the achievement section. Study counters from userRepository are packed into a
     * StudyStats and sent as "progress", and every badge that has been earned is listed with its
     * gotAt map flattened into pairs. A gotAt entry k to v becomes [k, v]. Despite its name, now
     * receives the stored achievement update time, or -1 when none is stored.
     */
    private fun formBageJson(now: Long): JSONObject {
        val json = JSONObject()
        val info = StudyStats()
        info.wordCount = this.userRepository.allWordCount
        info.grammarCount = this.userRepository.allGrammarCount
        info.readingCount = this.userRepository.readingCount
        info.immerseCount = this.userRepository.immerseCount
        info.learningTime = this.userRepository.allLearnTime
        info.perfectLessonTimes = this.userRepository.allPerfectTimes
        info.nativeVideoTimes = this.userRepository.allVideoCount
        info.pastLearningTime = userRepository.getPastLearningTime()
        val achievementArrayJson = JSONArray()
        val badges = this.badgeRepo.allSupportBadges
        for (b in badges) {
            // Badges that were never earned are left out of "got" entirely.
            if (!b.isNeverGet()) {
                val badgeJson = JSONObject()
                badgeJson.put("type", b.type)
                val gotAtJson = JSONArray()
                for ((key, value) in b.gotAt) {
                    val keyItem = JSONArray()
                    keyItem.put(key)
                    keyItem.put(value)
                    gotAtJson.put(keyItem)
                }
                badgeJson.put("gotAt", gotAtJson)
                achievementArrayJson.put(badgeJson)
            }
        }
        json.put("ts", now)
        json.put("got", achievementArrayJson)
        // Round-tripping through a JSON string makes "progress" a nested object rather than a
        // quoted string.
        json.put("progress", JSONObject(JsonUtils.toJsonString(info)))
        json.put("v", PROGRESS_VERSION)
        // The achievement section is always sent as complete, never as partial.
        json.put("isPartial", 0)
        return json
    }

    /**
     * Builds the props section from the given items and bills. The caller passes
     * !isPropertyFullScope() as isInitBadge, so isPartial is 1 when only unsynced records are sent
     * and 0 when all records are. now is the stored props time, or 0 when none is stored.
     */
    private fun formCoinJson(userItems: List<UserItem>, coinBills: List<CoinBill>, now: Long, isInitBadge: Boolean = true): JSONObject {
        val json = JSONObject();
        val userItemsJson = JSONArray()
        val coinBillJson = JSONArray()
        for (item in userItems) {
            userItemsJson.put(JSONObject(JsonUtils.toJsonString(item)))
        }
        for (item in coinBills) {
            coinBillJson.put(JSONObject(JsonUtils.toJsonString(item)))
        }
        json.put("ts", now);
        json.put("v", 0)
        json.put("isPartial", if (isInitBadge) 1 else 0)
        json.put("coinBills", coinBillJson);
        json.put("items", userItemsJson)
        return json;
    }

    /**
     * Builds the quest section. The group carries the level number and cycle start date, falling
     * back to today when no group state row exists. daily maps each date returned by
     * getDatesAround around today to that day's quests, and dates without stored quests are
     * skipped.
     */
    private fun formQuestJson(now: Long): JSONObject {
        val json = JSONObject()
        val groupJson = JSONObject()
        val groupState = userDB.dailyQuestGroupStateDao.get(DailyQuestGroupState.DEFAULT_GROUP)
        groupJson.put("level", mapUserGroupToQuestLevel(UserGroup.fromName(groupState?.currentGroup)))
        groupJson.put("startDate", groupState?.cycleAnchorDate ?: DateUtils.getInstance().getTodayDate())

        val dailyJson = JSONObject()
        // The 13 and the three flags are passed to getDatesAround unchanged, so that method alone
        // decides which dates are included.
        val dates = DateUtils.getInstance().getDatesAround(DateUtils.getInstance().getTodayDate(), 13, false, true, true)
        for (date in dates) {
            val entities = userDB.dailyQuestItemDao.getByDate(date)
            if (entities.isEmpty()) {
                continue
            }
            val arr = JSONArray()
            // Sorting by level and then questId gives each day's array a stable order regardless
            // of database order.
            for (entity in entities.sortedWith(compareBy({ it.level }, { it.questId }))) {
                // The goal is raised to at least 1 and the progress is kept between 0 and the
                // goal. For example, a clamped target of 0 is sent as goal 1, and a current value
                // of 5 against goal 3 is sent as progress 3.
                val goalValue = DailyQuestProgressCalculator.getClampedTarget(entity).coerceAtLeast(1)
                val progressValue = DailyQuestProgressCalculator.getClampedCurrent(entity).coerceAtLeast(0)
                val item = JSONObject()
                item.put("id", entity.questId)
                item.put("goal", goalValue)
                item.put("progress", progressValue.coerceAtMost(goalValue))
                arr.put(item)
            }
            dailyJson.put(date, arr)
        }
        json.put("group", groupJson)
        json.put("daily", dailyJson)
        json.put("ts", now)
        return json
    }

    /**
     * Runs initStartup on a new UserRepository. It is called only from the achievement branch
     * where neither side has achievement history.
     */
    private fun initBadges(){
        UserRepository().initStartup()
    }

    /**
     * Maps Basic, Standard, Great and OutStanding to 0, 1, 2 and 3. mapQuestLevelToUserGroup maps
     * these numbers back, so all four groups survive a round trip.
     */
    private fun mapUserGroupToQuestLevel(group: UserGroup): Int {
        return when (group) {
            UserGroup.Basic -> 0
            UserGroup.Standard -> 1
            UserGroup.Great -> 2
            UserGroup.OutStanding -> 3
        }
    }

    /**
     * config is returnDataOption, which the repository receives so the merge can mark achievement
     * data for the second-round upload.
     */
    private fun mergeBadges(data: JSONObject, config: UploadOption) {
        badgeRepo.mergeRemoteBadges(data, config)
    }

    /**
     * Writes the synced quest group state and daily quest items into the local database.
     */
    private fun mergeQuest(data: JSONObject?) {
        // A missing quest body changes nothing and posts no event.
        if (data == null) {
            return
        }
        val groupStateDao = userDB.dailyQuestGroupStateDao
        val questDao = userDB.dailyQuestItemDao
        // Every row written in this merge gets the same timestamp, in seconds.
        val nowSec = System.currentTimeMillis() / 1000
        val todayDate = DateUtils.getInstance().getTodayDate()
        var shouldRefreshToday = false
        val groupJson = data.optJSONObject("group")
        val dailyJson = data.optJSONObject("daily")
        // The group state and all daily rows are rewritten in one transaction, so a failure
        // part-way leaves the previous quest data in place.
        userDB.runInTransaction {
            if (groupJson != null) {
                val level = mapQuestLevelToUserGroup(groupJson.optInt("level", 0))
                // The default applies only when the key is absent. An explicit blank value trims
                // to empty and is handled by the checks below.
                val startDate = groupJson.optString("startDate", DateUtils.getInstance().getTodayDate()).trim()
                val old = groupStateDao.get(DailyQuestGroupState.DEFAULT_GROUP)
                // If no local row exists, a new one is built. Its group and date are then set
                // again by the lines below either way.
                val state = old ?: DailyQuestGroupState(
                    DailyQuestGroupState.DEFAULT_GROUP,
                    level.name,
                    startDate.ifEmpty { DateUtils.getInstance().getTodayDate() },
                    null,
                    nowSec
                )
                state.currentGroup = level.name
                // A blank remote start date keeps the existing anchor. For a new row, ifEmpty has
                // already put today there.
                if (startDate.isNotEmpty()) {
                    state.cycleAnchorDate = startDate
                }
                // The local evaluation date is kept because the server payload carries none. A
                // newly created row keeps null.
                state.lastEvaluatedDate = old?.lastEvaluatedDate
                state.updatedAtSec = nowSec
                groupStateDao.replaceItem(state)
            }
            if (dailyJson != null) {
                val dateKeys = dailyJson.keys()
                while (dateKeys.hasNext()) {
                    val date = dateKeys.next()
                    val existing = questDao.getByDate(date)
                    val questArray = dailyJson.optJSONArray(date)
                    val mergedEntries = parseSyncedDailyQuestItems(
                        date = date,
                        questArray = questArray,
                        existingByQuestId = existing.associateBy { it.questId },
                        updatedAtSec = nowSec
                    )
                    // A date whose remote array is missing, empty or holds no usable entries
                    // leaves that day's local rows untouched.
                    if (mergedEntries.isEmpty()) {
                        continue
                    }
                    // Deleting before inserting replaces the whole day. A local quest absent from
                    // the remote array for that date is removed.
                    questDao.deleteByDate(date)
                    questDao.insertAllReplace(mergedEntries)
                    if (date == todayDate) {
                        shouldRefreshToday = true
                    }
                }
            }
        }
        // The event is posted only after the transaction, and only when today's quests were
        // replaced, so listeners read the committed rows.
        if (shouldRefreshToday) {
            val evtPublish = DateEvent(todayDate)
            EventBus.getDefault().post(evtPublish)
        }
    }

    /**
     * Turns one day's remote array into rows. Entries that are not objects or that have a blank id
     * are skipped, and missing goal and progress fields default to 1 and 0. The level is taken
     * from the first available source: the quest resource, the id prefix, the existing local row,
     * and finally EASY. For example, an id "hard_x" that is not found in the resource gets
     * HARD.value.
     */
    private fun parseSyncedDailyQuestItems(
        date: String,
        questArray: JSONArray?,
        existingByQuestId: Map<String, DailyQuestItem2>,
        updatedAtSec: Long
    ): List<DailyQuestItem2> {

        if (questArray == null || questArray.length() == 0) {
            return emptyList()
        }

        val merged: MutableList<DailyQuestItem2> = ArrayList()

        for (index in 0 until questArray.length()) {

            val item = questArray.optJSONObject(index) ?: continue
            val questId = item.optString("id").trim()

            if (questId.isEmpty()) continue

            val remoteGoal = item.optInt("goal", 1)
            val remoteProgress = item.optInt("progress", 0)

            val (goal, normalizedProgress) =
                DailyQuestProgressCalculator.clampProgress(remoteGoal, remoteProgress)
            // After clampProgress, progress is also capped at the goal, so the stored state can
            // never show more than complete.
            val progress = normalizedProgress.coerceAtMost(goal)

            val questFromResource = DailyQuestLookup.findQuest(questId)

            val levelValue =
                questFromResource?.level?.value
                    ?: resolveQuestLevelFromId(questId)
                    ?: existingByQuestId[questId]?.level
                    ?: QuestLevel.EASY.value

            merged.add(

                DailyQuestItem2(

                    date,
                    levelValue,
                    questId,

                    resolveSyncedDailyQuestState(progress, goal),

                    progress,
                    goal,
                    updatedAtSec
                )
            )
        }

        return merged
    }

    private fun publishCourseProgressSnapshotAfterSync() {
        // Only the "newhsk" course has its cached statistics cleared and a CourseIdEvent posted.
        // Other courses return silently.
        if (courseId != "newhsk") return
        // The cached course statistics are dropped, so the next read builds them from the synced
        // progress.
        CourseChangeKpStatsRepository.clearCache()
        EventBus.getDefault().post(CourseIdEvent(courseId))
    }

    /**
     * A synced quest whose progress has reached its goal is stored as done (1); otherwise undone
     * (0), the states the progress tracker writes.
     */
    private fun resolveSyncedDailyQuestState(progress: Int, goal: Int): Int {
        // For example, 3 of 3 gives 1, and 2 of 3 gives 0.
        return if (progress >= goal) 1 else 0
    }

    private fun resolveQuestLevelFromId(questId: String): Int? {
        // Only the text before the first underscore is compared, after trimming and lowercasing.
        // For example, " Core_read " gives "core" and CORE.value, while "daily" has no underscore,
        // stays "daily", and gives null.
        return when (questId.trim().lowercase(Locale.ROOT).split("_").firstOrNull()) {
            "easy" -> QuestLevel.EASY.value
            "core" -> QuestLevel.CORE.value
            "hard" -> QuestLevel.HARD.value
            else -> null
        }
    }

    /**
     * Uploads the data types listed in [needSyncType] and merges what the server returns.
     */
    fun startSync(block: TaskBlock? = null) {
        // Each flag is set only when the exact string appears in needSyncType. The srs, collection
        // and progress names are fixed to "newhsk/..." whatever courseId holds. For example,
        // ["props", "quest"] sets only props and quest.
        fun generateUploadOptionBySyncType(this_: NewUserDataSyncMission): UploadOption {
            val option = UploadOption()
            option.props = this_.needSyncType.contains("props")
            option.achievement = this_.needSyncType.contains("achievement")
            option.quest = this_.needSyncType.contains("quest")
            option.srs = this_.needSyncType.contains("newhsk/srs")
            option.collection = this_.needSyncType.contains("newhsk/collection")
            option.progress = this_.needSyncType.contains("newhsk/progress")
            return option
        }

        // Only exceptions thrown before the coroutine starts are caught here. Failures inside the
        // coroutine report through the block on their own paths.
        try {
            val updateOption = generateUploadOptionBySyncType(this)
            // The first round always passes isFirstUpload as true, so remote data may be merged.
            startUploadUserLearnDataTask(block, updateOption, true, this.isFullScopeUpload)
        } catch (e: Exception) {
            block?.error(101)
        }
    }

    /**
     * Returns the same repository instance the badge merge and payload use.
     */
    fun getBadgeRepo(): BadgeRepository {
        return this.badgeRepo
    }

    /**
     * Returns the store that both the progress upload and the progress merge read and write.
     */
    fun getProgressDBManager(): LessonProgressStore {
        return progressDBManager
    }

    /**
     * Missing "ts", "coinBills" or "items" fields throw JSONException. The props handler catches
     * it and sets isUploadHasError. Each entry is converted back into its bean through a JSON
     * string before everything is saved with the server timestamp.
     */
    private fun mergeCoin(data: JSONObject, config: UploadOption) {
        val localTS = data.getLong("ts");
        val bills = data.getJSONArray("coinBills");
        val items = data.getJSONArray("items");

        val coinBills = ArrayList<CoinBill>()
        val userItems = ArrayList<UserItem>()

        for (i in 0 until bills.length()) {
            val item = bills.getJSONObject(i).toString();
            coinBills.add(JsonUtils.fromJson(item, CoinBill::class.java))
        }

        for (i in 0 until items.length()) {
            val item = items.getJSONObject(i).toString();
            userItems.add(JsonUtils.fromJson(item, UserItem::class.java))
        }

        this.userRepository.saveSyncedCoinData(userItems, coinBills, localTS, config)
    }

    /**
     * Reads the server's "items" and "ts", parses the items for this course through Hc3Flags and
     * saves them with that timestamp. A missing field throws into the collection handler.
     */
    private fun mergeDifficult(data: JSONObject, config: UploadOption) {
        val localTS = data.getLong("ts");
        val bills = data.getJSONArray("items");

        val difficultKps = Hc3Flags.parseDifficultKps(this.courseId, bills)

        this.userRepository.saveDifficultKps(this.courseId, difficultKps, localTS)
    }

    private fun mapQuestLevelToUserGroup(level: Int): UserGroup {
        // Any number other than 1, 2 or 3, including 0 or a negative value, falls back to Basic.
        return when (level) {
            1 -> UserGroup.Standard
            2 -> UserGroup.Great
            3 -> UserGroup.OutStanding
            else -> UserGroup.Basic
        }
    }

    /**
     * Overrides local sync cursor (`ts`) for a segment / course.
     */
    private fun overrideLocalTs(localTS: Long, dataType: String, course: String) {
        // The course argument sets the key scope. props, achievement and quest are stored under
        // "universal", while srs, progress and collection are stored under courseId.
        userLearnDataDBManager.saveUpdateTime(localTS, dataType, course)
    }

    /**
     * Sends one upload and handles its reply. isFirstUpload decides whether remote content may be
     * merged; when it is false, most sections only record timestamps. isFullScope decides whether
     * props and SRS send every record or only pending ones.
     */
    private fun startUploadUserLearnDataTask(
        block: TaskBlock?,
        updateDataConfig: UploadOption,
        isFirstUpload: Boolean = true,
        isFullScope: FullScopeOption
    ) {
        // Builds the request body containing one key per selected type. It returns an empty string
        // only when no type is selected.
        fun getUploadUserLearnDataByOption(
            mission: NewUserDataSyncMission,
            option: FullScopeOption,
            uploadOption: UploadOption
        ): String {
            // Times are keyed by type name. A missing time defaults to 0 for props and collection
            // and to -1 for the other sections.
            val updateTimes = mission.userLearnDataDBManager.getUpdateTimesByTypes(mission.courseId, mission.needSyncType)
            val json = JSONObject()
            if (uploadOption.hasAnyType()) {
                if (uploadOption.props) {
                    val userItems =
                        if (option.isPropertyFullScope()) mission.userRepository.allUserItems
                        else mission.userRepository.allUnSyncedUserItems
                    val coinBills =
                        if (option.isPropertyFullScope()) mission.userRepository.allCoinBills
                        else mission.userRepository.allUnSyncedCoinBills
                    val propsTs = updateTimes["props"]
                    json.put(
                        "props",
                        mission.formCoinJson(userItems, coinBills, propsTs ?: 0L, !option.isPropertyFullScope())
                    )
                }
                if (uploadOption.achievement) {
                    val achievementTs = updateTimes["achievement"]
                    json.put("achievement", mission.formBageJson(achievementTs ?: -1L))
                }
                if (uploadOption.quest) {
                    val questTs = updateTimes["quest"]
                    json.put("quest", mission.formQuestJson(questTs ?: -1L))
                }
                if (uploadOption.srs) {
                    // For a partial upload, the course's pending SRS tokens and their uids are
                    // captured on the instance. The uids pick which records are sent, and the
                    // tokens are used after the response to delete the acknowledged sync
                    // operations. In full scope, the map keeps whatever it held before.
                    if (!option.isSRS2FullScope()) {
                        mission.mUploadSRSCacheMap = mission.userDB.srsCacheDao
                            .getByCourse(mission.courseId)
                            .associate { it.token to it.uid }
                    }
                    val srsTs = updateTimes["newhsk/srs"] ?: -1L
                    val srsItems = Hc3Flags.recordsJson(
                        mission.userDB,
                        mission.courseId,
                        if (option.isSRS2FullScope()) mission.userDB.userSrsDao.getUidsByCourse(mission.courseId)
                        else mission.mUploadSRSCacheMap.values.toList()
                    )
                    val srsJson = JSONObject()
                    srsJson.put("items", srsItems)
                    srsJson.put("ts", srsTs)
                    // isPartial is 1 when only the pending records are sent.
                    srsJson.put("isPartial", if (!option.isSRS2FullScope()) 1 else 0)
                    json.put("newhsk/srs", srsJson)
                }
                // Collects six progress parts plus the stored timestamp, under the same keys the
                // response handler reads back.
                if (uploadOption.progress) {
                    val progressTs = updateTimes["newhsk/progress"] ?: -1L
                    val lessonProgress = mission.progressDBManager.getCourseProgress(mission.courseId)
                    val lessonJson = JSONObject(JsonUtils.toJsonString(lessonProgress))
                    val skillJson = Hc3Flags.progressJson(mission.userDB)
                    val challengeJson = Hc3Flags.lessonStatesJson(mission.userDB)
                    val smartReviewJson = Hc3Flags.smartReviewJson(mission.userDB)
                    val speakJson = Hc3Flags.speakingScoresJson(mission.userDB)
                    val chatJson = Hc3Flags.scoresJson(mission.userDB)
                    val progressJson = JSONObject()
                    progressJson.put("lesson", lessonJson)
                    progressJson.put("skill", skillJson)
                    progressJson.put("challenge", challengeJson)
                    progressJson.put("sr", smartReviewJson)
                    progressJson.put("speak", speakJson)
                    progressJson.put("chat", chatJson)
                    progressJson.put("ts", progressTs)
                    json.put("newhsk/progress", progressJson)
                }
                if (uploadOption.collection) {
                    val collectionTs = updateTimes["newhsk/collection"] ?: 0L
                    val difficultKps = mission.userDB.difficultKpDao.getAllByCourse(mission.courseId)
                    json.put("newhsk/collection", Hc3Flags.difficultKpsJson(difficultKps, collectionTs))
                }
                val result = json.toString()
                if (!TextUtils.isEmpty(result)) {
                    return result
                }
            }
            return ""
        }

        // When nothing is selected, no request is made and the block ends with code 102.
        if (!updateDataConfig.hasAnyType()) {
            block?.end(102)
            return
        }

        // The payload is built here, on the IO dispatcher, because it reads the database.
        this.scope.launch(Dispatchers.IO) {
            val localDataJson = try {
                getUploadUserLearnDataByOption(this@NewUserDataSyncMission, isFullScope, updateDataConfig)
            } catch (e: Exception) {
                e.printStackTrace();
                // A build failure is reported to the block on the Main dispatcher, and the
                // coroutine stops without sending anything.
                scope.launch(Dispatchers.Main) {
                    block?.error(101)
                }
                return@launch
            }

            // Starts with no types set. Merges may mark types on it, and any marked type triggers
            // the second-round upload below.
            val returnDataOption = UploadOption()

            val res = UploadUserLearnDataTask(localDataJson)

            // excute receives a success callback and two failure callbacks, and both failure
            // callbacks report error 101 with null.
            res.excute({ data ->

                val respStr =
                    if (data is String) data
                    else JsonUtils.toJsonString(data)

                if (userId != null && userId == AppPreferences.getInstance().sessionUserId) {

                    // Times are read again after the upload. The achievement section uses them to
                    // detect local data that has never been synced.
                    val updateTimes = userLearnDataDBManager.getUpdateTimesByTypes(courseId, needSyncType)

                    val remoteData: JSONObject? =
                        try {
                            JSONObject(respStr)
                        } catch (e: JSONException) {
                            e.printStackTrace();
                            null
                        }

                    if (remoteData != null) {

                        // 1. props
                        if (updateDataConfig.props) {
                            try {
                                val localStuffJSON = remoteData.getJSONObject("props")
                                val localTS = localStuffJSON.getLong("ts")

                                if ((localStuffJSON.isNull("coinBills") &&
                                            localStuffJSON.isNull("items")) ||
                                    !isFirstUpload
                                ) {
                                    this@NewUserDataSyncMission.userRepository.clearCoinRecords()
                                    this@NewUserDataSyncMission.userRepository.clearUserItemRecords()
                                    overrideLocalTs(localTS, "props", "universal")
                                } else {
                                    this@NewUserDataSyncMission.mergeCoin(localStuffJSON, returnDataOption)
                                }

                            } catch (e: JSONException) {
                                e.printStackTrace()
                                this@NewUserDataSyncMission.isUploadHasError = true
                            }
                        }

                        // 2. achievement
                        if (updateDataConfig.achievement) {
                            try {
                                val localAchievementsJSON = remoteData.getJSONObject("achievement")
                                val localTS = localAchievementsJSON.getLong("ts")

                                // Both "got" and "progress" must be present before a merge is
                                // attempted.
                                val hasData =
                                    !localAchievementsJSON.isNull("got") &&
                                            !localAchievementsJSON.isNull("progress")

                                val localUpdateTS = updateTimes["achievement"] ?: -1L

                                // No stored local time (-1) together with a server time of 0 means
                                // neither side has history. In that case badges are initialized,
                                // the server's past learning time is copied if it differs, and
                                // achievement is queued for the second round. This branch runs on
                                // either round.
                                if (localUpdateTS == -1L && localTS == 0L) {
                                    this@NewUserDataSyncMission.initBadges()

                                    val pastLTime = UserDB.getInstance()
                                        .userStuffDao
                                        .findByStuffCategory("USER_PAST_LEARNING_TIME")

                                    // A missing stored value counts as 0, so any non-zero server
                                    // value is written.
                                    val learningTime = pastLTime?.asLong() ?: 0L

                                    val info =
                                        JsonUtils.fromJson(
                                            localAchievementsJSON.getString("progress"),
                                            StudyStats::class.java
                                        )

                                    if (info != null && info.pastLearningTime != learningTime) {
                                        UserDB.getInstance()
                                            .userStuffDao
                                            .insertReplace(
                                                UserStuff(
                                                    "USER_PAST_LEARNING_TIME",
                                                    info.pastLearningTime.toString()
                                                )
                                            )
                                    }

                                    returnDataOption.achievement = true

                                } else {

                                    // Merging happens only on the first round when the server sent
                                    // data. Otherwise only the server timestamp is stored.
                                    if (isFirstUpload && hasData) {

                                        this@NewUserDataSyncMission.mergeBadges(
                                            localAchievementsJSON,
                                            returnDataOption
                                        )

                                    } else {

                                        overrideLocalTs(
                                            localTS,
                                            "achievement",
                                            "universal"
                                        )

                                    }
                                }

                            } catch (e: JSONException) {
                                e.printStackTrace()
                                this@NewUserDataSyncMission.isUploadHasError = true
                            }
                        }

                        // 3. quest
                        if (updateDataConfig.quest) {
                            try {

                                // optJSONObject yields null when the section is missing or not an
                                // object. The whole quest section is then skipped, leaving the
                                // timestamp and the error flag untouched.
                                val localRecordJSON = (
                                        remoteData.optJSONObject("quest")
                                    ) ?: null

                                if (localRecordJSON != null) {

                                    val localTS = localRecordJSON.optLong("ts", -1L)

                                    // The quest data may be nested under "data" or may be the
                                    // section object itself.
                                    val questBody = (
                                            localRecordJSON.optJSONObject("data")
                                        ) ?: localRecordJSON

                                    val hasQuestPayload =
                                        questBody.has("group") ||
                                                questBody.has("daily")

                                    // Remote quests are merged only on the first round, but the
                                    // timestamp below is stored in every case, even when there was
                                    // no payload.
                                    if (hasQuestPayload && isFirstUpload) {

                                        this@NewUserDataSyncMission.mergeQuest(questBody)
                                    }

                                    overrideLocalTs(
                                        localTS,
                                        "quest",
                                        "universal"
                                    )
                                }

                            } catch (e: JSONException) {
                                e.printStackTrace()
                                this@NewUserDataSyncMission.isUploadHasError = true
                            }
                        }

                        // 4. srs
                        if (updateDataConfig.srs) {
                            try {

                                val localSRSJSON =
                                    remoteData.getJSONObject("newhsk/srs")

                                val localTS = localSRSJSON.getLong("ts")

                                // If the server sent no items, or this is the second round, the
                                // timestamp is stored and the sync operations for the tokens
                                // captured at build time are deleted.
                                if (localSRSJSON.isNull("items") || !isFirstUpload) {

                                    overrideLocalTs(
                                        localTS,
                                        "newhsk/srs",
                                        courseId
                                    )

                                    this@NewUserDataSyncMission.userRepository.deleteSyncOps(
                                        this@NewUserDataSyncMission.mUploadSRSCacheMap.keys.toList()
                                    )

                                } else {

                                    val items =
                                        localSRSJSON.getJSONArray("items")

                                    val records =
                                        ArrayList<ReviewRecord>()

                                    // An empty items array still leads to saving an empty record
                                    // list and storing the timestamp.
                                    if (items.length() > 0) {

                                        for (i in 0 until items.length()) {

                                            // Each item is an array of [uid, schedule object,
                                            // createAt]. A missing element or schedule key throws,
                                            // which sets the error flag before anything from this
                                            // section is saved.
                                            val item = items.getJSONArray(i)

                                            val uid = item.getString(0)
                                            val sObj =
                                                item.getJSONObject(1)
                                            val createAt =
                                                item.getLong(2)

                                            val review =
                                                ReviewRecord()

                                            review.uid = uid

                                            review.l =
                                                ReviewSchedule
                                                    .parseJsonArray(sObj.getJSONArray("l"))

                                            review.m =
                                                ReviewSchedule
                                                    .parseJsonArray(sObj.getJSONArray("m"))

                                            review.s =
                                                ReviewSchedule
                                                    .parseJsonArray(sObj.getJSONArray("s"))

                                            review.zi =
                                                ReviewSchedule
                                                    .parseJsonArray(sObj.getJSONArray("zi"))

                                            review.zn =
                                                ReviewSchedule
                                                    .parseJsonArray(sObj.getJSONArray("zn"))

                                            review.zx =
                                                ReviewSchedule
                                                    .parseJsonArray(sObj.getJSONArray("zx"))

                                            review.createAt = createAt

                                            records.add(review)
                                        }
                                    }

                                    // returnDataOption is passed so saving the server records can
                                    // queue an SRS upload for the second round.
                                    Hc3Flags
                                        .saveServerRecords(
                                            this@NewUserDataSyncMission.userDB,
                                            this@NewUserDataSyncMission.courseId,
                                            records,
                                            returnDataOption
                                        )

                                    overrideLocalTs(
                                        localTS,
                                        "newhsk/srs",
                                        this@NewUserDataSyncMission.courseId
                                    )
                                }

                            } catch (e: JSONException) {
                                e.printStackTrace()
                                this@NewUserDataSyncMission.isUploadHasError = true
                            }
                        }

                        // 5. progress
                        if (updateDataConfig.progress) {
                            // This catch takes any Exception, not only JSONException, so failures
                            // in the Hc3Flags helpers or the database writes also set the error
                            // flag.
                            try {

                                val localProgressJSON =
                                    remoteData.getJSONObject("newhsk/progress")

                                val localTS = localProgressJSON.optLong("ts", -1L)

                                // If all six parts are null, or this is the second round, only the
                                // timestamp is stored.
                                if ((localProgressJSON.isNull("lesson") &&
                                            localProgressJSON.isNull("skill") &&
                                            localProgressJSON.isNull("challenge") &&
                                            localProgressJSON.isNull("sr") &&
                                            localProgressJSON.isNull("speak") &&
                                            localProgressJSON.isNull("chat")) ||
                                    !isFirstUpload
                                ) {

                                    overrideLocalTs(localTS, "newhsk/progress", courseId)

                                } else {

                                    // Every part is parsed before anything is written, so a parse
                                    // failure leaves all progress tables unchanged. A null part
                                    // leaves its local table as it is.
                                    val challengeProgress =
                                        if (!localProgressJSON.isNull("challenge"))
                                            Hc3Flags.lessonStatesOf(
                                                userDB,
                                                localProgressJSON.getJSONObject("challenge")
                                            )
                                        else null

                                    val skillProgress =
                                        if (!localProgressJSON.isNull("skill"))
                                            Hc3Flags.mergeAiProgress(
                                                userDB,
                                                localProgressJSON.getJSONObject("skill")
                                            )
                                        else null

                                    val smartReviewProgress =
                                        if (!localProgressJSON.isNull("sr"))
                                            Hc3Flags.mergeSmartReview(
                                                userDB,
                                                localProgressJSON.getJSONObject("sr")
                                            )
                                        else null

                                    val lessonProgress =
                                        if (!localProgressJSON.isNull("lesson"))
                                            Hc3Flags.mergeLocalStates(
                                                progressDBManager.getCourseProgress(courseId),
                                                localProgressJSON.getJSONObject("lesson")
                                            )
                                        else null

                                    val speakingScores =
                                        if (!localProgressJSON.isNull("speak"))
                                            Hc3Flags.mergeSpeakingScores(
                                                userDB,
                                                localProgressJSON.getJSONObject("speak")
                                            )
                                        else null

                                    val chatScores =
                                        if (!localProgressJSON.isNull("chat"))
                                            Hc3Flags.chatScoresOf(
                                                userDB,
                                                localProgressJSON.getJSONObject("chat")
                                            )
                                        else null

                                    // Each table with remote data is fully replaced by a delete
                                    // followed by an insert, and all replacements commit together
                                    // or not at all.
                                    userDB.runInTransaction {
                                        if (challengeProgress != null) {
                                            userDB.legendaryDao.deleteAll()
                                            userDB.legendaryDao.insertAllReplace(
                                                challengeProgress.map { LegendaryProgress(it.key, it.value) }
                                            )
                                        }
                                        if (skillProgress != null) {
                                            userDB.skillDao.deleteAllProgress()
                                            userDB.skillDao.insertAllReplace(
                                                skillProgress.map { SkillPieProgress(it.key, it.value) }
                                            )
                                        }
                                        if (smartReviewProgress != null) {
                                            userDB.smartReviewDao.deleteAll()
                                            userDB.smartReviewDao
                                                .insertAllReplace(smartReviewProgress.values.toList())
                                        }
                                        if (speakingScores != null) {
                                            userDB.speakingScoreDao.deleteAll()
                                            userDB.speakingScoreDao.insertAllReplace(speakingScores)
                                        }
                                        if (chatScores != null) {
                                            userDB.chatScoreDao.deleteAll()
                                            userDB.chatScoreDao.insertAllReplace(chatScores)
                                        }
                                    }

                                    // Lesson progress is saved through progressDBManager after the
                                    // transaction has committed, not inside it.
                                    if (lessonProgress != null) {
                                        progressDBManager.saveCourseProgress(courseId, lessonProgress, true)
                                    }

                                    // A failure while publishing the snapshot is only printed and
                                    // does not mark the sync as failed.
                                    try {
                                        publishCourseProgressSnapshotAfterSync()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }

                                    // The timestamp advances only after every write above has
                                    // succeeded.
                                    overrideLocalTs(localTS, "newhsk/progress", courseId)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                                this@NewUserDataSyncMission.isUploadHasError = true
                            }
                        }

                        // 6. collection
                        if (updateDataConfig.collection) {
                            try {

                                // A missing collection section throws and sets the error flag. A
                                // missing timestamp defaults to -1.
                                val localCollectionJSON =
                                    remoteData.getJSONObject("newhsk/collection")

                                val localTS = localCollectionJSON.optLong("ts", -1L)

                                if (!localCollectionJSON.isNull("items") && isFirstUpload) {
                                    this@NewUserDataSyncMission.mergeDifficult(localCollectionJSON, returnDataOption)
                                } else {
                                    overrideLocalTs(localTS, "newhsk/collection", courseId)
                                }

                            } catch (e: JSONException) {
                                e.printStackTrace()
                                this@NewUserDataSyncMission.isUploadHasError = true
                            }
                        }

                        // Any section error ends the sync with error 101 and no second round.
                        // Sections already merged stay written.
                        if (this@NewUserDataSyncMission.isUploadHasError) {
                            block?.error(101)
                            return@excute
                        }

                        // Second-round upload of the data the merge asked for
                        if (returnDataOption.hasAnyType()) {
                            try {
                                val feedReturnedOption = FullScopeOption()
                                feedReturnedOption.setAllFullScope()
                                this@NewUserDataSyncMission.startUploadUserLearnDataTask(
                                    block,
                                    returnDataOption,
                                    false,
                                    feedReturnedOption
                                )
                            } catch (e: Exception) {
                                block?.error(101)
                            }
                        } else {
                            // Code 102 is reported both when nothing was selected and when a sync
                            // finishes with no follow-up.
                            block?.end(102)
                        }

                    } else {

                        // A response that is not valid JSON is reported as error 101.
                        block?.error(101)

                    }

                } else {

                    // A session user that changed, or is null, is reported as error 101, and
                    // nothing from the response is applied.
                    block?.error(101)

                }
            },
                { block?.error(101, null) },
                { block?.error(101, null) }
            )
        }
    }
}
