/*
 * Manages the signed-in session and the locally remembered accounts. applyLoginData parses a login
 * JSON response into AppPreferences, LocalDataStore and LocalMessageDao. logoutAndReset and
 * deleteAccount clear that session and reset the databases and caches built on it. syncAccount
 * snapshots the session, together with the stored nickname, picture and Google string, into a
 * UserAccount row in the shared dao, which removeAccount, hasAnyAccount and getAllUserAccount read
 * or edit. The email, name and avatar getters fall back to the stored Google account JSON when the
 * app's own value is missing or empty.
 */
package com.teltatro.utils

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.teltatro.ActivityTracker
import com.teltatro.MainApplication
import com.teltatro.data.bean.unproguard.AuthInfo
import com.teltatro.data.bean.unproguard.ClientInfo
import com.teltatro.data.bean.unproguard.GoogleAccount
import com.teltatro.data.bean.unproguard.UserProfile
import com.teltatro.data.bean.unproguard.UserProfile2
import com.teltatro.data.business.AppConfigDB
import com.teltatro.data.business.AppDatabase
import com.teltatro.data.business.LocalDataStore
import com.teltatro.data.business.LocalMessageDao
import com.teltatro.data.business.UserDB
import com.teltatro.data.business.UserPreferenceStore
import com.teltatro.data.business.dao.UserAccountDao
import com.teltatro.hskreading.HskReadingUtils
import com.teltatro.kotlin.utils.LessonReviewStateCache
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker
import com.teltatro.tt.AdvancedTTGlobalManager
import com.teltatro.utils.bussiness.GoogleSignInHelper
import com.teltatro.utils.bussiness.ScreenWidgetUtils
import com.teltatro.utils.common.AuthHelper
import com.teltatro.utils.common.DeviceUtils
import app.db.entity.UserAccount
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import app.prefs.AppPreferences

object AccountUtils {
    /**
     * The single UserAccountDao used by removeAccount, hasAnyAccount, saveAccount,
     * getAllUserAccount and getDao, obtained once when the object is first initialized.
     */
    private val dao: UserAccountDao = AppConfigDB.getInstance().settingsDao()

    fun removeAccount(uid: String) {
        dao.deleteByUid(uid)
    }

    fun hasAnyAccount(): Boolean {
        val accountList: List<UserAccount> = dao.getAllUserAccount()
        return accountList.isNotEmpty()
    }

    /**
     * True only when both the stored account and the stored password are non-null and non-empty.
     */
    fun hasSessionCredentials(): Boolean {
        val pref = AppPreferences.getInstanceWithContext(MainApplication.getContext())
        val account: String? = pref.sessionUserAccount
        val pwd: String? = pref.sessionPwd
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)
    }

    /**
     * Signs out and tears down per-user state. When syncData is true and the session is not a
     * guest, syncAccount runs first, because it reads the session preferences that clearSession
     * wipes a few steps later.
     */
    fun logoutAndReset(courseid: String, activity: Activity?, syncData: Boolean) {
        val pref = AppPreferences.getInstanceWithContext(MainApplication.getContext())
        val msgDao = LocalMessageDao(MainApplication.getContext())
        if (syncData && !pref.sessionIsGuest) {
            syncAccount()
        }
        // A stored Google account string triggers a Google sign-out. Any exception is printed and
        // swallowed, so the local teardown below still runs.
        if (msgDao.getUserInfo("user_google_str") != null) {
            try {
                GoogleSignInHelper.signOut(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        DailyQuestProgressTracker.clearMemoryState()
        pref.clearSession()
        AppDatabase.reset()
        UserDB.closeInstance()
        HskReadingUtils.clearProgressCache()
        // courseid must resolve through getCourseInfoById. Unlike the same reset in
        // applyLoginData, this call is not wrapped in a try block, so an exception here stops
        // every reset that follows.
        CourseConfig.getCourseInfoById(courseid).dataSource.reset()
        CourseConfig.resetCourses()
        LessonReviewStateCache.clearCache()
        AdvancedTTGlobalManager.playOrStop()
        ActivityTracker.activities.clear()
        ScreenWidgetUtils.refreshWidgets(MainApplication.getContext())
        CourseUtils.reset()
    }

    /**
     * Stores a login response as the current session. Returns true only when no course was stored,
     * the server sent no cid, and a default course was therefore assigned; both an empty token and
     * an ordinary login return false. A missing uid, token, last_env or profile key makes
     * JSONObject throw JSONException. When isFullLoginResponse is false, the app database is
     * re-initialized and the user caches and course data are reset; when it is true, those steps
     * are skipped.
     */
    @Throws(IOException::class, JSONException::class)
    fun applyLoginData(
        mContext: Context,
        email: String?,
        pwd: String?,
        data: String,
        isFullLoginResponse: Boolean,
    ): Boolean {
        val preference = AppPreferences.getInstanceWithContext(MainApplication.getContext())
        val json = JSONObject(data)
        val customUID = json.getString("uid")
        val customToken = json.getString("token")
        // isNull is checked first because optString turns a JSON null into the text "null". This
        // pattern yields a real Kotlin null for keys that are absent or null.
        val refreshToken = if (!json.isNull("refresh_token")) json.optString("refresh_token", null) else null
        val clientInfo = json.getString("last_env")
        val profile = json.getString("profile")
        val version = json.optInt("uv")
        val flashSaleInfo = if (!json.isNull("sale")) json.optString("sale", null) else null
        val userConfigs = if (!json.isNull("configs")) json.optString("configs", null) else null
        val joined_at = json.optLong("joined_at", 0)
        val joined_days = json.optInt("joined_days", 0)
        val level = json.optInt("past_level", 0)
        val googleStr = if (!json.isNull("google")) json.optString("google", null) else null
        val authStr = if (!json.isNull("auth")) json.getString("auth") else null
        // Every key is parsed before this check, so a malformed response throws before anything
        // has been written.
        if (TextUtils.isEmpty(customToken)) {
            return false
        }
        // For a partial response, quest progress cached for a different uid is dropped before the
        // new uid is stored.
        if (!isFullLoginResponse && preference.sessionUserId != customUID) {
            DailyQuestProgressTracker.clearMemoryState()
        }
        preference.saveSession(email, pwd, customToken)
        preference.sessionUserId = customUID
        preference.sessionUserVersion = version
        preference.userPastLevel = level
        preference.sessionIsGuest = false
        // A missing or empty refresh token leaves any previously stored refresh token in place.
        if (!TextUtils.isEmpty(refreshToken)) {
            preference.sessionRefreshToken = refreshToken
        }
        preference.setUserLoginTime(System.currentTimeMillis())
        preference.userJoinDays = joined_days
        preference.userJoinAt = joined_at
        val localStore = LocalDataStore(mContext)
        val userDBNum = if (email != null && email.isNotEmpty()) {
            localStore.saveUser(email, pwd, customUID)
        } else {
            localStore.saveUser("$customUID@oauth.example", pwd, customUID)
        }
        preference.sessionDBNum = userDBNum.dbNumber
        if (!isFullLoginResponse) {
            AppDatabase.init(mContext)
            UserDB.closeInstance()
            HskReadingUtils.clearProgressCache()
        }
        val clientInfoObj: ClientInfo = JsonUtils.fromJson(clientInfo, ClientInfo::class.java)
        var shouldForceIntroduce = false
        // A course is chosen only when none is stored. If last_env has no cid, the app language's
        // default course is set and the method will return true. A cid from the server is adopted
        // only for a partial response.
        if (preference.userCurrentCourseId == null) {
            if (clientInfoObj.cid == null) {
                shouldForceIntroduce = true
                preference.userCurrentCourseId = CourseConfig.getLanguageConfig(LanguageUtils.getAppCurrentLanguage()).defaultCourseId
            } else if (!isFullLoginResponse) {
                preference.userCurrentCourseId = clientInfoObj.cid
            }
        }
        val profile2 = JsonUtils.fromJson(profile, UserProfile2::class.java)
        // goal must be numeric text. Otherwise toInt throws NumberFormatException, and by then the
        // session fields above have already been saved.
        if (!TextUtils.isEmpty(profile2.goal)) {
            preference.userCurrentDailyGoal = profile2.goal.toInt()
        }
        val msgDao = LocalMessageDao(mContext)
        if (!TextUtils.isEmpty(profile2.age)) {
            msgDao.saveUserInfo("user_age", profile2.age)
        }
        if (!TextUtils.isEmpty(profile2.avatar)) {
            msgDao.saveUserInfo("user_pic", profile2.avatar)
        }
        if (!TextUtils.isEmpty(profile2.name)) {
            msgDao.saveUserInfo("user_nickname", profile2.name)
        }
        if (!TextUtils.isEmpty(googleStr)) {
            msgDao.saveUserInfo("user_google_str", googleStr)
        }
        // The auth string is kept only when AuthHelper accepts it for this uid. If it is rejected
        // or absent, any previously stored authInfo is cleared.
        if (!TextUtils.isEmpty(authStr)) {
            val auth = AuthInfo.getAuthInfo(mContext, authStr)
            if (AuthHelper.isAuthCurrent(mContext, customUID, auth)) {
                preference.authInfo = authStr
                preference.authVersion = 1
                AppPreferences.getInstanceWithContext(mContext).userPullAuthMillis =
                    System.currentTimeMillis()
            } else {
                preference.authInfo = null
            }
        } else {
            preference.authInfo = null
        }
        val pref = UserPreferenceStore()
        pref.flashSaleInfo = flashSaleInfo
        pref.userConfigs = userConfigs
        // This is read after the course id may have been set above, so a partial response resets
        // the data source of whichever course is now current. Errors are printed and ignored.
        val currentCourseId = CourseUtils.getCurrentCourseId()
        if (!isFullLoginResponse) {
            try {
                CourseConfig.getCourseInfoById(currentCourseId).dataSource.reset()
                CourseConfig.resetCourses()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return shouldForceIntroduce
    }

    /**
     * Serializes a UserProfile built from the session preferences and the stored user info, then
     * saves it as a UserAccount keyed by uid. The timestamp is in whole seconds; for example,
     * 1700000000123 ms becomes 1700000000.
     */
    fun syncAccount() {
        val profile = UserProfile()
        val pref = AppPreferences.getInstanceWithContext(MainApplication.getContext())
        val mContext = MainApplication.getContext()
        val msgDao = LocalMessageDao(mContext)
        profile.refreshToken = pref.sessionRefreshToken
        profile.pwd = pref.sessionPwd
        profile.uid = pref.sessionUserId
        profile.email = pref.sessionUserAccount
        profile.name = msgDao.getUserInfo("user_nickname")
        profile.avatar = msgDao.getUserInfo("user_pic")
        profile.google = msgDao.getUserInfo("user_google_str")

        val uid = pref.sessionUserId
        val ts = System.currentTimeMillis() / 1000
        val userInfo = JsonUtils.toJsonString(profile)
        val account = UserAccount(uid, ts, userInfo)
        saveAccount(account)
    }

    fun saveAccount(account: UserAccount) {
        dao.insertReplace(account)
    }

    fun getAllUserAccount(): List<UserAccount> {
        return dao.getAllUserAccount()
    }

    /**
     * Prefers the stored picture, turned into a URL by ResourceUrlUtils. If no picture is stored
     * or the helper returns null, the avatar field of the stored Google account JSON is used. The
     * result is null when both sources are missing.
     */
    fun getAvatarUrl(): String? {
        val msgDao = LocalMessageDao(MainApplication.getContext())
        var pic = msgDao.getUserInfo("user_pic")
        var avatar: String? = null
        if (pic != null && pic.isNotEmpty()) {
            avatar = ResourceUrlUtils.getPicUrlPath(pic)
        }
        if (avatar == null) {
            pic = msgDao.getUserInfo("user_google_str")
            pic?.let { userInfo ->
                val obj = JsonUtils.fromJson(userInfo, GoogleAccount::class.java)
                avatar = obj.avatar
            }
        }
        return avatar
    }

    fun getDao(): UserAccountDao {
        return dao
    }

    /**
     * An empty session account is treated the same as a missing one. In that case the email from
     * the stored Google account JSON is returned, which may itself be null.
     */
    val userEmail: String?
        get() {
            val pref = AppPreferences.getInstanceWithContext(MainApplication.getContext())
            var sessionUserAccount: String? = pref.sessionUserAccount
            sessionUserAccount = if (sessionUserAccount != null) {
                if (sessionUserAccount.length > 0) {
                    sessionUserAccount
                } else {
                    null
                }
            } else {
                null
            }
            if (sessionUserAccount == null) {
                val msgDao = LocalMessageDao(MainApplication.getContext())
                val googleStr = msgDao.getUserInfo("user_google_str")
                googleStr?.let {
                    val obj = JsonUtils.fromJson(googleStr, GoogleAccount::class.java)
                    sessionUserAccount = obj.email
                }
            }
            return sessionUserAccount
        }

    /**
     * Applies the same fallback as userEmail, here to the stored nickname and the Google account's
     * name.
     */
    val userName: String?
        get() {
            val msgDao = LocalMessageDao(MainApplication.getContext())
            var name = msgDao.getUserInfo("user_nickname")
            name = if (name != null) {
                if (name.length > 0) {
                    name
                } else {
                    null
                }
            } else {
                null
            }
            if (name == null) {
                val googleStr = msgDao.getUserInfo("user_google_str")
                googleStr?.let {
                    val obj = JsonUtils.fromJson(googleStr, GoogleAccount::class.java)
                    name = obj.name
                }
            }
            return name
        }

    /**
     * Works like logoutAndReset but never syncs. It signs out of Google when needed. When a uid is
     * in session, it calls saveUser under that uid concatenated with the current milliseconds,
     * with an empty password; for example, uid "42" at 1700000000000 gives "421700000000000". It
     * then removes the uid's account row before the same teardown.
     */
    fun deleteAccount(courseid: String, activity: Activity?) {
        val pref = AppPreferences.getInstanceWithContext(MainApplication.getContext())
        val msgDao = LocalMessageDao(MainApplication.getContext())
        val localStore = LocalDataStore(MainApplication.getContext())
        if (msgDao.getUserInfo("user_google_str") != null) {
            try {
                GoogleSignInHelper.signOut(activity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val uid = pref.sessionUserId
        if (uid != null) {
            localStore.saveUser(
                uid + DeviceUtils.getCurrentTsInMills(),
                "",
                uid
            )
            removeAccount(uid)
        }
        DailyQuestProgressTracker.clearMemoryState()
        pref.clearSession()
        AppDatabase.reset()
        UserDB.closeInstance()
        HskReadingUtils.clearProgressCache()
        CourseConfig.getCourseInfoById(courseid).dataSource.reset()
        CourseConfig.resetCourses()
        LessonReviewStateCache.clearCache()
        AdvancedTTGlobalManager.playOrStop()
        ActivityTracker.activities.clear()
        ScreenWidgetUtils.refreshWidgets(MainApplication.getContext())
        CourseUtils.reset()
    }
}
