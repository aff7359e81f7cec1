/*
 * Holds the data passed into and out of a video upload: an input parameter set, a result carrying
 * one of the three PUBLISH_RESULT codes with ids and URLs, and a listener that gets byte progress
 * and then the final result.
 */
package org.zendeto.schoolapp.network.videoupload;

/**
 * @desc 视频上传的参数、结果和回调
 */
public class TXUGCPublishTypeDef {

	/**
	 * 上传成功
	 */
	public static final int PUBLISH_RESULT_OK = 0;
	/**
	 * 参数错误（没有签名或视频文件）
	 */
	public static final int PUBLISH_RESULT_PARAM_ERROR = 1;
	/**
	 * 上传失败
	 */
	public static final int PUBLISH_RESULT_UPLOAD_FAILED = 2;

	public static class TXPublishParam {
		public String signature; // 上传签名，由 getTencentSignature 取得
		public String videoPath; // 本地视频路径
		public String coverPath; // 本地封面路径，可为空
	}

	public static class TXPublishResult {
		/**
		 * One of the PUBLISH_RESULT_* codes above.
		 */
		public int retCode;
		public String descMsg;
		public String videoId;
		public String videoURL;
		public String coverURL;
	}

	public interface ITXVideoPublishListener {
		void onPublishProgress(long uploadBytes, long totalBytes);

		void onPublishComplete(TXPublishResult result);
	}
}
