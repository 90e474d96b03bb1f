/*
 * Runs the splash start-up. onCreate sets the theme, the layout and the lifecycle observers, and
 * the first onResume starts one background thread running runStartupTasks. That thread checks the
 * install and app version flags, migrates course resources and preloads course data. It then
 * copies missing score seed files, waits out the minimum splash time and restores the session,
 * which picks home, login or account selection. Navigation is posted to the UI thread; when the
 * activity is not resumed, it is stored in the pending flags and carried out by the next onResume.
 * The resumed and pending flags are only touched on the UI thread, because the background thread
 * reaches the navigate methods through runOnUiThread.
 */
package com.teltatro.ui;

import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;

import butterknife.ButterKnife;

import io.reactivex.functions.Consumer;

import app.prefs.AppPreferences;

import cynevio.PreferenceStore;

import com.teltatro.ActivityTracker;
import com.teltatro.MainActivity;
import com.teltatro.MainApplication;
import com.teltatro.R;
import com.teltatro.data.business.CacheDirs;
import com.teltatro.data.business.GameDatabase;
import com.teltatro.data.business.LocalDataStore;
import com.teltatro.data.HskCoursePreload;
import com.teltatro.premium.AudioServiceLifecycleObserver;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.AccountUtils;
import com.teltatro.utils.bussiness.DiscountManager;
import com.teltatro.utils.LanguageSettings;
import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.AlarmScheduler;
import com.teltatro.utils.http.task.RefreshTokenTask;
import com.teltatro.utils.http.task.LoginTask;
import com.teltatro.utils.CourseConfig;
import com.teltatro.utils.FileUtils2;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Map;

// 启动页
public class PreLoadActivity extends MainActivity {
    
    // 将要结束的Intent name
    public static final String EXTRA_IS_FINISH = "is_finish";

    // 最小的启动页展示时间（毫秒）
    private static final long MIN_SPLASH_MS = 500L;

    /**
     * Obtained in onCreate and then read by the background thread; runStartupTasks also fetches
     * separate instances through the application context for the install marker.
     */
    private AppPreferences appPrefs;

    // 防止 onResume 重复触发后台线程
    private boolean startedOnce = false;
    // 后台线程完成时 Activity 可能不在前台，记录待执行的导航
    private boolean pendingHome = false;
    /**
     * Like pendingHome, this is set when the matching navigate method runs while the activity is
     * not resumed; any successful navigation clears all three pending flags.
     */
    private boolean pendingAccountSelect = false;
    private boolean pendingLogin = false;
    /**
     * True between onResume and onPause; the navigate methods use it to decide between starting an
     * activity now and deferring to the next onResume.
     */
    private boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated splash layout uses it.
        setTheme(R.style.Theme_LazyApp_SplashAdjust);
        setContentView(R.layout.activity_preload);
        ButterKnife.bind(this);

        appPrefs = AppPreferences.getInstanceWithContext(this);
        Application application = this.getApplication();
        // The billing observer is attached only when the application is a MainApplication, so the
        // cast cannot fail.
        if (application instanceof MainApplication) {
            this.getLifecycle().addObserver(((MainApplication) application).getInAppBillingClientLifecycle());
        }

        AudioServiceLifecycleObserver audioServiceLifecycleObserver = new AudioServiceLifecycleObserver();
        getLifecycle().addObserver(audioServiceLifecycleObserver);

    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        // 执行后台线程完成时未能执行的导航
        if (pendingHome) {
            navigateToHome();
            return;
        }
        if (pendingLogin) {
            navigateToLogin();
            return;
        }
        if (pendingAccountSelect) {
            navigateToAccountSelect();
            return;
        }
        // Keeps a later resume, for example after the user leaves and returns during the splash,
        // from launching a second start-up thread; the flag is set before the thread starts.
        if (startedOnce) {
            return;
        }
        startedOnce = true;
        // Start-up work runs off the UI thread because it deletes and copies files, queries the
        // package manager and may sleep.
        new Thread(this::runStartupTasks, "PreLoadActivity").start();
    }

    // 将 assets 中 score 目录下缺失的文件复制到本地目录
    private boolean prepareLocalData() {
        try {
            // The stored asset data version is compared with 18; any other value deletes the game
            // databases and the score seed directory, so every seed file is copied again below.
            int VERSION_CODE = 18;
            if (appPrefs.getAssetDataVersion() != VERSION_CODE) {
                deleteDatabase("gf.db");
                GameDatabase.deleteDatabase(this);
                FileUtils2.deleteRecursively(new File(CacheDirs.SCORE_SEED_DIR));
            }

            File baseFile = new File(CacheDirs.SCORE_SEED_DIR);
            if (!baseFile.exists() || !baseFile.isDirectory()) {
                //noinspection ResultOfMethodCallIgnored
                baseFile.mkdirs();
            }

            ArrayList<String> tempList = new ArrayList<>();
            // A model file counts as missing when it does not exist or when a directory has its
            // name; only those are copied, so existing files are kept across launches.
            for (String fileName : CacheDirs.MODEL_FILE_NAMES) {
                File file = new File(CacheDirs.SCORE_SEED_DIR + fileName);
                if (!file.exists() || file.isDirectory()) {
                    tempList.add(fileName);
                }
            }

            for (String fileName : tempList) {
                String path = "score/" + fileName;
                AssetUtils.copyAssetFile(path, CacheDirs.SCORE_SEED_DIR + fileName, this);
            }

            // The stored version is reset only after all copies succeed; an exception anywhere
            // returns false before this point, and runStartupTasks then finishes the activity.
            appPrefs.resetAssetDataVersion();
        } catch (Exception e) {
            e.printStackTrace();
            return false;

        }
        return true;
    }

    private void navigateToHome() {
        // Activity 已销毁则不执行
        if (isFinishing() || isDestroyed()) return;
        // Activity 不在前台时延迟到 onResume
        if (!resumed) {
            pendingHome = true;
            return;
        }
        ActivityTracker.beforeNavigate();
        Intent intent = new Intent(this, HomeActivity.class);
        // 不使用切换动画
        ActivityOptions activityOptions = ActivityOptions.makeCustomAnimation(this, 0, 0);
        startActivity(intent, activityOptions.toBundle());
        // All pending flags are cleared after the activity starts, so a later resume of this
        // splash does not navigate a second time.
        pendingLogin = false;
        pendingHome = false;
        pendingAccountSelect = false;
    }

    private void navigateToLogin() {
        if (isFinishing() || isDestroyed()) return;
        // Same deferral rule as navigateToHome; the pending flag is acted on by onResume.
        if (!resumed) {
            pendingLogin = true;
            return;
        }
        ActivityTracker.beforeNavigate();
        Intent intent = new Intent(this, PreLoginActivity.class);
        startActivity(intent, 0);
        pendingLogin = false;
        pendingHome = false;
        pendingAccountSelect = false;
    }

    private void navigateToAccountSelect() {
        if (isFinishing() || isDestroyed()) return;
        if (!resumed) {
            pendingAccountSelect = true;
            return;
        }
        ActivityTracker.beforeNavigate();
        Intent intent = new Intent(this, AccountSelectActivity.class);
        startActivity(intent, 0);
        pendingLogin = false;
        pendingHome = false;
        pendingAccountSelect = false;
    }

    // 恢复登录会话
    private void restoreSession() {
        // A missing session token sends the user to the account picker when any account is saved,
        // or to the login entry screen otherwise, and no network task is started.
        if (appPrefs.getSessionToken() == null) {
            // 有已保存的账号时走选择器，否则走默认登录页
            if (AccountUtils.INSTANCE.hasAnyAccount()) {
                runOnUiThread(this::navigateToAccountSelect);
            } else {
                runOnUiThread(this::navigateToLogin);
            }
            return;
        }
        // Guest sessions skip re-authentication and go straight home; other sessions start a login
        // or refresh task, and home is opened right after without waiting here for its result.
        if (!appPrefs.getSessionIsGuest()) {
            // 优先用保存的账号密码后台登录，回退到 refresh token
            if (AccountUtils.INSTANCE.hasSessionCredentials()) {
                String[] params = {appPrefs.getSessionUserAccount(), appPrefs.getSessionPwd()};
                LoginTask loginTask = new LoginTask(this.getApplicationContext());
                loginTask.setAutoLogin(true);
                loginTask.startTask(params);
            } else {
                String uid = appPrefs.getSessionUserId();
                String refreshToken = appPrefs.getSessionRefreshToken();
                // Without a stored user id the refresh is skipped, but the login time is still
                // recorded and home still opens.
                if (uid != null) {
                    RefreshTokenTask task = new RefreshTokenTask(uid, refreshToken, true);
                    task.setAutoLogin(true);
                    task.startTask();
                }
            }
            appPrefs.setUserLoginTime(System.currentTimeMillis());
        }
        // Reached for every session that has a token, guest or not.
        runOnUiThread(this::navigateToHome);
    }

    // 后台线程：资源迁移 + 数据准备 + 最小展示时间等待 + 会话恢复
    private void runStartupTasks() {
        // When started with is_finish set to true, the activity closes itself without doing any
        // start-up work.
        if (getIntent().getBooleanExtra(EXTRA_IS_FINISH, false)) {
            finish();
            return;
        }

        // The deadline uses uptimeMillis, which wall clock changes do not move. If the work below
        // takes 200 ms, the thread later sleeps the remaining 300 ms; if it takes 700 ms, it does
        // not sleep at all.
        long splashEndAt = SystemClock.uptimeMillis() + MIN_SPLASH_MS;

        // 首次安装时标记为新安装
        String deviceGuid = AppPreferences.getInstanceWithContext(
                MainApplication.getContext()).getUserDeviceGuid();
        String isNewInstall = AppPreferences.getInstanceWithContext(
                MainApplication.getContext()).getUserIsNewInstall();
        // The new-install marker is written only when neither a device guid nor a marker exists
        // yet.
        if (deviceGuid == null && isNewInstall == null) {
            AppPreferences.getInstanceWithContext(
                    MainApplication.getContext()).setUserIsNewInstall("new");
        }

        // 更新版本和版本名
        try {
            PackageInfo packageManager = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Only an upgrade updates the stored values. With a stored version of 40 and an
            // installed versionCode of 41, the voice database is flagged for update, and 41 and
            // its version name are saved; an equal or lower installed code changes nothing.
            if (appPrefs.getAppVersion() < packageManager.versionCode) {
                appPrefs.setShouldUpdateVoiceDb(true);
                appPrefs.setAppVersion(packageManager.versionCode);
                appPrefs.setAppVersionName(packageManager.versionName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 数据准备
        if (!migrateResources()) {
            finish();
            return;
        }
        prepareCourseData();

        if (!prepareLocalData()) {
            finish();
            return;
        }

        // 确保最小展示时间
        long remaining = splashEndAt - SystemClock.uptimeMillis();
        if (remaining > 0) {
            SystemClock.sleep(remaining);
        }

        // 恢复会话（内部会延迟到 onResume 后再导航）
        restoreSession();

        // 折扣管理
        String currentLanguage = LanguageSettings.getLocale(this);
        // The discount cache is dropped when the app language differs from the locale stored for
        // discounts, or when the stored discount info version is non-zero; a fresh fetch follows
        // in every case.
        if (!currentLanguage.equals(
                AppPreferences.getInstanceWithContext(this).getDiscountLocale())
                || appPrefs.getDiscountInfoVersion() != 0) {
            DiscountManager.getInstance(
                    this.getApplication()).clearDiscountCache();
        }
        DiscountManager.getInstance(
                this.getApplication()).fetchDiscountInfo(this);

        // 设置定时通知
        AlarmScheduler.setNotificationAlarm(this);
    }

    /**
     * Runs only with a session token. The JSON mapper is requested first and its return value is
     * not kept; then only the course id "newhsk" is preloaded, for the current app language.
     */
    private void prepareCourseData() {
        // 已登录时预加载课程数据
        if (appPrefs.getSessionToken() != null) {
            JsonUtils.getMapperInstance();

            String currentCourseId = appPrefs.getUserCurrentCourseId();

            if ("newhsk".equals(currentCourseId)) {
                HskCoursePreload.preload(LanguageSettings.getAppCurrentLanguage(), currentCourseId);
            }

        }
    }

    // 迁移资源文件
    private boolean migrateResources() {
        // Every configured course is checked even after a failure; result turns false when any
        // course's data could not be cleared or its handler could not be created.
        boolean result = true;
        for (Map.Entry<String, Integer> entry : CourseConfig.COURSE_LEVELS.entrySet()) {
            String key = entry.getKey();
            int version = entry.getValue();
            LocalDataStore dataStore = new LocalDataStore(PreLoadActivity.this);
            Integer localVersion = dataStore.getCourseVersion(key);
            // A course with no stored version is treated as current: the configured version is
            // saved and nothing is deleted.
            if (localVersion == null) {
                dataStore.saveCourseVersion(key, version);
            } else if (version != localVersion) {
                // 尝试删除过时资源
                try {
                    File rootDir = new File(CacheDirs.getCourseRootDir(key));
                    if (rootDir.exists() && rootDir.isDirectory()) {
                        // Deletion runs on a new thread, so this method may return before old
                        // files are gone. Each entry in the course root whose name is not the
                        // configured version is removed; with version 5 and folders 4 and 5, only
                        // 4 is deleted.
                        int finalVersion = version;
                        Observable
                                .fromArray(rootDir.listFiles())
                                .observeOn(Schedulers.newThread())
                                .subscribe(new Consumer<File>() {
                                    @Override
                                    public void accept(File file) throws Exception {
                                        if (!file.getName().equals(String.valueOf(finalVersion))) {
                                            FileUtils2.deleteRecursively(file);
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 判断是否需要迁移资源
                try {
                    // The course's handler class is loaded by the name in its course info. It must
                    // have a public constructor taking a Context and must implement
                    // PreferenceStore; any reflection or cast failure is caught and marks the
                    // migration failed.
                    Class<?> cls = Class.forName(CourseConfig.getCourseInfoById(key).businessClassName);
                    Constructor<?> constructor = cls.getConstructor(Context.class);
                    PreferenceStore store = (PreferenceStore) constructor.newInstance(this);
                    // The new version is saved only when deleteCourseData reports success, so a
                    // failed course still differs on the next launch and is handled again.
                    if (store.deleteCourseData(key)) {
                        // 记录新版本
                        dataStore.saveCourseVersion(key, version);
                    } else {
                        result = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    result = false;
                }
            }
        }
        return result;
    }

}
