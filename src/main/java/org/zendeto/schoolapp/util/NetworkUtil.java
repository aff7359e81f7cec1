/*
 * Static helpers that read Android's connectivity and location system services; they keep no
 * shared state. isNetworkAvailable picks its check by API level: before 23 it asks whether the
 * active NetworkInfo is connected. From 23 on it reads the active network's capabilities and
 * answers true only for Wi-Fi or cellular transport. The other checks compare the active network's
 * legacy type or ask whether either location provider is enabled.
 */
package org.zendeto.schoolapp.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

/**
 * 网络工具类
 */
public class NetworkUtil {

@SuppressWarnings("ResourceType")
public static boolean isNetworkAvailable(Context activity) {
		try {
			ConnectivityManager connectivity;
			connectivity = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// Below API 23 the NetworkInfo path is used, since getActiveNetwork only exists from
			// 23.
			if ( Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				if (connectivity == null) {
					return false;
				} else {
					// 获取网络连接管理的对象
					NetworkInfo info = connectivity.getActiveNetworkInfo();
					if (info != null && info.isConnected()) {
						return true;
					}
				}

			} else {

				// API 23 及以上的适配
				if (connectivity != null) {
					NetworkCapabilities networkCapabilities = connectivity.getNetworkCapabilities(connectivity.getActiveNetwork());
					// Null capabilities mean there is no usable active network, so the method
					// answers false before checking transports.
					if (networkCapabilities == null) {
						Log.e("------------没有网络","没有网络");
						return false;
					}
					// Only Wi-Fi and cellular are matched; any other transport, such as Ethernet,
					// falls through to the final false.
					if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
						Log.e("-----------wifi","wifi");
						//wifi
						return true;
					}else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
						Log.e("-----------流量","手机流量");
						//流量
						return true;
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	/** 网络判断，判断GPS是否开启 */
	public static final boolean isOPen(final Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// 通过GPS卫星定位
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		// 通过WLAN或移动网络确定的位置
		boolean network = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

		// True when either the satellite provider or the network-based provider is enabled;
		// neither of them alone needs to be on.
		if (gps || network) {

			return true;
		}

		return false;
	}

	// 检测是否为移动网络连接
	@SuppressWarnings("ResourceType")
	public static boolean isMobileConnected(final Context context) {
		boolean connected = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the active network is checked, so a phone on Wi-Fi returns false here even if
		// mobile data is switched on.
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo != null
				&& activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			connected = true;
		}
		return connected;
	}

	/**
	 * 判断WIFI是否连接上
	 */
	@SuppressWarnings("ResourceType")
	public static boolean isWifi(final Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkINfo = cm.getActiveNetworkInfo();
		// A null active network, meaning no connection, gives false.
		return networkINfo != null && networkINfo.getType() == ConnectivityManager.TYPE_WIFI;
	}

}
