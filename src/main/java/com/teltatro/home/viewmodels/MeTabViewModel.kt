/*
 * Loads the figures a profile tab shows (legacy streak badges, record badges, personal bests,
 * skill pies and XP and learning-time totals) and publishes each set through its own LiveData
 * field for the UI to observe. Each update method launches a coroutine on Dispatchers.Default in
 * viewModelScope and reads from the stores and repositories. Most results are posted with
 * postValue. updateLegacyBadge instead sets its value from a Main-dispatcher child.
 * updateMeTabBadge and updateStatics split their work into async children that fill one shared
 * holder object, and they post it only after awaiting every child.
 */
package com.teltatro.home.viewmodels

import app.prefs.AppPreferences as UserInfo
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.badge.Badge
import com.teltatro.MainApplication
import com.teltatro.R
import com.teltatro.badge.BadgeUtils
import com.teltatro.data.bean.proguard.BadgeSet
import com.teltatro.data.bean.unproguard.common.DayProgress
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.bean.unproguard.mission.MissionBadge
import com.teltatro.data.business.BadgeStore
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.LocalMessageDao
import com.teltatro.data.business.UserLearningDataStore
import com.teltatro.data.business.repo.BadgeRepository
import com.teltatro.data.business.repo.UserRepository as UserRepo
import com.teltatro.skillpie.SkillPieUtils
import com.teltatro.sync.UserLearnSyncManager
import com.teltatro.utils.CollectionUtils
import com.teltatro.utils.CourseConfig
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.DateUtils
import com.teltatro.utils.FormatUtils
import com.teltatro.utils.LanguageUtils
import com.teltatro.utils.bussiness.StreakUtils
import com.teltatro.utils.http.task.HttpRequest
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.ui.skillpie.SkillPieView
import com.zalsalix.utils.FileUtils
import app.db.entity.SkillSub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Locale

class MeTabViewModel:ViewModel() {
    /**
     * Groups four personal-best records. Each defaults to zero dated today, so a stat whose source
     * returns nothing still shows a value.
     */
    class BadgeStats(
        var joinDays: ValueWithDate = ValueWithDate(),
        var maxStreak: ValueWithDate = ValueWithDate(),
        var maxXpDay: ValueWithDate = ValueWithDate(),
        var maxLearnTime: ValueWithDate = ValueWithDate(),
    )

    /**
     * The default earnAt is evaluated from DateUtils each time an instance is built without a
     * date. It is not fixed when the class loads.
     */
    class ValueWithDate(
        var num: Int = 0,
        var earnAt: String = DateUtils.getInstance().getTodayDate()
    )

    /**
     * Holds text that is already formatted for display. Every field starts as "0" until
     * updateStatics overwrites it.
     */
    class StaticsInfo(
        var totalXp: String = "0",
        var totalTime: String = "0",
        var todayXp: String = "0",
        var todayTime: String = "0",
    )

    /**
     * Set only from a Main-dispatcher child in updateLegacyBadge, because LiveData.value must be
     * assigned on the main thread.
     */
    val legaceBadge = MutableLiveData<BadgeSet>()
    /**
     * Filled by updateNewlyUpgradeLevelBadges. The left list holds at most three badges, or is
     * empty when none of the candidates has been earned.
     */
    val recordBadge = MutableLiveData<Pair<List<Badge>,List<String>>>() // left is active data, right is recent updated types
    /**
     * Filled by updateNewlySkillPie. The left list holds at most three pies, and the right list
     * holds the ids stored under recent_update_skill_pie_id.
     */
    val skillPie = MutableLiveData<Pair<List<SkillPieView.SkillPieParams>,List<String>>>()
    val meTabBadgeUpdate = MutableLiveData<BadgeStats>()
    val meTabStaticsUpdate = MutableLiveData<StaticsInfo>()

    /**
     * Each ViewModel has one store instance, which updateLegacyBadge queries for streak badges.
     */
    val badgeDBManager = BadgeStore()

    /**
     * Divides time by 60 with integer truncation and passes the quotient to formatMinutesText. For
     * example, 150 gives 2, and any value below 60 returns the literal "0".
     */
    fun formatMinutes(context: Context,time: Long):String{
        val hours = time / 60
        return if(hours == 0L){
            "0"
        } else{
            DateUtils.formatMinutesText(context, hours.toInt())
        }
    }

    fun formatDuration(context: Context, duration:Long):String{
        val hours = duration / 3600
        return if(hours > 0){
            val rawValue = duration / 3600.toDouble()
            val value = String.format(Locale.US,"%.1f",rawValue)
            if (value.endsWith(".0")) {
                DateUtils.formatHoursText(context, value.toDouble().toInt())
            } else{
                String.format(context.getString(R.string.duration_format), String.format(Locale.US,"%.1f",rawValue))
            }
        } else{
            formatMinutes(context, duration)
        }
    }

    /**
     * Reads the "streak" category and builds a BadgeSet. streak_21 entries are expanded into one
     * badge per count, the streak_lifetime entry is held apart, and every other badge passes
     * through unchanged. An empty lookup publishes an empty list with no lifetime badge.
     */
    fun updateLegacyBadge(){
        viewModelScope.launch(Dispatchers.Default) {
            val all = badgeDBManager.findByCategory("streak")
            if(CollectionUtils.isNotEmptyCollection(all)){
                val badges = ArrayList<MissionBadge>()
                var lifetime: MissionBadge? = null
                for (i in all.indices) {
                    if(all[i].name == "streak_21"){
                        // 老版本badge的操作逻辑是累加的，从后端会收到这样的数据
                        // ======= streak_21 次数为4
                        // ======= streak_21 次数为3
                        // ======= streak_21 次数为2
                        // ======= streak_21 次数为1
                        // 这样不符合我们展示badge的需求
                        // 因此这里将其分为4个单独的badge
                        for(j in all[i].count downTo 1){
                            // Copies run from the stored count down to 1 and all share the
                            // original eachCountEarnAt. A count of 0 adds no copies at all.
                            val bd = MissionBadge()
                            bd.count = j
                            bd.name = all[i].name
                            bd.eachCountEarnAt = all[i].eachCountEarnAt
                            badges.add(bd)
                        }

                    } else if(all[i].name == "streak_lifetime"){
                        // If several streak_lifetime entries are present, the last one in the list
                        // wins.
                        lifetime = all[i]
                    }
                    else {
                        badges.add(all[i])
                    }
                }
                launch(Dispatchers.Main) {
                    legaceBadge.value = BadgeSet(badges, lifetime)
                }
            } else{
                launch(Dispatchers.Main){
                    legaceBadge.value = BadgeSet(emptyList(), null)
                }
            }
        }
    }

    /**
     * Turns the comma-joined record into a list. A missing record, or a null value, yields an
     * empty list.
     */
    fun getRecentUpdateBadges():List<String>{
        // return `A,B,C` => [A,B,C]
        return UserRepo().findStuff("recent_update_badges_type")?.asNullableString()?.split(",") ?: emptyList()
    }

    /**
     * Four async children compute their records concurrently. Each is awaited before the stats
     * object is posted, and postValue is used because this runs off the main thread.
     */
    fun updateMeTabBadge(){
        viewModelScope.launch(Dispatchers.Default) {
            val courseInfo = UserInfo.getInstance()

            val stats = BadgeStats()
            // 计算加入天数和加入时间
            val joinDaysDeffered = async {
                val userJoinAt = courseInfo.userJoinAt
                // userJoinAt is compared with the current epoch seconds. A join time in the future
                // gives 0 days. A stored nonzero userJoinDays is used as-is, and the day count is
                // only computed when that stored value is 0.
                var userJoinDays = if (userJoinAt <= System.currentTimeMillis()/1000){
                    if(courseInfo.userJoinDays == 0){
                        DateUtils.daysBetween(userJoinAt, System.currentTimeMillis()/1000)
                    } else{
                        courseInfo.userJoinDays
                    }
                } else{
                    0
                }
                // Multiplied by 1000 because formatMillis takes milliseconds, while userJoinAt is
                // in seconds.
                val joinDate = DateUtils.formatMillis("yyyy-MM-dd", userJoinAt*1000)
                ValueWithDate(userJoinDays, joinDate)
            }

            // 计算最大连击次数和对应的时间
            val maxStreakDeffered = async {
                val streak = StreakUtils.getLongestStreakInfo()
                if(streak != null){
                    // The pair's second element is used as the count and its first element as the
                    // date. A null result keeps the zero/today default.
                    ValueWithDate(streak.second, streak.first)
                } else{
                    ValueWithDate()
                }
            }


            // 计算最大经验和对应时间
            val maxXpDeffered = async {
                val xpData = UserLearningDataStore(MainApplication.getContext()).maxDailyGoalExp
                // Keeps the entry with the greatest first element under its natural ordering. Its
                // second element becomes the number, and first.origin becomes the date. An empty
                // list gives the default.
                val dateData = xpData.sortedWith(compareBy { it.first }).lastOrNull()
                if(dateData != null){
                    ValueWithDate(dateData.second, dateData.first.origin)
                } else {
                    ValueWithDate()
                }
            }

            // 计算最大学习时间
            val maxLearnDeffered = async {
                val maxLearnTime = UserRepo().getMaxLearnTimeInOneDay()
                if(maxLearnTime != null){
                    // The stored time is divided by 60 and truncated, so 3700 becomes 61.
                    ValueWithDate((maxLearnTime.time / 60).toInt(), DateUtils.formatDate(maxLearnTime.date, "yyyy-MM-dd"))
                } else {
                    ValueWithDate()
                }
            }

            stats.joinDays = joinDaysDeffered.await()
            stats.maxStreak = maxStreakDeffered.await()
            stats.maxXpDay = maxXpDeffered.await()
            stats.maxLearnTime = maxLearnDeffered.await()

            meTabBadgeUpdate.postValue(stats)
        }
    }

    /**
     * Works in two phases. First it marks newly completed topics and records their parents. Then
     * it chooses up to three pies to show and posts them, possibly only after missing images
     * finish downloading.
     */
    fun updateNewlySkillPie(lifecycleOwner: LifecycleOwner){
        viewModelScope.launch(Dispatchers.Default) {
            val appContext = MainApplication.getContext()
            val courseId = CourseUtils.getCurrentCourseId()
            val appLang = LanguageUtils.getAppCurrentLanguage()
            val affectedSkills = ArrayList<String>()
            var count = 0
            try {
                // Any Throwable in this block is caught and ignored. This lets the display phase
                // below run even if marking progress fails partway through.
                val pianwuInfo = CourseConfig.getCourseInfoById(courseId).dataSource
                pianwuInfo.clearLesson(appContext,courseId)

                val topics = pianwuInfo.listItems(appContext,courseId)

                val pianwu = CourseDB.getInstance().pianwuDao().findByLangCidAndType(appLang, courseId, 0)
                val pianwuMap = LinkedHashMap<String, SkillSub>()
                for (p in pianwu) {
                    pianwuMap[p.selfId] = p
                }

                val progress = UserRepo().getSkillPieProgress()
                val affectedPian = LinkedHashSet<String>()
                for (topic in topics) {
                    // Only topics that satisfy isHC3Topic and have topicState 4 are considered.
                    // Topics with no matching row in pianwuMap are skipped by the continue.
                    if (topic.isHC3Topic && topic.topicState == 4) {
                        val targetPian = pianwuMap[topic.id] ?: continue
                        val updatedProgress = progress[targetPian.selfId] ?: 0
                        // Progress already at 2 or above is left alone, so count only counts real
                        // changes. For example, progress 1 or a missing entry (treated as 0) is
                        // raised to 2.
                        if (updatedProgress >= 2) {
                            continue
                        }
                        UserRepo().updatePianWuProgress(targetPian.selfId, 2)
                        count += 1
                        affectedSkills.add(targetPian.selfId)
                        // The set removes duplicate parents, so two topics under the same parent
                        // cause only one addRecentUpdate call.
                        affectedPian.add(targetPian.parentId)
                    }
                }

                if(count > 0){
                    for(id in affectedPian){
                        SkillPieUtils.addRecentUpdate(id)
                    }
                    // 如果有NewHsk题目做对了，则将记录的progress更新一下
                    UserLearningDataStore(appContext).touchUpdateTime("newhsk/progress", courseId)

                    // Sync starts only when a network is available. Nothing here retries it later.
                    if(HttpRequest.isNetworkAvailable(appContext)){
                        val syncManager = UserLearnSyncManager(appContext, courseId)
                        syncManager.startSync()
                    }
                }
            } catch (ex: Throwable) {

            }

            // Both lists come from comma-joined records and fall back to empty. The second list
            // drives the ordering used below.
            val recentUpdateSkillPieType = UserRepo().findStuff("recent_update_skill_pie_id")?.asNullableString()?.split(",") ?: emptyList()
            val needRefreshId = UserRepo().findStuff("RECENT_SKILL_PIE_ID_CHANGE_ORDER")?.asNullableString()?.split(",") ?: emptyList()

            val courseDB = CourseDB.getInstance()
            /// Fetch NewHsk pian
            val allCartoons = courseDB.pwsDao().findByLangAndCid(LanguageUtils.getAppCurrentLanguage(), CourseUtils.getCurrentCourseId()).map { it.parseSkillPie() }
            /// Fetch NewHsk ju
            val courseAllJus = CourseDB.getInstance().pianwuDao().findByLangCidAndType(LanguageUtils.getAppCurrentLanguage(), CourseUtils.getCurrentCourseId(), 0)
            //// Construct map of Ju parent
            val questionToParent = LinkedHashMap<String, String>()
            // Maps each item's selfId to its parentId. If a selfId appears more than once, the
            // later row overwrites the earlier one.
            for(j in courseAllJus){
                questionToParent[j.selfId] = j.parentId
            }

            /// 当前有进度的所有pian的列表
            val progress = UserRepo().getSkillPieProgress().keys

            /// 获取对应进度的pian 列表
            val progressAffectedPian = LinkedHashSet<String>()
            // Progress keys with no parent in the map are dropped. This set only decides which
            // display branch runs below.
            for (p in progress) {
                val pianId = questionToParent[p]
                if (pianId != null) {
                    progressAffectedPian.add(pianId)
                }
            }

            val paramWoImage = ArrayList<MediaSource>()
            for(v in allCartoons){
                paramWoImage.addAll(SkillPieUtils.getPieImages(v))
            }
            val undownloadedParam = ArrayList<MediaSource>()
            // Collects the pie images whose file path does not yet exist. These are downloaded
            // before posting.
            for(p in paramWoImage){
                if(!FileUtils.isExist(p.path)){
                    undownloadedParam.add(p)
                }
            }
            // 如果诶有进度的pian，则直接显示前三个
            val arr = SkillPieUtils.loadAllSkillPies()

            // With no progress, the first three entries of allCartoons that have a match in arr
            // are shown. mapNotNull drops entries with no match, so fewer than three can result.
            if(progressAffectedPian.isEmpty()){
                val paramList = allCartoons.mapNotNull {
                    pianwu -> arr.find { it.id == pianwu.id }
                }.take(3)
                // When images are missing, a download starts on Main, tied to lifecycleOwner. The
                // value is posted only if the callback reports state 2 and isDownloadSucc(0).
                // Otherwise nothing is posted.
                if(undownloadedParam.isNotEmpty()){
                    viewModelScope.launch(Dispatchers.Main) {
                        val downloader = ResourceDownloader(undownloadedParam.toMutableList())
                        downloader.start(lifecycleOwner) { progress->
                            if(progress.state == 2 && progress.isDownloadSucc(0)){
                                skillPie.postValue(Pair(paramList, recentUpdateSkillPieType))
                            }
                        }
                    }
                } else{
                    skillPie.postValue(Pair(paramList, recentUpdateSkillPieType))
                }
            } else{
                // Has progressed skill pie
                var refreshParam: List<SkillPieView.SkillPieParams>
                // With no stored order, the first three matches are taken from allCartoons.
                // Otherwise the ids in needRefreshId come first, in their stored order. Any
                // shortfall is filled from allCartoons, skipping ids already listed. For example,
                // a list with one matching id takes two more from allCartoons.
                if(needRefreshId.isEmpty()){
                    // 直接显示前三个最近更新的
                    refreshParam = allCartoons.mapNotNull {
                        pianwu -> arr.find { it.id == pianwu.id }
                    }.take(3)
                } else{
                    // 按照需要更新的百人 needRefreshId 展示
                    refreshParam = needRefreshId.mapNotNull { id ->
                        arr.find { it.id == id }
                    }.take(3)
                    // 如果更新的数量少于3个，则将最近更新的XX条补齐（显示）
                    if(refreshParam.size < 3){
                        val cnt = 3 - refreshParam.size
                        refreshParam = refreshParam + allCartoons.mapNotNull {
                                pianwu -> if(!needRefreshId.contains(pianwu.id)){
                                    arr.find { it.id == pianwu.id }
                                } else{
                                    null
                                }
                        }.take(cnt)
                    }
                }

                // This uses the same download gate as the no-progress branch. It posts immediately
                // only when every image file already exists.
                if (undownloadedParam.isEmpty()){
                    skillPie.postValue(Pair(refreshParam, recentUpdateSkillPieType))
                } else{
                    viewModelScope.launch(Dispatchers.Main) {
                        val downloader = ResourceDownloader(undownloadedParam.toMutableList())
                        downloader.start(lifecycleOwner) { progress->
                            if(progress.state == 2 && progress.isDownloadSucc(0)){
                                skillPie.postValue(Pair(refreshParam, recentUpdateSkillPieType))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sorts the current badges by update time, newest first, with a missing time counting as 0 so
     * those badges go last. Badges of recent types come first. If fewer than three were found, all
     * other badges are appended in the same order.
     */
    fun updateNewlyUpgradeLevelBadges(){
        viewModelScope.launch(Dispatchers.Default) {
            val recentTypes = UserRepo().findStuff("recent_update_badges_type")?.asNullableString()?.split(",") ?: emptyList()
            val updateTimes = BadgeRepository().getRecordBadgeUpdateTime()
            // most recently updated badges first
            val sortedBadges = BadgeUtils.currentBadges.values.sortedByDescending { updateTimes[it.type] ?: 0L }
            val result = ArrayList<Badge>()
            for (item in sortedBadges) {
                if (recentTypes.contains(item.type)) {
                    result.add(item)
                }
            }
            if (result.size < 3) {
                for (item in sortedBadges) {
                    if (!recentTypes.contains(item.type)) {
                        result.add(item)
                    }
                }
            }
            // A single earned badge anywhere in result is enough to post the first three, even if
            // it sits beyond the third position. If no badge in result is earned, an empty list is
            // posted.
            val earnedBadge = result.firstOrNull { !it.isNeverGet() }
            if (earnedBadge == null) {
                recordBadge.postValue(Pair(emptyList(), recentTypes))
            } else {
                recordBadge.postValue(Pair(result.take(3), recentTypes))
            }
        }
    }

    /**
     * Reads the same record as updateNewlySkillPie. A missing record gives an empty list.
     */
    fun getRecentUpdateSkillPieIds():List<String>{
        return UserRepo().findStuff("recent_update_skill_pie_id")?.asNullableString()?.split(",") ?: emptyList()
    }

    /**
     * A null context returns without posting anything. The two async children write different
     * fields of one StaticsInfo, and both are awaited before it is posted.
     */
    fun updateStatics(context: Context?){
        viewModelScope.launch(Dispatchers.Default) {
            if(context == null){
                return@launch
            }
            val repo = UserRepo()
            val statics = StaticsInfo()
            val suffix = context.getString(R.string.journey_xp)

            val userStatStore = UserLearningDataStore(MainApplication.getContext())
            val xpstatics = async {
                // The stored total XP text is parsed as an Int. Empty or null text gives 0.
                // Non-numeric text also gives 0, after its stack trace is printed.
                val xpValue = LocalMessageDao(MainApplication.getContext()).getUserInfo("user_exp2")
                val totalXp:Int = if(!xpValue.isNullOrEmpty()){
                    try {
                        Integer.valueOf(xpValue)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        0
                    }
                } else{
                    0
                }
                statics.totalXp = FormatUtils.formatWithSuffix(totalXp.toString(), suffix)
                // If there is no record for today, a placeholder DayProgress is used instead of
                // failing.
                val todayXp = (userStatStore.getDailyGoal(DateUtils.getInstance().getTodayDate()) ?: DayProgress("", 0, 0)).xp
                statics.todayXp = FormatUtils.formatWithSuffix(todayXp.toString(), suffix)
            }

            val learnTimeStatics = async {
                val totalLearnTime = repo.totalLearnTime
                val todayLearnTime = repo.getLearnTime(DateUtils.getInstance().getTodayDate())
                // Today's time always goes through formatMinutes, while the total goes through
                // formatDuration. As a result, only the total can appear in hour form.
                statics.todayTime = formatMinutes(context, todayLearnTime)
                statics.totalTime = formatDuration(context, totalLearnTime)
            }

            xpstatics.await()
            learnTimeStatics.await()

            meTabStaticsUpdate.postValue(statics)
        }
    }
}
