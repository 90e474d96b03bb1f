/*
 * Keeps one JSON-serialized Mission per row in user_mission, alongside its id and category, and
 * reads a mission back by category. saveMission writes the whole mission as JSON, and
 * getMissionByCategory parses it back with JsonUtils.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.mission.Mission;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;

public class UserMissionRepository {

    /**
     * Table and column names shared by the query and the insert; they must match the user_mission
     * schema.
     */
    private final String tableName = "user_mission";
    private final String idColumn = "id";
    private final String categoryColumn = "category";
    private final String infoColumn = "info";

    private AppDatabase database;

    public UserMissionRepository(Context context) {
        database = AppDatabase.getInstance(context);
    }

    /**
     * An empty or null category returns null without touching the database.
     */
    public Mission getMissionByCategory(String category) {
        if(TextUtils.isEmpty(category))
            return null;

        String sql = "SELECT * FROM " + tableName + " WHERE " + categoryColumn + "=?";
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{category});
        Mission mission = null;
        // Only the first matching row is used, and this query sets no order, so if several
        // missions share a category, which one is returned is not fixed here.
        if(cursor != null && cursor.moveToFirst()) {
            String info = cursor.getString(cursor.getColumnIndex(infoColumn));
            try {
                mission = JsonUtils.fromJson(info, Mission.class);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(cursor != null)
            cursor.close();

        return mission;
    }

    /**
     * Null is ignored; an IOException from serialization reaches the caller and nothing is
     * written.
     */
    public void saveMission(Mission mission) throws IOException {
        if(mission == null)
            return;

        ContentValues values = new ContentValues();
        values.put(idColumn, mission.getId());
        values.put(categoryColumn, mission.getCategory());
        values.put(infoColumn, JsonUtils.toJsonString(mission));
        SQLiteDatabase db = database.getWritableDatabase();
        // replace removes any existing row that clashes on a unique key of the table before
        // inserting this one.
        db.replace(tableName, null, values);
    }
}
