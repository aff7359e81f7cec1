/*
 * Downloads an install package from the URL passed to startService into the file that
 * UpdataConstant.getApkFile names, and posts percentage progress as DownloadProgressEvent on the
 * default EventBus. Success or failure is reported to the listener that startService stores in a
 * static field, so startService has to run before the service starts. notifyFinish clears that
 * listener after its first call, so each start reports at most once. The service stops itself when
 * the download completes, when it fails, or when it starts without a URL.
 */
package org.zendeto.schoolapp.util.version;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.zendeto.schoolapp.event.common.DownloadProgressEvent;

/**
 * @desc 下载新版安装包：进度以 DownloadProgressEvent 发出，下载完或失败时回调 OnDownloadFinishListener
 */
public class UpdateService extends Service {

	/**
	 * Intent extra key under which startService passes the download URL and onStartCommand reads
	 * it back.
	 */
	public static final String EXTRA_URL = "url";

	public interface OnDownloadFinishListener {
		void onFinish(boolean success);
	}

	/**
	 * Static so the running service instance can reach the listener given to startService; only
	 * one listener is kept, so a second startService replaces the first listener.
	 */
	private static OnDownloadFinishListener sListener;

	public static void startService(Context context, String url, OnDownloadFinishListener listener) {
		sListener = listener;
		Intent intent = new Intent(context, UpdateService.class);
		intent.putExtra(EXTRA_URL, url);
		context.startService(intent);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted or malformed start can bring a null intent or no URL; the service then stops
		// at once and START_NOT_STICKY keeps the system from restarting it.
		String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
		if (url == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		FileDownloader.setup(this);
		// The download is forced again even if a file already sits at the target path, so a stale
		// or partial package there is replaced.
		FileDownloader.getImpl().create(url)
				.setPath(UpdataConstant.getApkFile(this).getAbsolutePath())
				.setForceReDownload(true)
				.setListener(new FileDownloadListener() {
					@Override
					protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
						// Pending means queued and not yet transferring, so the progress shown is
						// reset to 0.
						EventBus.getDefault().post(new DownloadProgressEvent(0));
					}

					@Override
					protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
						// An unknown total (0 or less) would divide by zero, so no event is posted
						// until the size is known.
						if (totalBytes > 0) {
							// The 100L widens the product to long: 30,000,000 bytes × 100
							// overflows int, but as long it gives 3,000,000,000 / 60,000,000 = 50
							// percent.
							EventBus.getDefault().post(new DownloadProgressEvent((int) (soFarBytes * 100L / totalBytes)));
						}
					}

					@Override
					protected void completed(BaseDownloadTask task) {
						EventBus.getDefault().post(new DownloadProgressEvent(100));
						// The listener is told before the service stops.
						notifyFinish(true);
						stopSelf();
					}

					@Override
					protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
					}

					@Override
					protected void error(BaseDownloadTask task, Throwable e) {
						Logger.e("下载安装包失败：" + e);
						notifyFinish(false);
						stopSelf();
					}

					@Override
					protected void warn(BaseDownloadTask task) {
					}
				}).start();
		return START_NOT_STICKY;
	}

	/**
	 * Static because it is called from the anonymous download listener and works only on the
	 * static listener field.
	 */
	private static void notifyFinish(boolean success) {
		if (sListener != null) {
			sListener.onFinish(success);
			// Cleared after the call so a later completion without a new startService reaches
			// nobody.
			sListener = null;
		}
	}
}
