/*
 * Runs the home screen's background work and hands the results to the UI. Each method starts a
 * coroutine in viewModelScope on the IO dispatcher and reports back by posting to LiveData fields:
 * the daily game ID, the attached game node and the streak and badge intro flag. Other methods
 * refresh cached content, namely HSK reading main pages per level, course structure, game mappings
 * and skill pie images. Whether each is refreshed depends on stored records and expiry checks.
 * Every coroutine here belongs to viewModelScope, so clearing the ViewModel cancels any work still
 * running.
 */
package com.teltatro.home.viewmodels

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.path.AttachedGameNode
import app.db.entity.UserStuff
import app.prefs.AppPreferences
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.interfaces.MediaSource
import com.teltatro.data.business.CourseDB
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.data.business.repo.HSKReadingRepository
import com.teltatro.data.business.repo.UserRepository
import com.teltatro.game.control.GameDailyControl
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.immerse.utils.ImmerseLanguageUtils
import com.teltatro.kotlin.utils.AppConfigUtils
import com.teltatro.newgame.GameManager
import com.teltatro.skillpie.SkillPieUtils
import com.teltatro.tt.SingleLiveEvent
import com.teltatro.utils.CourseUtils
import com.teltatro.utils.FileUtils2
import com.teltatro.utils.LanguageSettings
import com.teltatro.utils.bussiness.UserVersionUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.http.task.BaseRequestTask
import com.teltatro.utils.http.task.CourseConfigTask
import com.teltatro.utils.http.task.GetGameConfigTask
import com.teltatro.utils.http.task.HttpRequest
import com.teltatro.utils.http.task.ImmerseMainPageTask
import com.zalsalix.download.ResourceDownloader
import com.zalsalix.ext.isExpire
import com.zalsalix.network.legacyTask.HSKMainPageTask
import com.zalsalix.network.tasks.BunchTasks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeActivityViewModel : ViewModel() {
    //region Base activity events
    var jumpByProgram: SingleLiveEvent<Int> = SingleLiveEvent()
    /**
     * Posted only by updateGameMapping with GameManager's recommended game, either right away or
     * after a successful mapping fetch.
     */
    var attachedGameNode: MutableLiveData<AttachedGameNode> = MutableLiveData()
    /**
     * Only ever set to true here, by showNewStreakAndBadge; nothing in this class posts false.
     */
    var showNewStreakAndBadgeIntro: MutableLiveData<Boolean> = MutableLiveData()
    //endregion
    
    fun fullSync(){
        viewModelScope.launch(Dispatchers.IO) { 
        }
    }

    /**
     * Receives the gameId of the first daily game; nothing is posted when the daily list is empty.
     */
    val dailyGameID: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * Acts only for cid "cat1_main"; any other id returns without launching anything. Stored daily
     * games are reused when allInGameList accepts them; otherwise they are cleared and a new set
     * is generated.
     */
    fun getTodayGame(context: Context, cid: String) {
            if (cid == "cat1_main") {
                viewModelScope.launch(Dispatchers.IO) {
                    val dailyControl = GameDailyControl(context)
                    // generate the daily games, then post the first one
                    fun generateAndPostDailyGame() {
                        dailyControl.generateDailyGame()
                        val gameNeedPlays = dailyControl.getDailyLocalGameData()
                        gameNeedPlays.firstOrNull()?.let { dailyGameID.postValue(it.gameId) }
                    }
                    if (dailyControl.hasLocalDailyGame()) {
                        if (dailyControl.allInGameList(dailyControl.getDailyLocalGameData())) {//all in game list
                            val gameNeedPlays = dailyControl.getDailyLocalGameData()
                            gameNeedPlays.firstOrNull()?.let { dailyGameID.postValue(it.gameId) }
                        } else {
                            // Clearing first means the new set does not start from the rejected
                            // entries.
                            dailyControl.clearDailyGame()
                            generateAndPostDailyGame()
                        }
                    } else {
                        generateAndPostDailyGame()
                    }
                }
            }
        
    }
    
    
    fun initActivity(context: Activity){
    }
    
    /**
     * The intro is posted only when the install is not marked "new" and the stored displayed flag
     * is not true. A missing flag counts as false, so an upgraded user with no record sees it; a
     * "new" install never does.
     */
    fun showNewStreakAndBadge(){
        viewModelScope.launch(Dispatchers.IO){
            val userIsNew = AppPreferences.getInstance().getUserIsNewInstall()
            val streakBadgePopBoxShown = UserRepository().findStuff(
                    "new_streak_intro_displayed")?.asBoolean() ?: false
            if(!(("new" == userIsNew) || streakBadgePopBoxShown)){
                showNewStreakAndBadgeIntro.postValue(true)
            }
        }
    }

    var userGroceriesDBManager = UserPreferenceStore()

    /**
     * Starts the immerse main page task for the current product, then decides which HSK reading
     * main pages to refetch, depending on whether the user is a lifetime member.
     */
    fun simplyUpdatePayContentData(){
        viewModelScope.launch(Dispatchers.IO) {
            ImmerseMainPageTask(MainApplication.getContext()).startTask(
                    ImmerseLanguageUtils.getCurrentProduct(MainApplication.getContext()))

            val isLifetime = AuthHelper.isLifetimeMember(MainApplication.getContext())

            // Turns a stored list such as "1,,3" into [1, 3], dropping empty pieces; when the
            // record or its value is missing, the list is empty.
            val tryLoadLvList = UserRepository().findStuff(
                    "hsk_reading_lv_filter_2")
                    ?.asNullableString()
                    ?.split(",")
                    ?.mapNotNull {  //过滤空子串
                        if (it.isEmpty()) null
                        else it.toInt()
                    } ?: emptyList()

            val loadRequiredList : MutableList<Int> = mutableListOf()

            tryLoadLvList.forEach {
                // This check does not depend on the level, so on a V3 language no per-level page
                // is queued at all.
                if (!UserVersionUtils.isV3Language(HskReadingUtils.getDBKey())) {
                    // Comparing with false means a null answer is treated as expired, so unknown
                    // state triggers a refetch.
                    if (HSKReadingRepository().isMainPageExpired(
                                    key = HskReadingUtils.getDBKey(),
                                    level = it,
                                    isDaily = isLifetime) != false) {
                        loadRequiredList += it
                    }
                }
            }
            // Level 0 stands for the main page as a whole. It is fetched with level = null and
            // started without the network check that the per-level batch below uses.
            if (HSKReadingRepository().isMainPageExpired(
                            key = HskReadingUtils.getDBKey(),
                            level = 0,
                            isDaily = isLifetime) != false) {
                HSKMainPageTask(
                        key = HskReadingUtils.getDBKey(),
                        level = null).start(viewModelScope)
            }
            // Per-level pages are fetched in one batch and only when the network is reachable;
            // otherwise they are skipped until the next call.
            if (loadRequiredList.isNotEmpty() && HttpRequest.isNetworkAvailable(MainApplication.getContext())){
                BunchTasks(loadRequiredList.map {
                    HSKMainPageTask(
                            key = HskReadingUtils.getDBKey(),
                            level = it)
                }, null, null).start(viewModelScope)
            }
        }
    }

    /**
     * Requests the course config for cid in the current app language. All listener callbacks are
     * empty, so the outcome is not reported to the UI from here.
     */
    fun updateCourseStructure(context: Context, cid : String){
        viewModelScope.launch(Dispatchers.IO) {
            val appCurrentLanguage = LanguageSettings.getAppCurrentLanguage()
            CourseConfigTask(context).apply {
                setTaskListener(object : BaseRequestTask.TaskListener {
                    override fun onTokenInvalid() {

                    }

                    override fun onTaskStart() {

                    }

                    override fun onGetResult(result: BaseRequestTask.ApiResult?) {

                    }

                    override fun onNetworkNotAvailable() {

                    }

                })
            }.startTask(cid, AppConfigUtils.getHskStructureVersion2(
                        appCurrentLanguage
                    ).let { if (it < 0) 0 else it }.toString(),
                    appCurrentLanguage
            )
        }
    }

    /**
     * Acts only for cat2 main courses. With an incomplete game, the recommended game is posted
     * only after a successful mapping fetch. Otherwise it is posted at once, and the mapping is
     * refreshed in the background only if some game has started.
     */
    fun updateGameMapping(cid : String){
        viewModelScope.launch(Dispatchers.IO) {
            // Launches its own coroutine, so the caller does not wait for the fetch; the callback
            // runs only when isSuccess accepts the result.
            fun updateMapping(cid : String, callback: (() -> Unit)?){
                viewModelScope.launch(Dispatchers.IO){
                    GetGameConfigTask(cid).apply {
                        setTaskListener(object : BaseRequestTask.TaskListener {
                            override fun onTokenInvalid() {

                            }

                            override fun onTaskStart() {

                            }

                            override fun onGetResult(result: BaseRequestTask.ApiResult?) {
                                if (BaseRequestTask.isSuccess(result)){
                                    callback?.invoke()
                                }
                            }

                            override fun onNetworkNotAvailable() {

                            }

                        })
                    }.startTask()
                }
            }

            if(GameManager.isCat2MainCourse(cid)){
                if(GameManager.hasIncompleteGame(cid)){
                    updateMapping(cid){
                        attachedGameNode.postValue(GameManager.getRecommendedGame())
                    }
                } else {
                    if (GameManager.hasAnyGameStarted(cid)){
                        updateMapping(cid, null)
                    }
                    attachedGameNode.postValue(GameManager.getRecommendedGame())
                }
            }
        }
    }

    /**
     * Refreshes missing skill pie images for the "newhsk" course only. The last sync time is
     * stored in seconds, and a missing record reads as 0.
     */
    fun updateSKillPie(lifecycleOwner : LifecycleOwner){
        viewModelScope.launch(Dispatchers.IO){
            val cid = CourseUtils.getCurrentCourseId()
            val lang = LanguageSettings.getAppCurrentLanguage()
            if(cid == "newhsk"){
                val lastSync = UserDB.getInstance().userStuffDao
                        .findByStuffCategory("RECENT_UPDATE_SKILL_PIE_TIME")?.asLong() ?: 0L

                if (isExpire(lastSync, 5184000L)) {
                    val pwsList = CourseDB.getInstance().pwsDao().findByLangAndCid(lang, cid)
                    val mediaSourceList = mutableListOf<MediaSource>().apply {
                        pwsList.forEach {
                            addAll(SkillPieUtils.getPieImages(it.parseSkillPie()))
                        }
                    }.filterNot {
                        FileUtils2.fileExists(it.path)
                    }
                    // The timestamp is written before any download starts and whether or not
                    // images were missing, so the next refresh waits for expiry regardless of
                    // download success.
                    UserDB.getInstance().userStuffDao.insertReplace(UserStuff(
                            "RECENT_UPDATE_SKILL_PIE_TIME",
                            (System.currentTimeMillis() / 1000).toString()
                    ))
                    if(mediaSourceList.isNotEmpty()){
                        // The download starts as a child of this IO coroutine, on the main
                        // thread, where start() must observe its LiveData.
                        launch(Dispatchers.Main) {
                            ResourceDownloader(mediaSourceList.toMutableList()).start(
                                    lifecycleOwner = lifecycleOwner,
                                    observer = {
                                        /*
                                         * no action
                                         */
                                    })
                        }
                    }
                }
            }
        }
    }
}
