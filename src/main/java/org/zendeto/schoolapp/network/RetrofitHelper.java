/*
 * Creates implementations of API interfaces through the instance RetrofitService.getInstance
 * returns.
 */
package org.zendeto.schoolapp.network;

/**
 * @desc 网络请求
 * 
 */
public class RetrofitHelper {

	public static <T> T create(Class<T> service) {
		return RetrofitService.getInstance().create(service);
	}
}
