/*
 * Event object holding one download progress value, set once in the constructor and never
 * range-checked.
 */
package org.zendeto.schoolapp.event.common;

/**
 * @desc 安装包下载进度（0-100）
 */
public class DownloadProgressEvent {
	private int progress;

	public DownloadProgressEvent(int progress) {
		this.progress = progress;
	}

	public int getProgress() {
		return progress;
	}
}
