/*
 * Event object carrying a withdrawal outcome flag and a message, both fixed at construction with
 * no setters.
 */
package org.zendeto.schoolapp.event.share;

/**
 * @desc 提现结果
 */
public class WithdrawalResultEvent {
	private boolean success;
	private String message;

	public WithdrawalResultEvent(boolean success, String message) {
		this.success = success;
		this.message = message;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}
}
