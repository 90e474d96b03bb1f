package com.teltatro.host;

import com.liulishuo.okdownload.OkDownload;
import com.teltatro.utils.AccountUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.db.entity.UserAccount;
import com.teltatro.data.business.UserDB;
import com.teltatro.utils.bussiness.StreakUtils;
import com.zalsalix.utils.MainScreenWIndowManager;
import app.prefs.AppPreferences;
import app.prefs.AppSettings;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zalsalix.config.SystemDisplaySettings;
import com.zalsalix.config.TextStyle;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric makes a new application for each test but keeps one class loader, so singletons the
 * app sets once per process outlive the previous test's application. A test calls reset() first to
 * start like a new process on a new device.
 */
public final class FreshProcess {
    private FreshProcess() {
    }

    @SuppressWarnings("unchecked")
    public static void reset() throws ReflectiveOperationException {
        // AppInitializer sets it at the first activity start and refuses a second one.
        clear(OkDownload.class, "singleton");
        // Held over the previous application's preferences; the new one's are empty.
        clear(AppPreferences.class, "INSTANCE");
        clear(AppSettings.class, "instance");
        // The word display style, read once from the first test's settings, and the previous tests'
        // views still observing it: a new one from the new settings.
        AppSettings settings = AppSettings.getInstanceFromContext(RuntimeEnvironment.getApplication());
        SystemDisplaySettings.INSTANCE.setLockingDisplay(false);
        Field delegate = SystemDisplaySettings.class.getDeclaredField("style$delegate");
        delegate.setAccessible(true);
        Object lazy = delegate.get(null);
        Field value = lazy.getClass().getDeclaredField("_value");
        value.setAccessible(true);
        value.set(lazy, new MutableLiveData<>(new TextStyle(
                settings.getDisplaySetting(), settings.getDisplaySize(), settings.getDisplayAlpha(), settings.getDisplayToneAlpha())));
        // The knowledge point mappings remembered from the previous test's course data.
        clear(com.teltatro.cache.KpMappingCache.class, "cachedInstance");
        // The previous test's knowledge point store (its downloaded words and grammar points).
        clear(com.teltatro.data.business.KpDatabaseHelper.class, "sInstance");
        // The lesson parsed last, which a lesson screen opened next would take as its own.
        java.lang.reflect.Method lessonState = app.evvilix.EvviLixManager.class.getDeclaredMethod("clearState");
        lessonState.setAccessible(true);
        lessonState.invoke(null);
        // The review lesson a download left for its screen (a video review's) and the characters a
        // writing page was handed.
        com.teltatro.kotlin.utils.EvviLix.INSTANCE.clearOneTimeCoreLesson();
        com.teltatro.utils.bussiness.CharacterCache.clearInstance();
        // The scored lines a role play hands its finish screen.
        clear(app.review.srs.ReviewCache.class, "instance");
        // The reading database, holding the stories of the previous test's course path.
        clear(com.teltatro.data.business.ReadingDB.class, "instance");
        // The games' database, holding the previous test's game records and levels (a level won up
        // skips a game's introduction).
        clear(com.teltatro.data.business.GameDatabaseHelper.class, "instance");
        // The previous tests' home screens, never destroyed, still observe the home's one-shot events
        // (tab jumps): the first observer takes an event, which the current home would then miss.
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        for (Field event : com.teltatro.home.HomePageJumper.class.getDeclaredFields()) {
            if (!LiveData.class.isAssignableFrom(event.getType())) continue;
            event.setAccessible(true);
            LiveData<?> live = (LiveData<?>) event.get(null);
            List<Observer<?>> held = new ArrayList<>();
            for (Map.Entry<Observer<?>, ?> entry : (Iterable<Map.Entry<Observer<?>, ?>>) observers.get(live)) held.add(entry.getKey());
            for (Observer<?> observer : held) live.removeObserver((Observer) observer);
        }
        // The learning database, holding the previous test's lesson progress, and each course's
        // structure with the lesson states read from it: the next test opens and reads its own.
        com.teltatro.data.business.AppDatabase.reset();
        for (app.course.CourseTypeConfig course : com.teltatro.utils.CourseConfig.COURSE_INFOS.values()) {
            course.dataSource.reset();
        }
        // A click within half a second of the previous test's last click would be dropped.
        Field lastClick = com.teltatro.utils.ClickThrottle.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
        // What the speech scorer's stand-in hears, set by the previous test.
        ShadowVoiceScore.heard = null;
        // AccountUtils keeps the saved-accounts table of the first application for good.
        for (UserAccount account : AccountUtils.INSTANCE.getAllUserAccount()) {
            AccountUtils.INSTANCE.removeAccount(account.getUid());
        }
        // UserDB keeps each session's database open for good: the coin bills, items, revive
        // countdowns, review records, AI review plan, smart review progress, speaking and chat scores and cached sessions a test's user held would be the
        // next user's of that session number.
        Field databases = UserDB.class.getDeclaredField("instances");
        databases.setAccessible(true);
        for (UserDB db : ((Map<?, UserDB>) databases.get(null)).values()) {
            db.getCoinDao().deleteAll();
            db.getUserItemDao().deleteAll();
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM user_revive_log");
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM user_srs");
            // The day's AI review plan and sessions (a plan of today is not made again).
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM ai_review_mission");
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM ai_review_progress_info");
            db.getSmartReviewDao().deleteAll();
            // The character lessons' sync times, stamped by the previous test's server.
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM char_lesson_sync_ts_table");
            // and the course's last sync and refreshes of its topics, books and words (user stuff last_update_CHARLESSON_...).
            db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM user_stuff WHERE stuffCategory LIKE 'last_update_charlesson%'");
            db.getSpeakingScoreDao().deleteAll();
            db.getChatScoreDao().deleteAll();
            // Sessions a failed upload cached for resending.
            db.getNetworkSessionDao().deleteAll();
        }
        // The billing connection of the previous test's application.
        clear(com.teltatro.premium.BillingLifecycle.class, "instance");
        // A revive offered on the previous test's home screen, still pending for the next one.
        MainScreenWIndowManager.INSTANCE.clear();
        StreakUtils.INSTANCE.setCurrentReviveProcess(null);
        // WorkManager, kept over the previous test's application and its work database, started
        // anew as the manifest's startup provider starts it on a device (Robolectric creates
        // providers only when a test asks for them).
        clear(androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance");
        clear(androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance");
        clear(androidx.startup.AppInitializer.class, "sInstance");
        androidx.startup.AppInitializer.getInstance(RuntimeEnvironment.getApplication())
                .initializeComponent(androidx.work.WorkManagerInitializer.class);
    }

    private static void clear(Class<?> owner, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
