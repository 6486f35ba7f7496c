package com.welbevia.db.bean.base;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.welbevia.dontworry.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A tiny object store: the objects of each class are kept as one JSON array, under the class
 * name, in the shared preferences file "db_bean".
 */
public class BaseBean {

	private static final String STORE_NAME = "db_bean";

	private static final Gson gson = new Gson();

	private static SharedPreferences store() {
		return ApplicationContext.getInstance().getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE);
	}

	private static JsonArray read(SharedPreferences prefs, Class<?> type) {
		String json = prefs.getString(type.getName(), null);
		return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
	}

	/**
	 * Appends the object to the stored objects of its class.
	 */
	public static synchronized void save(Object object) {
		SharedPreferences prefs = store();
		JsonArray all = read(prefs, object.getClass());
		all.add(gson.toJsonTree(object));
		prefs.edit().putString(object.getClass().getName(), all.toString()).commit();
	}

	/**
	 * Tells the listener when the stored objects of a class change (the key is the class name).
	 * The store holds the listener weakly.
	 */
	public static void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
		store().registerOnSharedPreferenceChangeListener(listener);
	}

	public static void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
		store().unregisterOnSharedPreferenceChangeListener(listener);
	}

	/**
	 * Every stored object of the class, oldest first; an empty list when none was saved.
	 */
	public static synchronized <T> List<T> findAll(Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (JsonElement element : read(store(), type)) {
			list.add(gson.fromJson(element, type));
		}
		return list;
	}
}
