/*
 * Fetches list pages over HTTP and maps JSON objects to entity objects by their public fields
 * through reflection. getPicListByNet downloads a page and, for the first page, rewrites that
 * type's rows in listitem. getPicListDataByDB reads rows back in rowid order, so the cached first
 * page is the last one fetched. fromJson and toJson are the two halves of the mapping.
 */
package com.ellavel.dao;

import android.database.Cursor;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Data;
import com.ellavel.entity.PicItem;
import com.utils.cache.DBHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 列表数据：服务器的 json 数组按对象的公有字段转换，第一页缓存在 listitem 表。
 */
public class DataSource {

	/** GET 请求，附带 ShareApplication.mainurl */
	public static String get(String url) throws IOException {
		// mainurl is appended with no separator, so when set it must carry its own leading
		// separator.
		if (ShareApplication.mainurl != null)
			url += ShareApplication.mainurl;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		copy(new URL(url).openStream(), out);
		return out.toString("UTF-8");
	}

	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] b = new byte[4096];
		// The loop ends when read returns -1 or 0, and both streams are closed afterwards.
		for (int n; (n = in.read(b)) > 0;)
			out.write(b, 0, n);
		in.close();
		out.close();
	}

	public static Object fromJson(JSONObject j, Class c) throws Exception {
		// c needs a public no-argument constructor. int fields take getInt and every other field
		// is given the string value; keys absent from j leave the field at its default.
		Object o = c.newInstance();
		for (Field f : c.getFields())
			if (j.has(f.getName()))
				f.set(o, f.getType() == int.class ? (Object) j.getInt(f.getName()) : j.getString(f.getName()));
		return o;
	}

	public static JSONObject toJson(Object o) throws Exception {
		JSONObject j = new JSONObject();
		for (Field f : o.getClass().getFields())
			j.put(f.getName(), f.get(o));
		return j;
	}

	public static int count(String table, String where) {
		Cursor c = DBHelper.getDBHelper().getReadableDatabase()
				.rawQuery("select count(*) from " + table + " where " + where, null);
		c.moveToFirst();
		int n = c.getInt(0);
		c.close();
		return n;
	}

	/** table 里 type 的第 page 页（从 1 开始） */
	public static Data getPicListDataByDB(String table, String type, int page, int count, Class c) throws Exception {
		Data d = new Data();
		Cursor cur = DBHelper.getDBHelper().getReadableDatabase().query(table, new String[] { "json" }, "type=?",
				new String[] { type }, null, null, "rowid", (page - 1) * count + "," + count);
		while (cur.moveToNext())
			d.list.add(fromJson(new JSONObject(cur.getString(0)), c));
		cur.close();
		return d;
	}

	public static Data getPicListByNet(String url, String type, int page, int count, boolean isfirst) throws Exception {
		return getPicListByNet(url, type, page, count, isfirst, PicItem.class);
	}

	/** 服务器上 type 的第 page 页；isfirst 时替换 type 的缓存 */
	public static Data getPicListByNet(String url, String type, int page, int count, boolean isfirst, Class c)
			throws Exception {
		JSONArray a = new JSONArray(get(url + "type=" + URLEncoder.encode(type, "UTF-8") + "&page=" + page + "&count=" + count));
		Data d = new Data();
		for (int i = 0; i < a.length(); i++)
			d.list.add(fromJson(a.getJSONObject(i), c));
		// The fetch and parse come first, so on failure the exception leaves the old cache; on
		// success it holds only this latest first page.
		if (isfirst) {
			DBHelper db = DBHelper.getDBHelper();
			db.getWritableDatabase().delete("listitem", "type=?", new String[] { type });
			for (Object o : d.list)
				db.insert("listitem", type, o);
		}
		return d;
	}
}
