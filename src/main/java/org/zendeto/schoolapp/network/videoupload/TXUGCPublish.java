/*
 * Uploads a video file, plus an optional cover file, to the backend on a background thread, and
 * posts progress and the final result to the main thread through the listener. publishVideo checks
 * its inputs, starts the thread and returns at once. The thread uploads the video, then the cover,
 * and fills in a result that carries either an OK code or an upload-failed code. Each upload
 * streams the file as the request body through ProgressBody, and only the video upload reports
 * progress. The listener is read when each posted callback runs, so it can be set or replaced
 * after the upload starts.
 */
package org.zendeto.schoolapp.network.videoupload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.network.RetrofitService;

/**
 * @desc 视频上传：把视频（和封面）以原始字节 POST 到后台的 vod/upload?signature=&fileName=，
 * 返回 ResultEntity，data[0] 为 {"fileId","url"}；进度和结果在主线程回调
 */
public class TXUGCPublish {

	private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

	private final Context mContext;
	private final String mCustomKey;
	/**
	 * Callbacks are posted through this handler, so listeners run on the main thread and can touch
	 * views.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	/**
	 * This publisher has its own client with OkHttp's default timeouts, separate from the Retrofit
	 * client.
	 */
	private final OkHttpClient mClient = new OkHttpClient();
	private TXUGCPublishTypeDef.ITXVideoPublishListener mListener;

	public TXUGCPublish(Context context, String customKey) {
		mContext = context;
		mCustomKey = customKey;
	}

	public void setListener(TXUGCPublishTypeDef.ITXVideoPublishListener listener) {
		mListener = listener;
	}

	/**
	 * 后台上传；参数不全时返回 PUBLISH_RESULT_PARAM_ERROR 且不回调
	 */
	public int publishVideo(TXUGCPublishTypeDef.TXPublishParam param) {
		// Any missing parameter, or a video path that is not an existing regular file, returns the
		// error code without starting a thread or calling back.
		if (param == null || param.signature == null || param.videoPath == null || !new File(param.videoPath).isFile()) {
			return TXUGCPublishTypeDef.PUBLISH_RESULT_PARAM_ERROR;
		}
		new Thread(() -> {
			TXUGCPublishTypeDef.TXPublishResult result = new TXUGCPublishTypeDef.TXPublishResult();
			try {
				// The video is uploaded first; if it fails, the cover upload is skipped.
				UploadedFile video = upload(param.signature, new File(param.videoPath), true);
				result.videoId = video.fileId;
				result.videoURL = video.url;
				// A null or nonexistent cover is skipped silently, which leaves coverURL unset.
				if (param.coverPath != null && new File(param.coverPath).isFile()) {
					result.coverURL = upload(param.signature, new File(param.coverPath), false).url;
				}
				result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
			} catch (IOException | JsonParseException e) {
				result.retCode = TXUGCPublishTypeDef.PUBLISH_RESULT_UPLOAD_FAILED;
				result.descMsg = e.getMessage();
			}
			mMainHandler.post(() -> {
				if (mListener != null) {
					mListener.onPublishComplete(result);
				}
			});
		}).start();
		// OK here only means the upload has started; the actual outcome comes later through
		// onPublishComplete.
		return TXUGCPublishTypeDef.PUBLISH_RESULT_OK;
	}

	private UploadedFile upload(String signature, File file, boolean reportProgress) throws IOException {
		// Built from the shared base URL, for example the base plus
		// vod/upload?signature=...&fileName=clip.mp4; HttpUrl encodes the query values.
		HttpUrl url = HttpUrl.get(RetrofitService.BASE_URL).newBuilder()
				.addPathSegments("vod/upload")
				.addQueryParameter("signature", signature)
				.addQueryParameter("fileName", file.getName())
				.build();
		Request request = new Request.Builder().url(url)
				.header("X-Custom-Key", mCustomKey)
				.post(new ProgressBody(file, reportProgress)).build();
		// try-with-resources closes the response on every path, including the thrown errors.
		try (Response response = mClient.newCall(request).execute()) {
			if (!response.isSuccessful() || response.body() == null) {
				throw new IOException("HTTP " + response.code());
			}
			ResultEntity<UploadedFile> entity = new Gson().fromJson(response.body().string(),
					new TypeToken<ResultEntity<UploadedFile>>() {
					}.getType());
			List<UploadedFile> data = entity == null ? null : entity.getData();
			// The answer needs a success code and at least one item; otherwise the server's error
			// text becomes the exception message.
			if (entity == null || entity.getCode() != BaseObserver.SUCCESS || data == null || data.isEmpty()) {
				throw new IOException(entity == null ? "empty answer" : entity.getError());
			}
			return data.get(0);
		}
	}

	/**
	 * Gson fills these two fields by name from the first data item.
	 */
	private static class UploadedFile {
		String fileId;
		String url;
	}

	/**
	 * 写出文件时报告进度
	 */
	private class ProgressBody extends RequestBody {
		private final File mFile;
		private final boolean mReportProgress;

		ProgressBody(File file, boolean reportProgress) {
			mFile = file;
			mReportProgress = reportProgress;
		}

		@Override
		public MediaType contentType() {
			return OCTET_STREAM;
		}

		@Override
		public long contentLength() {
			// The known length lets progress be reported against a fixed total.
			return mFile.length();
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException {
			long total = contentLength();
			long written = 0;
			try (Source source = Okio.source(mFile)) {
				long read;
				// Reads up to 8192 bytes at a time into the sink's buffer and flushes each chunk;
				// for example, a 20000-byte file reports 8192, 16384 and then 20000.
				while ((read = source.read(sink.buffer(), 8192)) != -1) {
					sink.flush();
					written += read;
					if (mReportProgress && mListener != null) {
						// Copied into a local because the lambda cannot capture the changing
						// counter.
						long uploaded = written;
						// One message is posted per chunk, so a large file queues many main-thread
						// messages.
						mMainHandler.post(() -> {
							if (mListener != null) {
								mListener.onPublishProgress(uploaded, total);
							}
						});
					}
				}
			}
		}
	}
}
