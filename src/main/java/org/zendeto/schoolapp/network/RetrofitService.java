/*
 * Lazily creates one Retrofit instance with Gson conversion, RxJava2 call adapters and fixed
 * timeouts, and hands out API proxies from it. The base URL comes from a system property with a
 * local fallback, and code that builds its own requests also reads it directly.
 */
package org.zendeto.schoolapp.network;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.zendeto.schoolapp.network.api.CommonApi;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @desc Retrofit 单例；接口地址取系统属性 schoolapp.api.url，默认本机的后台服务
 */
public class RetrofitService {

	public static final String BASE_URL = System.getProperty("schoolapp.api.url", "http://127.0.0.1:18089/");

	/**
	 * volatile makes the double-checked lock in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile RetrofitService sInstance;
	private final Retrofit mRetrofit;
	private CommonApi mCommonApi;

	private RetrofitService() {
		// Allows 15 s to connect and 30 s each for reads and writes.
		OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(15, TimeUnit.SECONDS)
				.readTimeout(30, TimeUnit.SECONDS)
				.writeTimeout(30, TimeUnit.SECONDS)
				.build();
		mRetrofit = new Retrofit.Builder()
				.baseUrl(BASE_URL)
				.client(client)
				.addConverterFactory(GsonConverterFactory.create())
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.build();
	}

	public static RetrofitService getInstance() {
		if (sInstance == null) {
			synchronized (RetrofitService.class) {
				if (sInstance == null) {
					sInstance = new RetrofitService();
				}
			}
		}
		return sInstance;
	}

	public <T> T create(Class<T> service) {
		return mRetrofit.create(service);
	}

	public CommonApi getRetrofitApi() {
		// Created on first use and reused after that.
		if (mCommonApi == null) {
			mCommonApi = create(CommonApi.class);
		}
		return mCommonApi;
	}
}
