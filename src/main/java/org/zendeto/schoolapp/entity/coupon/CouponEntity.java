/*
 * Holds one coupon's data as plain mutable fields: amounts as doubles, flags, states, dates and
 * ids as Strings, and one local boolean for the app's folded view. Every accessor only reads or
 * writes its own field, with no checks, conversion or link between fields, so the discount amount,
 * limit and displayed actualDiscount agree only if the caller sets them together. It implements
 * Serializable and declares no serialVersionUID, so the JVM derives that id from the class shape,
 * and adding, removing or retyping a field changes it.
 */
package org.zendeto.schoolapp.entity.coupon;

import java.io.Serializable;

/**
 * Every field except appLocalFold starts at the Java default, null for Strings and 0.0 for the
 * doubles, so an instance filled by a reader that skips a key keeps those values.
 */
public class CouponEntity implements Serializable{

	/**
	 * app本地维护字段，是否折叠
	 */
	private boolean appLocalFold = true;

	/**
	 * 卡卷的最终折扣是否可以购买成功
	 */
	private String getAble;

	/**
	 * 不可购买或者领取的原因
	 */
	private String getAbleReason;

	/**
	 * 优惠券金额
	 */
	private double discountPrice;

	/**
	 * 优惠券名称
	 */
	private String couponName;

	/**
	 * 是否已领取
	 */
	private String hasGotten;

	/**
	 * 优惠券状态
	 */
	private String status;

	/**
	 * 消费金额
	 */
	private double conditionAmount;

	/**
	 * 优惠金额，折扣
	 */
	private double discountAmount;

	/***
	 * 优惠上限
	 */
	private double discountLimit;

	/**
	 * app实际优惠的百分比，展示使用
	 */
	private String actualDiscount;

	/***
	 * 优惠券描述
	 */
	private String couponDesc;

	/**
	 * 优惠券用户标识
	 */
	private String couponCustomerId;

	/***
	 * 用户编码
	 */
	private String customerId;

	/***
	 * 优惠券编码
	 */
	private String couponId;

	/***
	 * 优惠券类型
	 */
	private String couponType;

	/***
	 * 优惠券开始时间
	 */
	private String startDate;

	/***
	 * 优惠券结束时间
	 */
	private String endDate;

	/***
	 * 来源类型
	 */
	private String sourceType;

	/***
	 * 来源id
	 */
	private String sourceId;

	/***
	 * 有效状态
	 */
	private String validStatus;

	/***
	 * 是否通用
	 */
	private String isUniversal;

	/***
	 * 会员是否可以使用
	 */
	private String memberCanUse;

	public String getHasGotten() {
		return hasGotten;
	}

	/**
	 * Takes any String, including null; no set of allowed values is enforced here.
	 */
	public void setHasGotten(String hasGotten) {
		this.hasGotten = hasGotten;
	}

	/**
	 * Returns 0.0 when never set, which cannot be told apart from a real zero amount.
	 */
	public double getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(double discountPrice) {
		this.discountPrice = discountPrice;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public double getConditionAmount() {
		return conditionAmount;
	}

	public void setConditionAmount(double conditionAmount) {
		this.conditionAmount = conditionAmount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}


	public double getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}

	public double getDiscountLimit() {
		return discountLimit;
	}

	public void setDiscountLimit(double discountLimit) {
		this.discountLimit = discountLimit;
	}

	public String getActualDiscount() {
		return actualDiscount;
	}

	/**
	 * Stores the String as given; nothing here derives it from discountAmount or discountLimit.
	 */
	public void setActualDiscount(String actualDiscount) {
		this.actualDiscount = actualDiscount;
	}

	/**
	 * Named getGetAble because the field itself is getAble, which gives the bean property getAble;
	 * renaming the field renames both accessors.
	 */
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

	public String getCouponDesc() {
		return couponDesc;
	}

	public void setCouponDesc(String couponDesc) {
		this.couponDesc = couponDesc;
	}

	/**
	 * Starts true, so a new coupon reads as folded until setAppLocalFold(false) is called; the is
	 * prefix still makes its bean property appLocalFold.
	 */
	public boolean isAppLocalFold() {
		return appLocalFold;
	}

	public void setAppLocalFold(boolean appLocalFold) {
		this.appLocalFold = appLocalFold;
	}

	public String getCouponCustomerId() {
		return couponCustomerId;
	}

	public void setCouponCustomerId(String couponCustomerId) {
		this.couponCustomerId = couponCustomerId;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getValidStatus() {
		return validStatus;
	}

	public void setValidStatus(String validStatus) {
		this.validStatus = validStatus;
	}

	public String getIsUniversal() {
		return isUniversal;
	}

	public void setIsUniversal(String isUniversal) {
		this.isUniversal = isUniversal;
	}

	public String getMemberCanUse() {
		return memberCanUse;
	}

	public void setMemberCanUse(String memberCanUse) {
		this.memberCanUse = memberCanUse;
	}
}
