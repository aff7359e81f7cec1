/*
 * Carries the result of one coupon claim as four independent String fields with plain accessors
 * and Java serialization support.
 */
package org.zendeto.schoolapp.entity.coupon;

import java.io.Serializable;

public class ReceiveCouponResultEntity implements Serializable {

	/**
	 * 不能领取原因
	 */
	private String ableReason;

	/***
	 * 是否领取成功
	 */
	private String isSuccess;

	/**
	 * 卡卷的最终折扣是否可以购买成功
	 */
	private String getAble;

	/**
	 * 不可购买或者领取的原因
	 */
	private String getAbleReason;

	/**
	 * Reads ableReason, not the getAbleReason field, which is reached through getGetAbleReason
	 * instead.
	 */
	public String getAbleReason() {
		return ableReason;
	}

	public void setAbleReason(String ableReason) {
		this.ableReason = ableReason;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	/**
	 * Any String is stored; success is not inferred from the reason fields.
	 */
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getGetAble() {
		return getAble;
	}

	public void setGetAble(String getAble) {
		this.getAble = getAble;
	}

	public String getGetAbleReason() {
		return getAbleReason;
	}

	public void setGetAbleReason(String getAbleReason) {
		this.getAbleReason = getAbleReason;
	}
}
