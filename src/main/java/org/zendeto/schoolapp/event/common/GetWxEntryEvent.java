/*
 * Holds authorization results as read-only values; there are no setters, so each field keeps
 * whatever its constructor set.
 */
package org.zendeto.schoolapp.event.common;

/**
 * @desc: 获取微信授权后的信息
 */

public class GetWxEntryEvent {

	private String code;
	private String openid;
	private String accessToken;
	private String refreshToken;
	private String scope;

	public GetWxEntryEvent() {
	}

	/**
	 * Sets only the code; openid, both tokens and scope stay null.
	 */
	public GetWxEntryEvent(String code) {
		this.code = code;
	}

	/**
	 * Sets the token fields and leaves code null, so getCode returns null for events built this
	 * way.
	 */
	public GetWxEntryEvent(String openid, String accessToken, String refreshToken, String scope) {
		this.openid = openid;
		this.accessToken = accessToken;
		this.refreshToken = refreshToken;
		this.scope = scope;
	}

	public String getCode() {
		return code;
	}

	public String getOpenid() {
		return openid;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getScope() {
		return scope;
	}

}
