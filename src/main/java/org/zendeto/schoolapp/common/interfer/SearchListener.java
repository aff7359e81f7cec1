/*
 * Callback that hands over the search keyword the user entered.
 */
package org.zendeto.schoolapp.common.interfer;

/**
 * 搜索回调
 */
public interface SearchListener {
	void onSearch(String searchKey);
}
