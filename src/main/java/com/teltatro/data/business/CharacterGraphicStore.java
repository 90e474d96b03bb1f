/*
 * Looks up stroke graphics for a character code in the graphics table of the bundled recognition
 * database. The total row count is taken once at construction and is used only as context in the
 * error logged when a lookup finds no row.
 */
package com.teltatro.data.business;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.teltatro.data.bean.unproguard.StrokeData;
import com.teltatro.utils.ErrorLogUtils;

public class CharacterGraphicStore {
    private static final String tableName = "graphics";
    private static final String codeColumn = "code";
    private static final String graphColumn = "graph";
    private static final String axisColumn = "axis";

    /**
     * Snapshot taken in the constructor and not refreshed later.
     */
    int characterNum = 0 ;
    private RecognitionDatabase database;

    public CharacterGraphicStore(Context context) {
        database = RecognitionDatabase.getInstance(context);
        characterNum = getCharacterNum();
    }

    /**
     * Returns a StrokeData holding the code, axis blob and graph blob of the first matching row,
     * or null after logging the missing code together with characterNum.
     */
    public StrokeData findByCode(int code) {
        StrokeData strokeData = null;
        SQLiteDatabase db = database.getReadableDatabase();
        String sql = "select * from " + tableName + " where " + codeColumn + "= ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(code)});
        if (cursor != null && cursor.moveToFirst()) {
            strokeData = new StrokeData();
            byte[] data = cursor.getBlob(cursor.getColumnIndex(graphColumn));
            byte[] axis = cursor.getBlob(cursor.getColumnIndex(axisColumn));
            strokeData.setCode(code);
            strokeData.setAxis(axis);
            strokeData.setGraphic(data);
        } else {
            ErrorLogUtils.logError("CharacterDBError" , "2023" ,
                    new Pair<>("charCode" , "" + code) ,
                    new Pair<>("totalCount" , "" + characterNum));
        }
        if (cursor != null) {
            cursor.close();
        }
        return strokeData;
    }

    /**
     * Counts rows by stepping the cursor through every row of the table, so the cost grows with
     * table size; an empty table gives 0.
     */
    public int getCharacterNum()
    {
        int num = 0 ;
        SQLiteDatabase db = database.getReadableDatabase();
        String sql = "select * from " + tableName ;
        Cursor cursor = db.rawQuery(sql, new String[]{});
        if (cursor != null && cursor.moveToFirst()) {
           do
           {
               num ++ ;
           } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return num;
    }
}
