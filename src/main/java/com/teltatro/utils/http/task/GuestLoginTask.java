/*
 * Signs in as a guest. doRequest makes a random guest email and posts it with client info and the
 * user version. On a "0" code, onResult stores the returned session and rebuilds per-user local
 * state. The email is kept in guestEmail between the two calls, so doRequest must run before
 * onResult. A failed parse or an empty token turns the result into null, any other code is passed
 * through unchanged, and the listener is called in every case when set.
 */
package com.teltatro.utils.http.task;

import android.content.Context;
import android.text.TextUtils;

import app.prefs.AppPreferences;

import com.teltatro.data.bean.unproguard.ClientInfo;
import com.teltatro.data.business.AppDatabase;
import com.teltatro.data.business.LocalDataStore;
import com.teltatro.data.business.UserDB;
import com.teltatro.data.business.UserPreferenceStore;
import com.teltatro.hskreading.HskReadingUtils;
import com.teltatro.mission.dailyquest.DailyQuestProgressTracker;
import com.teltatro.sync.UserLearnSyncManager;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.CryptoFileUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.bussiness.UserVersionUtils;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

public class GuestLoginTask extends BaseRequestTask {
    /**
     * Suffix appended to every generated guest address.
     */
    public static final String GUEST_EMAIL_DOMAIN = "@try.studyapp.example";
    private String guestEmail;

    /**
     * The address is a random UUID passed through CryptoFileUtils.md5, followed by
     * GUEST_EMAIL_DOMAIN, so each call gives a new address.
     */
    public static String generateGuestEmail() {
        String uuid = UUID.randomUUID().toString();
        return CryptoFileUtils.md5(uuid) + GUEST_EMAIL_DOMAIN;
    }

    public GuestLoginTask(Context context) {
        super(context);
        this.baseUrl = "https://api3.studyapp.example/v1/passport/guest";
    }

    @Override
    protected void onResult(ApiResult apiResult) {
        AppPreferences mPref;
        if (apiResult != null && apiResult.code.equals("0")) {
            mPref = AppPreferences.getInstanceWithContext(this.context.getApplicationContext());
            try {
                boolean isSameUser;
                JSONObject jo = new JSONObject(apiResult.data);
                // getString throws when token or uid is missing, which lands in the catch and
                // nulls the result; uv and joined_at fall back to 0 when absent.
                String token = jo.getString("token");
                String userId = jo.getString("uid");
                int userVersion = jo.optInt("uv");
                long joinAt = jo.optLong("joined_at", 0);
                if (!TextUtils.isEmpty(token)) {
                    isSameUser = TextUtils.equals(mPref.getSessionUserId(), userId);
                    // In-memory quest progress is cleared only when the returned user id differs
                    // from the stored one.
                    if (!isSameUser) {
                        DailyQuestProgressTracker.clearMemoryState();
                    }
                    
                    mPref.saveSession(this.guestEmail, null, token);
                    mPref.setSessionUserId(userId);
                    mPref.setSessionUserVersion(userVersion);
                    mPref.setSessionIsGuest(true);
                    mPref.setAuthInfo(null);
                    mPref.setUserCurrentCourseId(CourseConfig.getLanguageConfig(LanguageUtils.getAppCurrentLanguage()).defaultCourseId);
                    mPref.setUserJoinAt(joinAt);
                    // Store the guest user locally and keep the record on the result
                    mPref.setSessionDBNum((apiResult.payload = new LocalDataStore(this.context).saveUser(this.guestEmail, token, userId)).dbNumber);

                    // The database, user DB, reading cache and course data are reset only after
                    // the new session has been saved.
                    AppDatabase.reset();
                    UserDB.Companion.closeInstance();
                    HskReadingUtils.INSTANCE.clearProgressCache();
                    // The current course id is read after the preferences above are written.
                    String courseId = CourseUtils.getCurrentCourseId();
                    CourseConfig.getCourseInfoById(courseId).dataSource.reset();
                    CourseConfig.resetCourses();

                    UserLearnSyncManager.Companion.syncCourse(courseId);
                    UserPreferenceStore store = new UserPreferenceStore();
                    store.setFullSyncVersion(1);
                } else {
                    apiResult = null;
                }
            } catch (Exception e) {
                // Any exception, including one from the resets after the session writes, gives the
                // listener null; preferences already written by then stay written.
                apiResult = null;
            }
        }
        if (this.taskListener != null) {
            this.taskListener.onGetResult(apiResult);
        }
    }

    @Override
    protected String doRequest(String... strings) {
        this.guestEmail = generateGuestEmail();
        ClientInfo clientInfo = new ClientInfo();
        // serializeNulls keeps ClientInfo fields that are null as explicit null entries in the env
        // JSON.
        String env = new com.google.gson.GsonBuilder().serializeNulls().create().toJson(clientInfo);
        HashMap<String, String> map = new HashMap<>();
        map.put("email", this.guestEmail);
        map.put("env", env);
        map.put("uv", String.valueOf(UserVersionUtils.INSTANCE.getUserVersion()));
        return HttpRequest.post(this.baseUrl, map);
    }
}
