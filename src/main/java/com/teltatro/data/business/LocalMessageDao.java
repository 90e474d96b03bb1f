/*
 * Caches Message2 objects in the local message table and also holds two other jobs on the same
 * AppDatabase: a user_info field/value table, and a purge of one course's progress across five
 * tables. Messages are saved with REPLACE and read back newest first. trimOldMessages caps the
 * table at 500, and the mark-read methods flip the unread column. Most methods swallow SQL errors,
 * so callers get no signal of failure; only the two mark-read methods report it, as false.
 */
package com.teltatro.data.business;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.teltatro.data.bean.unproguard.common.Message2;

import java.util.ArrayList;
import java.util.List;

public class LocalMessageDao {
	
	private AppDatabase database ;
	 
 
	public LocalMessageDao(Context context){
		database = AppDatabase.getInstance(context);
	}
	
	public void saveMessages(List<Message2> msgs) {
		 
		// A null or empty list is a no-op. Rows are written one statement at a time with no
		// transaction, so an exception stops the loop and leaves the earlier messages saved.
		if(msgs == null || msgs.size() == 0)
			return;
		
		SQLiteDatabase db = database.getWritableDatabase();
		
 		 try {
			for( Message2 msg : msgs) {				
				// Stores the full JSON as well as separate columns. getAllMessages parses the JSON
				// first and then overwrites these fields from the columns.
				db.execSQL(
						"REPLACE INTO message (msg_id, created_at, message_json, unread, summary, title, format, type) VALUES "
						+ "(?,?,?,?,?,?,?,?)",
						new Object[] { msg.id,msg.created_at,
								msg.toJsonString(), msg.unread,msg.summary,msg.title,msg.format, msg.type }
					);	 
			}			 
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	
	public void clearMessages(){	
		SQLiteDatabase db = database.getWritableDatabase(); 
 		try {
 			db.execSQL("delete from message", new Object[] {});			 
		} catch (Exception ex) {				 
		}
	}
	
	public void trimOldMessages(){	
		SQLiteDatabase db = database.getWritableDatabase(); 
		
		int keep = 500;		 
 		try {
 			// LIMIT 0,? means offset 0 and a count of keep, so the subquery picks the 500 newest
 			// ids. With 620 rows, the 120 oldest by created_at are deleted.
 			db.execSQL("delete from message where msg_id not in "
 					+ "(select msg_id from message order by created_at desc limit 0,?)",
 					new Object[]{keep});			 
		} catch (Exception ex) {				 
		}
	}
	 
	

	/**
	 * Returns null for an empty field name or when no row matches.
	 */
	public String getUserInfo(String feild) {
		if(TextUtils.isEmpty(feild)){
			return null;
		}
		 
		String val = null;
		
		SQLiteDatabase db = database.getReadableDatabase();	
		Cursor cursor = db.rawQuery("SELECT * FROM user_info WHERE info_field =? ",
				new String[]{ feild});
		 
		if (cursor != null && cursor.moveToFirst()) {
			val = cursor.getString(cursor.getColumnIndex("info"));
		}
		if (cursor != null) {
			cursor.close();
		}
		
		return val;
	}
 
	
	 
	public boolean markAllMessagesRead() {
		SQLiteDatabase db = database.getWritableDatabase();	
 		try {
			// Clears unread on every row. Any SQL exception is reported as false.
			db.execSQL("UPDATE message SET unread=?",
					new Object[] {false});
			return true;
		} catch (Exception e) {
			return false;
		}
		
	}
	
	public boolean markMessageRead(Message2 msg) {
		SQLiteDatabase db = database.getWritableDatabase();	
 		try {
			// A null msg throws while the argument array is built inside the try, so that case
			// also returns false.
			db.execSQL("UPDATE message SET unread=? WHERE msg_id=?",
					new Object[] {false, msg.id});
			return true;
		} catch (Exception e) {
			return false;
		}
		
	}
	
	
	public void deleteCourseProgress(String cid) {
		if(cid == null) {
			return ;
		}
		SQLiteDatabase db = database.getWritableDatabase();	
 		// All five deletes share one transaction. An exception skips setTransactionSuccessful, so
 		// endTransaction rolls back every table, and the caller is not told.
 		db.beginTransaction();
 		try {
 			db.execSQL("DELETE  FROM user_lesson_progress "
					+ "WHERE course_id=?",
					new String[] { cid });
 			
 			db.execSQL("DELETE  FROM kp_srs "
					+ "WHERE course_id=?",
					new String[] { cid });
 			
 			db.execSQL("DELETE  FROM kp_srs_cache "
					+ "WHERE course_id=?",
					new String[] { cid });

 			db.execSQL("DELETE  FROM kp_difficult "
					+ "WHERE course_id=?",
					new String[] { cid });
 			
 			db.execSQL("DELETE  FROM user_high_score "
					+ "WHERE course_id=?",
					new String[] { cid });
 			db.setTransactionSuccessful();
		} catch (Exception e) {

		} finally {
			db.endTransaction();
		}
	}
	 
 
	public List<Message2> getAllMessages(){
		
		List<Message2> msgs = new ArrayList<Message2>();
		
		SQLiteDatabase db = database.getWritableDatabase();
		
		Cursor cursor = null;
		try {
			cursor = db.rawQuery("SELECT * FROM message order by created_at desc", new String[] {});			 
			while (cursor != null && cursor.moveToNext()) {
				
				Message2 msg = new Message2();
				
				// The JSON supplies the remaining fields. The column values set below win over it,
				// so markMessageRead shows up even though message_json is unchanged.
				msg.initMessageJson( cursor.getString(cursor.getColumnIndex("message_json")));
				
				msg.id = cursor.getInt(cursor.getColumnIndex("msg_id"));
				msg.created_at = cursor.getLong(cursor.getColumnIndex("created_at"));
				// unread is read as an integer, and any positive value counts as unread.
				msg.unread =  (0 < cursor.getInt(cursor.getColumnIndex("unread"))) ?true: false;	
				msg.type = cursor.getInt(cursor.getColumnIndex("type"));
				msg.format = cursor.getInt(cursor.getColumnIndex("format"));
				msg.title = cursor.getString(cursor.getColumnIndex("title"));
				msg.summary =  cursor.getString(cursor.getColumnIndex("summary"));
				msgs.add(msg);
			}
 		}  catch (Exception e){
 			
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		// Holds whatever was read before an exception, and is empty when nothing was read.
		return msgs;
	}
	 	
	public long getMessageMaxCreatTime(){
		
		long maxTime = 0;
		
		SQLiteDatabase db = database.getWritableDatabase();
		
		Cursor cursor = null;
		try {
			// The aggregate yields a single row, so the loop reads at most one value. The method
			// returns 0 if the query throws.
			cursor = db.rawQuery("SELECT max(created_at) as created_at FROM message", new String[] {}); 
 			
			while (cursor != null && cursor.moveToNext()) {
				
				maxTime = cursor.getLong(cursor.getColumnIndex("created_at")); 
			}
 		}  catch (Exception e){
 			
		}finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return maxTime;
	}
	
	 

 
	 
	public void saveUserInfo(String feild, String info) {
		 if(TextUtils.isEmpty(feild) || TextUtils.isEmpty(info) ){
			 return;
		 }
		 
		 SQLiteDatabase db = database.getWritableDatabase();		 
		 ContentValues values = new ContentValues();
		 values.put("info_field", feild);
		 values.put("info", info); 
			
		 // Runs only when both field and info are non-empty. replace inserts the row, replacing
		 // any row it clashes with on a table constraint.
		 db.replace("user_info", null, values);
	}	
 
 
}
