/*
 * Static helpers for game screens. They read per-course JSON assets under game/<courseId>/,
 * convert stored levels to scores, decide whether today's level change counts, log activity time,
 * and lay out random coin points and rows of goal points on screen.
 */
package com.teltatro.game.utils;

import android.content.Context;
import android.graphics.Point;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.game.GameDailyRecord;
import com.teltatro.data.bean.unproguard.game.GameInformation;
import com.teltatro.data.business.UserLearningDataStore;
import com.teltatro.data.business.GameDataStore;
import com.teltatro.utils.AssetUtils;
import com.teltatro.utils.JsonUtils;
import com.teltatro.utils.CourseUtils;
import com.teltatro.utils.DateUtils;
import com.teltatro.utils.common.NumberUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class GameUtils {
    /**
     * Returns the game ids listed for lang in support_game.json, or null when the language has no
     * entry; read errors surface as IOException.
     */
    public static String[] loadSupportedGames(String lang, String courseId, Context context) throws IOException {
        String jsonString = AssetUtils.readAssetText( "game/" + courseId +"/support_game.json", context);
        Map<String, String[]> s = JsonUtils.fromJsonMap(jsonString, String[].class);
        return s.get(lang);
    }

    public static boolean logDailyActivity() {
        UserLearningDataStore store = new UserLearningDataStore(MainApplication.getContext());

        // The timestamp is in seconds and is saved under two keys. The method has no failure path
        // and returns true.
        long now = System.currentTimeMillis() / 1000 ;
        store.saveUpdateTime(now, "skill", "universal");
        store.saveUpdateTime(now, "game", CourseUtils.getCurrentCourseId());
        return true;
    }
    public static List<GameInformation> loadGameInformationList(String lang, String courseId, Context mContext) throws IOException {
        List<GameInformation> result = new ArrayList<>();
        String[] supportGames = GameUtils.loadSupportedGames(lang, courseId, mContext);
        // A language with no entry yields an empty list rather than null.
        if (supportGames == null) {
            return result;
        }


        for (String  game: supportGames) {
            GameInformation temp = GameInformation.getGameInformationBean(mContext, courseId, game);
            result.add(temp);
        }
        return result;
    }
    public static Map<String, GameInformation> loadGameInformation(Context context, String courseId) throws IOException {
        String jsonString = AssetUtils.readAssetText( "game/" + courseId +"/game_information.json", context);
        return JsonUtils.fromJsonMap(jsonString, GameInformation.class);
    }
    /**
     * Each point lies at a random angle in whole degrees and a random distance up to radius from
     * the centre (screenWidth/2, startZoneY + zoneY/2). For example, width 1080, zoneY 600,
     * startZoneY 200, angle 90 and distance 100 give (540, 600).
     */
    public static List<Point> generateGoldPoints(int pointNumber, int screenWidth, int zoneY, int startZoneY, int radius){

        List<Point> result = new ArrayList<>();
        for (int i = 0; i < pointNumber ; i++) {
            Point point = new  Point();
            float rotation = NumberUtils.randomInt(0, 360);
            int distance = NumberUtils.randomInt(0, radius);
            point.x = (screenWidth / 2) + (int)(distance * Math.cos(rotation * Math.PI/ 180));
            point.y = (zoneY/ 2) + startZoneY + (int)(distance * Math.sin(rotation * Math.PI / 180));
            result.add(point);
        }
        return result;
    }
    public static List<Point> generateGoalPoints(int goldNumber, int screenWidth, int zoneY, int startZoneY, int goalSpace, int goalLenght){

        // Only 4 to 12 goals are laid out; any other count returns null.
        if (goldNumber < 4 || goldNumber > 12) {
            return null;
        }
        int reminder = goldNumber;
        List<Point> result = new ArrayList<>();
        // 4 to 8 goals use two rows, and 9 to 12 goals use three.
        int lineNumber = goldNumber /9 + 2;
        List<Integer> ylist = new ArrayList<>();
        // Rows are centred vertically in zoneY, and each stored y is a row's centre. For example,
        // zoneY 600, goalLenght 100, goalSpace 20 and two rows give start 190 and centres 240 and
        // 360, before startZoneY is added.
        int start = (zoneY - (lineNumber * goalLenght + (lineNumber - 1) * goalSpace)) / 2;
        for (int i = 0 ; i < lineNumber; i++) {
            int temp =  start + goalLenght /2 + (goalLenght + goalSpace )* i;
            ylist.add(temp);
        }
        int counter = ylist.size();
        for (int y: ylist) {
            // Each row takes the remaining count divided by the rows left, so later rows get the
            // extra: 7 goals give 3 then 4, and 11 give 3, 4, 4.
            int itemNumber = reminder / counter;
            counter --;
            reminder = reminder - itemNumber;
            for (int i = 0; i < itemNumber; i++) {
                Point point = new  Point();
                // Each row is centred horizontally. For example, width 1080, 3 goals, goalLenght
                // 100 and goalSpace 20 give x values 420, 540 and 660.
                point.x = (screenWidth - (itemNumber * goalLenght + (itemNumber - 1) * goalSpace)) / 2 + goalLenght /2 + (goalLenght + goalSpace )* i;
                point.y = y + startZoneY;
                result.add(point);
            }
        }

        return result;
    }
    // Same conversion as levelToScore, as text
    public static String levelToString(float level) {
        return String.valueOf((int)NumberUtils.roundTo(level * 200,0));
    }
    public static int getGameScore(Context mContext, String courseId, String gameId) {
        GameDataStore store = new GameDataStore(mContext.getApplicationContext());
        float t =  store.getGameLevel(courseId, gameId);

        return levelToScore(t);
    }

    /**
     * A score is the level times 200, rounded by NumberUtils.roundTo to zero places; for example,
     * level 0.5 gives 100.
     */
    public static int levelToScore(float level) {
        return (int)NumberUtils.roundTo(level * 200.0F,0);
    }

    /**
     * Reads today's record for the game, and no record means no change. A win counts as a change
     * only if the level rose by at least 0.02. A loss also counts if the level fell by 0.03 or
     * more, so an offset of -0.03 is true only after a loss.
     */
    public static boolean isLevelChanged(Context mContext, String courseId, String gameId, boolean win) {
        GameDataStore store = new GameDataStore(mContext.getApplicationContext());

        GameDailyRecord record = store.getDailyGameInformation(courseId, DateUtils.Companion.getInstance().formatDate(new Date()) , gameId);
        if (record == null) {
            return false;
        }
        float changed = record.gameDailyInformationBean.level_offset;

        if (win) {
            return  changed >= 0.02F ;
        }
        else {
            return  changed >= 0.02F || changed <= -0.03F;
        }
    }

    public static int getGameVersion(Context mContext, String courseId, String gameId) throws IOException {
        String jsonString = AssetUtils.readAssetText( "game/" + courseId +"/game_versions.json", mContext);
        Map<String, Integer> s = JsonUtils.fromJsonMap(jsonString, Integer.class);

        // An id missing from game_versions.json gives a null Integer, which throws
        // NullPointerException when unboxed to int.
        return s.get(gameId);
    }
}
