/*
 * Keeps the home search history as a JSON list of strings under one preference key. Every call
 * reads or rewrites the whole list.
 */
package org.zendeto.schoolapp.common.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;

/**
 * @desc 首页搜索历史，最近的在前，存在 SharedPreferences 中
 */
public class HomeSearchHistoryManager {

	public static final HomeSearchHistoryManager instance = new HomeSearchHistoryManager();

	private static final String KEY_HISTORY = "homeSearchHistory";
	private final Gson mGson = new Gson();

	private HomeSearchHistoryManager() {
	}

	/**
	 * Returns a new list on each call; changes made to it are not stored.
	 */
	public List<String> getHistoryList() {
		String json = (String) SharePreferenceUtil.get(KEY_HISTORY, "");
		if (StringUtils.isEmpty(json)) {
			return new ArrayList<>();
		}
		return mGson.fromJson(json, new TypeToken<List<String>>() {
		}.getType());
	}

	/**
	 * 空白词不记录；重复的词移到最前
	 */
	public void addHistory(String key) {
		if (key == null || key.trim().isEmpty()) {
			return;
		}
		List<String> list = getHistoryList();
		// Moves duplicates to the front. With ["a","b","c"] stored, adding "b" removes it and
		// inserts it at 0, giving ["b","a","c"]. Matching is exact, so "b " and "b" are different
		// entries.
		list.remove(key);
		list.add(0, key);
		SharePreferenceUtil.put(KEY_HISTORY, mGson.toJson(list));
	}

	public void clearHistory() {
		// Writes the empty string, the same value that getHistoryList uses as its default.
		SharePreferenceUtil.put(KEY_HISTORY, "");
	}
}
