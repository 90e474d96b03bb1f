/*
 * Persists mission badges as JSON in the user_badge table of the shared app database, keyed by
 * badge name, with category and update time kept in their own columns for filtering and sorting.
 * Every read decodes the info column back into MissionBadge objects and skips rows whose JSON is
 * empty or fails to parse. Writes go through save, which first loads the stored badge by name and
 * keeps whichever copy has the higher count, with ties going to the later update time. saveAll
 * runs a batch of saves inside one transaction.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teltatro.MainApplication;
import com.teltatro.data.bean.unproguard.mission.MissionBadge;
import com.teltatro.utils.CollectionUtils;
import com.teltatro.utils.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BadgeStore {

    private String tableName = "user_badge";
    private String nameColumn = "name";
    private String categoryColumn = "category";
    private String updateAtColumn = "update_at";
    private String infoColumn = "info";

    private AppDatabase database;

    /**
     * Told of each badge write that reaches the table; save returns before touching it when the
     * stored badge wins.
     */
    private UserLearningDataStore eventTracker;

    public BadgeStore() {
        database = AppDatabase.getInstance(MainApplication.getContext());
        eventTracker = new UserLearningDataStore(MainApplication.getContext());
    }

    /**
     * Returns null for an empty name, a missing row, an empty info column or JSON that fails to
     * parse; only the first matching row is read.
     */
    public MissionBadge findByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        String sql = "SELECT * FROM " + tableName + " WHERE " + nameColumn + "=?";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{name});
        MissionBadge badge = null;
        if (cursor != null && cursor.moveToFirst()) {
            String infoData = cursor.getString(cursor.getColumnIndex(infoColumn));
            if (!TextUtils.isEmpty(infoData)) {
                try {
                    badge = JsonUtils.fromJson(infoData, MissionBadge.class);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return badge;
    }

    public List<MissionBadge> findByCategory(String category) {
        List<MissionBadge> result = new ArrayList<>();
        if (TextUtils.isEmpty(category)) {
            return result;
        }
        // Newest first by update_at; the spaces around the concatenated pieces keep the WHERE and
        // ORDER BY clauses apart.
        String sql = "SELECT * FROM " + tableName + " WHERE " + categoryColumn + "=? "+" ORDER BY "+updateAtColumn+" DESC ";
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, new String[]{category});
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String infoData = cursor.getString(cursor.getColumnIndex(infoColumn));
                if (!TextUtils.isEmpty(infoData)) {
                    try {
                        MissionBadge badge = JsonUtils.fromJson(infoData, MissionBadge.class);
                        result.add(badge);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Merge rule, for example: stored count 3 against incoming 2 keeps the stored badge; equal
     * counts of 3 with stored update time 100 and incoming 100 also keep it, while incoming 101
     * overwrites it; incoming count 4 is written after the stored per-count earn times are copied
     * into it. A null mb throws on getName before anything is read.
     */
    public void save(MissionBadge mb) throws IOException {
        MissionBadge source = findByName(mb.getName());
        if(source!=null) {
            if(source.getCount()>mb.getCount()) {
                return;
            } else if(source.getCount()==mb.getCount()) {
                if(source.getUpdateAt()>=mb.getUpdateAt()) {
                    return;
                }
            } else if(source.getCount()<mb.getCount()) {
                HashMap<String,Long> localEarnAt = mb.getEachCountEarnAt();
                HashMap<String,Long> sourceEarnAt = source.getEachCountEarnAt();
                if(localEarnAt!=null && sourceEarnAt!=null) {
                    // Stored entries win on a shared key, so earn times already recorded are kept;
                    // if either map is null the incoming badge is saved with its own map
                    // unchanged.
                    localEarnAt.putAll(sourceEarnAt);
                    mb.setEachCountEarnAt(localEarnAt);
                }
            }
        }

        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues initialValues = new ContentValues();
        // Name, category and update time are written beside the full JSON so queries can filter
        // and sort without decoding it.
        initialValues.put(nameColumn, mb.getName());
        initialValues.put(categoryColumn, mb.getCategory());
        initialValues.put(updateAtColumn, mb.getUpdateAt());
        initialValues.put(infoColumn, JsonUtils.toJsonString(mb));
        db.replace(tableName, null, initialValues);

        eventTracker.touchUpdateTime("badge", "universal");
    }

    /**
     * All saves share the transaction opened here; a null or empty list does nothing, and the
     * first exception stops the loop, ends the transaction without marking it successful and is
     * only printed.
     */
    public void saveAll(List<MissionBadge> data) {
        if(CollectionUtils.isNotEmptyCollection(data)) {
            SQLiteDatabase db = database.getWritableDatabase();
            db.beginTransaction();
            try {
                for(MissionBadge mb : data) {
                    this.save(mb);
                }
                db.setTransactionSuccessful();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Unfiltered and unordered; rows with empty or unparseable JSON are skipped, so the list can
     * be shorter than the table.
     */
    public List<MissionBadge> getAllBadges() {
        List<MissionBadge> result = new ArrayList<>();
        String sql = "SELECT * FROM " + tableName;
        Cursor cursor = database.getReadableDatabase().rawQuery(sql, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String infoData = cursor.getString(cursor.getColumnIndex(infoColumn));
                if (!TextUtils.isEmpty(infoData)) {
                    try {
                        MissionBadge badge = JsonUtils.fromJson(infoData, MissionBadge.class);
                        result.add(badge);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }
}
