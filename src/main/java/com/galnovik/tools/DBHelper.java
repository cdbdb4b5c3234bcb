/*
 * Keeps a local SQLite table of user_id, sns_id, sns_name and _type rows, all text, and opens a
 * writable connection in the constructor that every instance method shares. Rows are written by
 * insert and removed either per user and type by delete or wholesale by clearAll. They are read
 * back as a single sns_id, a raw cursor or a list of SnsUid holders, each query ordered by _type.
 */
package com.galnovik.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {
	private final static String DB_NAME = "sns_2.db";
	private static final int DATABASE_VERSION = 1;
	private final static String TABLE_NAME = "friends";

	private SQLiteDatabase db;

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
		db = getWritableDatabase();
	}

	public DBHelper(Context context) {
		// db is assigned by both constructors; the instance methods below all use it.
		super(context, DB_NAME, null, DATABASE_VERSION);
		db = getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table "
				+ TABLE_NAME
				+ "(user_id varchar(20),sns_id varchar(20),sns_name varchar(50), _type varchar(20))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Closes the shared connection when the helper is garbage-collected, so the connection lives
	 * as long as the helper object.
	 */
	@Override
	protected void finalize() throws Throwable {
		if (db.isOpen())
			db.close();
	}

	// 表数据集合
	public class SnsUid {
		public String userid;
		public String snsid;
		public String snsname;
		public String type;
	}

	public void insert(String userid, String snsid, String snsname, String type) {
		ContentValues values = new ContentValues();
		values.put("user_id", userid);
		values.put("sns_id", snsid);
		values.put("sns_name", snsname);
		values.put("_type", type);
		db.insert(TABLE_NAME, null, values);
	}

	/**
	 * String.valueOf turns a null argument into the text "null", so a null id matches rows holding
	 * that text, not rows whose column is SQL NULL.
	 */
	public void delete(String userid, String type) {
		db.execSQL("delete from friends where user_id = ? and _type = ?",
				new Object[] { String.valueOf(userid), String.valueOf(type) });
	}

	/**
	 * Walks every matching row and keeps overwriting snsid, so it returns the sns_id of the last
	 * row in _type order; with no match it returns the empty string.
	 */
	public String select(String userid, String type) {
		String snsid="";
		Cursor cursor = db.query("friends",
				new String[] { "user_id", "sns_id", "sns_name", "_type" },
				"user_id = ? and _type = ?",
				new String[] { String.valueOf(userid), String.valueOf(type) },
				null, null, "_type");
		if (cursor.moveToFirst()) {
			do {
				SnsUid f = new SnsUid();
				f.userid = cursor.getString(0);
				f.snsid = cursor.getString(1);
				snsid=f.snsid;
				f.snsname = cursor.getString(2);
				f.type = cursor.getString(3);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return snsid;
	}

	public void clearAll() {
		db.delete(TABLE_NAME, null, null);
	}

	/**
	 * Returns the open cursor without closing it; the caller owns it and must close it.
	 */
	public Cursor cursorSelectAll() {
		Cursor cursor = db.query("friends", new String[] { "user_id", "sns_id",
				"sns_name", "_type" }, null, null, null, null, "_type");
		return cursor;
	}

	public ArrayList<SnsUid> listSelectAll() {
		ArrayList<SnsUid> list = new ArrayList<SnsUid>();
		Cursor cursor = db.query("friends", new String[] { "user_id", "sns_id",
				"sns_name", "_type" }, null, null, null, null, "_type");
		if (cursor.moveToFirst()) {
			do {
				SnsUid f = new SnsUid();
				f.userid = cursor.getString(0);
				f.snsid = cursor.getString(1);
				f.snsname = cursor.getString(2);
				f.type = cursor.getString(3);
				list.add(f);
			} while (cursor.moveToNext());
		}
		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return list;
	}

}
