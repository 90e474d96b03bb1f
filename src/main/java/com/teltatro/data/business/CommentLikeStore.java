/*
 * Keeps one rating per comment in the user_likes table of the shared AppDatabase: 1 after
 * likeComment, -1 after dislikeComment, and 0 after resetCommentStatus or cancelCommentStatus.
 * Every write goes through insertCommentStatus. getCommentStatus reads the value back, and
 * isCommentLiked reduces it to a yes or no.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public class CommentLikeStore {
    private AppDatabase database;

    public CommentLikeStore(Context context) {
        database = AppDatabase.getInstance(context);
    }

    /**
     * Uses replace-on-conflict, so a clash with an existing row on a table constraint drops that
     * row and stores the new status instead of failing the insert.
     */
    private void insertCommentStatus(String commentId, int status) {
        if (TextUtils.isEmpty(commentId)) {
            return;
        }

        SQLiteDatabase db = database.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("comment_id", commentId);
        values.put("comment_status", status);
        db.insertWithOnConflict("user_likes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void dislikeComment(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        insertCommentStatus(id, -1);
    }

    /**
     * Returns 0 for an empty id and for a comment with no row, so an unrated comment reads the
     * same as a reset one.
     */
    public int getCommentStatus(String id) {
        if (TextUtils.isEmpty(id)) {
            return 0;
        }

        int status = 0;

        SQLiteDatabase db = database.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM user_likes WHERE comment_id =?", new String[]{id});
        if (cursor != null && cursor.moveToFirst()) {
            status = cursor.getInt(cursor.getColumnIndex("comment_status"));
        }
        if (cursor != null) {
            cursor.close();
        }

        return status;
    }

    public boolean isCommentLiked(String id) {
        // Both -1 and 0 give false.
        return getCommentStatus(id) > 0;
    }

    public void likeComment(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        insertCommentStatus(id, 1);
    }

    public void resetCommentStatus(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        insertCommentStatus(id, 0);
    }

    public void cancelCommentStatus(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }

        insertCommentStatus(id, 0);
    }
}
