/*
 * SQLite cache reached through one static helper, which getDBHelper returns only after something
 * has assigned it. List rows and favourites are stored as the JSON from DataSource.toJson, read
 * marks as bare nids, and categories as flat rows refreshed from the server. Writes go through
 * insert and initparts, getparts reads categories by parent, and deleteall and delete_fav remove
 * rows.
 */
package com.utils.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ellavel.dao.DataSource;
import com.ellavel.entity.part;
import com.utils.Urls;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * listitem 是列表缓存，listitemfa、listitempic 是文章和图片收藏（type, nid, json）；
 * readitem 是读过的文章，parts 是栏目。
 */
public class DBHelper extends SQLiteOpenHelper {
	public static DBHelper helper;

	public DBHelper(Context context) {
		// Opens cache.db at schema version 1; onCreate runs only when the file does not exist yet.
		super(context, "cache.db", null, 1);
	}

	public static DBHelper getDBHelper() {
		return helper;
	}

	public void onCreate(SQLiteDatabase db) {
		for (String t : new String[] { "listitem", "listitemfa", "listitempic" })
			db.execSQL("create table " + t + " (type text, nid text, json text, unique (type, json) on conflict replace)");
		// Primary key with replace: marking a nid read twice still leaves a single row.
		db.execSQL("create table readitem (nid text primary key on conflict replace)");
		db.execSQL("create table parts (part_type text, part_name text, part_sa text)");
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 按公有字段存为 json，同一 type 下相同的只存一次 */
	public void insert(String table, String type, Object o) throws Exception {
		ContentValues cv = new ContentValues();
		JSONObject j = DataSource.toJson(o);
		cv.put("type", type);
		// nid is null when the JSON has no nid key, so such rows can be told apart only by type
		// and json.
		cv.put("nid", j.optString("nid", null));
		cv.put("json", j.toString());
		getWritableDatabase().insert(table, null, cv);
	}

	/** 从服务器取栏目（key parts）存入 parts 表 */
	public void initparts() throws Exception {
		List<part> ps = DataSource.getPicListByNet(Urls.list, "parts", 1, 100, false, part.class).list;
		SQLiteDatabase db = getWritableDatabase();
		// The fetch above runs first, so if it throws, the delete is never reached and the old
		// categories stay.
		db.delete("parts", null, null);
		for (part p : ps) {
			ContentValues cv = new ContentValues();
			cv.put("part_type", p.part_type);
			cv.put("part_name", p.part_name);
			cv.put("part_sa", p.part_sa);
			db.insert("parts", null, cv);
		}
	}

	/** 大栏目 part_sa 下的二级栏目 */
	public List<part> getparts(String part_sa) {
		List<part> ps = new ArrayList<part>();
		Cursor c = getReadableDatabase().query("parts", new String[] { "part_type", "part_name" },
				"part_sa=?", new String[] { part_sa }, null, null, null);
		while (c.moveToNext()) {
			part p = new part();
			p.part_type = c.getString(0);
			p.part_name = c.getString(1);
			p.part_sa = part_sa;
			ps.add(p);
		}
		c.close();
		return ps;
	}

	/** 清除列表缓存，收藏保留 */
	public void deleteall() {
		getWritableDatabase().delete("listitem", null, null);
	}

	public void delete_fav(String table, String where, String[] args) {
		getWritableDatabase().delete(table, where, args);
	}
}
