/*
 * Turns system connectivity broadcasts into one EventBus event that carries the current network
 * type, so subscribers do not need to register their own receiver.
 */
package org.zendeto.schoolapp.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.greenrobot.eventbus.EventBus;
import org.zendeto.schoolapp.event.common.NetWorkStateChangeEvent;
import org.zendeto.schoolapp.util.NetworkUtil;

/**
 * @desc 网络变化广播，转成 NetWorkStateChangeEvent 发出
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action delivered to this receiver is ignored.
		if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			return;
		}
		int state = NetWorkStateChangeEvent.TYPE_NOT_CONNECTED;
		// Wi-Fi is checked first, so if Wi-Fi and mobile both report connected, the event says
		// Wi-Fi. If neither does, the not-connected type is sent.
		if (NetworkUtil.isWifi(context)) {
			state = NetWorkStateChangeEvent.TYPE_WIFI;
		} else if (NetworkUtil.isMobileConnected(context)) {
			state = NetWorkStateChangeEvent.TYPE_MOBILE;
		}
		EventBus.getDefault().post(new NetWorkStateChangeEvent(state));
	}
}
