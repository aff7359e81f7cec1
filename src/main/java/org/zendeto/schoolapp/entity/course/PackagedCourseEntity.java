/*
 * Holds a packaged course: cover images, teachers, sale window, price and discount, purchase and
 * favourite state, invite-to-order settings, an optional coupon and the contained courses. It only
 * stores and returns values set by callers; no method derives one field from another or checks
 * ranges. Most codes and times are strings, while price, discount, invite count and remaining
 * seconds use numeric types with their own defaults.
 */
package org.zendeto.schoolapp.entity.course;

import java.io.Serializable;
import java.util.List;

import org.zendeto.schoolapp.entity.coupon.CouponEntity;

/**
 * @desp 打包课程 实体
 */
public class PackagedCourseEntity implements Serializable {

	private String specialId;//打包课程ID
	private String specialName;//打包课程名称
	private String specialAcrossCoverUrl;//打包课程横版封面(列表)
	private String specialErectCoverUrl;//打包课程竖版封面(内页)
	private String specialIntro;//打包课程介绍
	private String courseType1;//课程分类ID
	private String courseType2;//课程分类ID
	/**
	 * Starts as "", so getTeacherName and getTeacherIntro return empty text rather than null until
	 * they are set.
	 */
	private String teacherName = "";//打包课程服务老师名称(默认为打包老师=服务老师)
	private String teacherIntro = "";//打包课程服务老师简介(默认为打包老师=服务老师)
	private String gradeTeacherWechat;//年级老师微信号
	private String gradeTeacherName;//年级老师姓名
	private String gradeTeacherIcon;//年级老师头像
	private String gradeTeacherQrCode;//年级老师微信二维码
	/**
	 * Text code; compare it with "0", "1" or "2" as strings.
	 */
	private String specialContinueType;//打包课程状态（0未开始1进行中2已结课）
	private String specialCoursePayType;//打包课程价格类型
	/**
	 * A boxed Integer, so it stays null until set, unlike the primitive numeric fields; unboxing
	 * it to int while it is null throws NullPointerException. Following the field note, a 50
	 * percent discount is held as 50.
	 */
	private Integer discountPercent;//课程折扣(50%----report,50----ios,android)
	/**
	 * A double that starts at 0, so an unset price reads as 0.0 rather than as missing.
	 */
	private double specialPayAmount = 0;//打包课程价格
	private String createDate;// 创建时间
	private String dueDate;// 截至时间
	private String isCollect;// 是否收藏
	/**
	 * Purchase state held as text; this class does not tie it to the price or to
	 * specialCoursePayType.
	 */
	private String buyStatus;// 购买状态, 未购买，已申请，已购买
	/**
	 * Both sale times are strings; nothing here checks that specialSaleTime comes before
	 * specialUnsaleTime.
	 */
	private String specialSaleTime;//开始售卖时间
	private String specialUnsaleTime;// 结束售卖时间
	private String specialStatus;// 打包课产品上下架状态
	private String specialDescUrl;// 点击进入打包课程详情的跳转URL
	/**
	 * Held as one string; splitting it on commas is left to whoever calls getLabel.
	 */
	private String label;// 标签：由逗号分隔
	private String agencyId;// 隶属机构id
	private String shareUrl;//打包课程分享地址
	/**
	 * Starts null; getCourseVOList returns this same list object, so callers who modify it modify
	 * this entity.
	 */
	private List<CourseEntity> courseVOList;//课程集合
	private String haveCommerce;// 有/没有分销权限
	private String webRequestUrl;// 从web跳转到app的跳转地址
	private String openInvite;//是否开启邀友下单

	/**
	 * A primitive int, so it reads 0 when never set; the setter accepts negative values as given.
	 */
	private int restInviteNum;//剩余邀友下单次数
	/**
	 * Null until set; the getter returns the held CouponEntity itself.
	 */
	private CouponEntity couponVO;//优惠券
	private String inviteViewDays;//允许有效观看天数
	private String inviteExpireTime;//邀友下单截至时间
	/**
	 * "0" or "1" as text; an unset value is null, which is neither.
	 */
	private String invite;//0 未邀请 1已邀请
	/**
	 * A long count of seconds, 0 when unset; it is stored on its own and not computed here from
	 * inviteExpireTime.
	 */
	private long inviteSurplusTimeSecond;//剩余时间


	public long getInviteSurplusTimeSecond() {
		return inviteSurplusTimeSecond;
	}

	public void setInviteSurplusTimeSecond(long inviteSurplusTimeSecond) {
		this.inviteSurplusTimeSecond = inviteSurplusTimeSecond;
	}

	public String getInvite() {
		return invite;
	}

	public void setInvite(String invite) {
		this.invite = invite;
	}

	public String getInviteExpireTime() {
		return inviteExpireTime;
	}

	public void setInviteExpireTime(String inviteExpireTime) {
		this.inviteExpireTime = inviteExpireTime;
	}

	public String getInviteViewDays() {
		return inviteViewDays;
	}

	public void setInviteViewDays(String inviteViewDays) {
		this.inviteViewDays = inviteViewDays;
	}

	public CouponEntity getCouponVO() {
		return couponVO;
	}

	public void setCouponVO(CouponEntity couponVO) {
		this.couponVO = couponVO;
	}

	public int getRestInviteNum() {
		return restInviteNum;
	}

	public void setRestInviteNum(int restInviteNum) {
		this.restInviteNum = restInviteNum;
	}

	public String getOpenInvite() {
		return openInvite;
	}

	public void setOpenInvite(String openInvite) {
		this.openInvite = openInvite;
	}

	public String getWebRequestUrl() {
		return webRequestUrl;
	}

	public void setWebRequestUrl(String webRequestUrl) {
		this.webRequestUrl = webRequestUrl;
	}

	public String getHaveCommerce() {
		return haveCommerce;
	}

	public void setHaveCommerce(String haveCommerce) {
		this.haveCommerce = haveCommerce;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public String getBuyStatus() {
		return buyStatus;
	}

	public void setBuyStatus(String buyStatus) {
		this.buyStatus = buyStatus;
	}

	public String getSpecialId() {
		return specialId;
	}

	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}

	public String getSpecialName() {
		return specialName;
	}

	public void setSpecialName(String specialName) {
		this.specialName = specialName;
	}

	public String getSpecialAcrossCoverUrl() {
		return specialAcrossCoverUrl;
	}

	public void setSpecialAcrossCoverUrl(String specialAcrossCoverUrl) {
		this.specialAcrossCoverUrl = specialAcrossCoverUrl;
	}

	public String getSpecialErectCoverUrl() {
		return specialErectCoverUrl;
	}

	public void setSpecialErectCoverUrl(String specialErectCoverUrl) {
		this.specialErectCoverUrl = specialErectCoverUrl;
	}

	public String getSpecialIntro() {
		return specialIntro;
	}

	public void setSpecialIntro(String specialIntro) {
		this.specialIntro = specialIntro;
	}

	public String getCourseType1() {
		return courseType1;
	}

	public void setCourseType1(String courseType1) {
		this.courseType1 = courseType1;
	}

	public String getCourseType2() {
		return courseType2;
	}

	public void setCourseType2(String courseType2) {
		this.courseType2 = courseType2;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeacherIntro() {
		return teacherIntro;
	}

	public void setTeacherIntro(String teacherIntro) {
		this.teacherIntro = teacherIntro;
	}

	public String getGradeTeacherWechat() {
		return gradeTeacherWechat;
	}

	public void setGradeTeacherWechat(String gradeTeacherWechat) {
		this.gradeTeacherWechat = gradeTeacherWechat;
	}

	public String getGradeTeacherName() {
		return gradeTeacherName;
	}

	public void setGradeTeacherName(String gradeTeacherName) {
		this.gradeTeacherName = gradeTeacherName;
	}

	public String getGradeTeacherIcon() {
		return gradeTeacherIcon;
	}

	public void setGradeTeacherIcon(String gradeTeacherIcon) {
		this.gradeTeacherIcon = gradeTeacherIcon;
	}

	public String getGradeTeacherQrCode() {
		return gradeTeacherQrCode;
	}

	public void setGradeTeacherQrCode(String gradeTeacherQrCode) {
		this.gradeTeacherQrCode = gradeTeacherQrCode;
	}

	public String getSpecialContinueType() {
		return specialContinueType;
	}

	public void setSpecialContinueType(String specialContinueType) {
		this.specialContinueType = specialContinueType;
	}

	public String getSpecialCoursePayType() {
		return specialCoursePayType;
	}

	public void setSpecialCoursePayType(String specialCoursePayType) {
		this.specialCoursePayType = specialCoursePayType;
	}

	public Integer getDiscountPercent() {
		return discountPercent;
	}

	public void setDiscountPercent(Integer discountPercent) {
		this.discountPercent = discountPercent;
	}

	public double getSpecialPayAmount() {
		return specialPayAmount;
	}

	public void setSpecialPayAmount(double specialPayAmount) {
		this.specialPayAmount = specialPayAmount;
	}

	public String getSpecialSaleTime() {
		return specialSaleTime;
	}

	public void setSpecialSaleTime(String specialSaleTime) {
		this.specialSaleTime = specialSaleTime;
	}

	public String getSpecialUnsaleTime() {
		return specialUnsaleTime;
	}

	public void setSpecialUnsaleTime(String specialUnsaleTime) {
		this.specialUnsaleTime = specialUnsaleTime;
	}

	public String getSpecialStatus() {
		return specialStatus;
	}

	public void setSpecialStatus(String specialStatus) {
		this.specialStatus = specialStatus;
	}

	public String getSpecialDescUrl() {
		return specialDescUrl;
	}

	public void setSpecialDescUrl(String specialDescUrl) {
		this.specialDescUrl = specialDescUrl;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(String agencyId) {
		this.agencyId = agencyId;
	}

	public List<CourseEntity> getCourseVOList() {
		return courseVOList;
	}

	public void setCourseVOList(List<CourseEntity> courseVOList) {
		this.courseVOList = courseVOList;
	}
}
