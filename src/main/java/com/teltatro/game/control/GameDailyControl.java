/*
 * Picks, stores and queries one daily game for each course, date and app language.
 * generateDailyGame draws a random id from the games supported for the current course and
 * language. It saves that id only when hasLocalDailyGame finds nothing stored for today, so
 * repeated calls on the same day keep the first pick, and clearDailyGame removes the pick under
 * the same key. Each method reads the course from CourseSession at call time rather than using the
 * courseId captured at construction.
 */
package com.teltatro.game.control;

import android.content.Context;

import com.teltatro.data.bean.unproguard.game.GameDailyRecord;
import com.teltatro.data.bean.unproguard.game.GameInformation;
import com.teltatro.data.bean.unproguard.game.GameRecord;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.game.utils.GameUtils;
import com.teltatro.utils.CourseSession;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.LanguageUtils;
import com.teltatro.utils.common.AuthHelper;
import com.teltatro.utils.common.NumberUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GameDailyControl extends BaseGameControl{
    private GameDataStore dataService;

    public GameDailyControl(Context context) {
        super(context);
        this.dataService = new GameDataStore(context);
    }

    public boolean clearDailyGame() {
        return this.dataService.deleteDailyGame(CourseSession.getCurrentCourseId(),
                DateUtils.Companion.getInstance().getTodayDate(), LanguageUtils.getAppCurrentLanguage());
    }

    /**
     * Does nothing when the pool is null or empty; an IOException from loading the pool reaches
     * the caller.
     */
    public void generateDailyGame() throws IOException {
        String uiLanguage = LanguageUtils.getAppCurrentLanguage();
        String courseId = CourseSession.getCurrentCourseId();
        String[] dailyPool = GameUtils.loadSupportedGames(uiLanguage, courseId, this.context);
        if (dailyPool != null && dailyPool.length != 0 ) {
            // Paid members draw straight from the pool; others draw from ids looked up in the
            // course's game information map. Both branches save one GameRecord dated today.
            if (AuthHelper.isPaidMember(this.context.getApplicationContext())) {
                if (!hasLocalDailyGame()) {
                    // The bounds passed are the first and last valid index, for example 0 and 2
                    // for a pool of three games.
                    int idx = NumberUtils.randomInt( 0, dailyPool.length - 1);
                    GameRecord dailyRecord = new GameRecord();
                    dailyRecord.date = DateUtils.Companion.getInstance().getTodayDate();
                    dailyRecord.language = uiLanguage;
                    dailyRecord.gameId = dailyPool[idx];
                    this.dataService.saveDailyGame(courseId, dailyRecord);
                }
            } else {
                if (!hasLocalDailyGame()) {
                    List<String>  freeGameIds = new ArrayList<>();
                    Map<String ,GameInformation> allGames = GameUtils.loadGameInformation(this.context, courseId);
                    // Each pool id is mapped through its GameInformation entry, so the list ends
                    // up the same length as the pool.
                    for (int i = 0; i < dailyPool.length; i++) {
                        GameInformation gameInfo = allGames.get(dailyPool[i]);
                        freeGameIds.add(gameInfo.gameId);
                    }
                    int idx = NumberUtils.randomInt( 0, freeGameIds.size() - 1);
                    GameRecord dailyRecord = new GameRecord();
                    dailyRecord.date = DateUtils.Companion.getInstance().getTodayDate();
                    dailyRecord.language = uiLanguage;
                    dailyRecord.gameId = freeGameIds.get(idx);
                    this.dataService.saveDailyGame(courseId, dailyRecord);
                }
            }
        }
    }

    public GameDailyRecord getDailyGameRecord(String gameId) {
        // The lookup key is the course, today's formatted date and the game id, without language.
        // A fresh empty record is returned instead of null when nothing is stored.
        String today = DateUtils.Companion.getInstance().formatDate(new Date());
        String courseId = CourseSession.getCurrentCourseId();
        GameDailyRecord daily = this.dataService.getDailyGameInformation(courseId, today, gameId);
        if (daily == null) {
            daily = new GameDailyRecord();
        }
        return daily;
    }

    /**
     * True only when every record's game id is in the currently supported pool; false when the
     * pool fails to load or is empty. For records [a, b] and pool [a, c], total reaches 1, not 2,
     * so the result is false; an empty list gives true when the pool is non-empty.
     */
    public boolean allInGameList(List<GameRecord> mGameDailys) {
        String uiLanguage = LanguageUtils.getAppCurrentLanguage();
        String[] dailyPool;
        try {
            dailyPool = GameUtils.loadSupportedGames(
                    uiLanguage,
                    CourseSession.getCurrentCourseId() ,
                    this.context
            );
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (dailyPool == null || dailyPool.length == 0) {
            return false;
        }
        int total = 0;
        for (GameRecord item : mGameDailys) {
            for (String fresh : dailyPool) {
                if (item.gameId.equals(fresh)) {
                    total ++;
                    // Breaking here counts each record at most once, even if the pool holds its id
                    // twice.
                    break;
                }
            }
        }
        if (total == mGameDailys.size()) {
            return true;
        }
        return false;
    }

    public boolean hasLocalDailyGame() {
        List<GameRecord> list = this.dataService.getDailyGames(CourseSession.getCurrentCourseId(),
                DateUtils.Companion.getInstance().getTodayDate(), LanguageUtils.getAppCurrentLanguage());
        // A null result and an empty result from the store both count as no daily game.
        if (list != null && list.size() != 0) {
            return true;
        }
        return false;
    }

    public List<GameRecord> getDailyLocalGameData() {
        // Returns the store's list as is; hasLocalDailyGame is true exactly when this list is
        // non-null and non-empty.
        return this.dataService.getDailyGames(CourseSession.getCurrentCourseId(),
                DateUtils.Companion.getInstance().getTodayDate(),
                LanguageUtils.getAppCurrentLanguage());
    }
}
