/*
 * Gathers one course's data into a mutable, serializable object: ids, names, covers, three type
 * levels, sale and pricing data, teacher details, invite and live settings, and nested objects for
 * its coupon, live info, chapters, video and statistics. Accessors only read or write the field
 * they name, with no checks and no derived values, so pairs such as liveStartTime and liveEndTime,
 * or courseSaleTime and courseUnsaleTime, stay in order only if whoever fills them keeps it. Lists
 * and nested objects are stored and returned by reference, so editing a returned list or child
 * changes this course too.
 */
package org.zendeto.schoolapp.entity.course;

import java.io.Serializable;
import java.util.List;

import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.live.LiveInfoEntity;

/**
 * 课程信息
 */
public class CourseEntity implements Serializable {

	/***
	 * 打开邀请的
	 */
	private String openInvite;

	/**
	 * 抽奖开关
	 */
	private String lotterySwitch;


	/**
	 * 设置标识
	 */
	private String settingSign;

	/***
	 * 设置模式
	 */
	private int settingMode;

	/***
	 * 邀请结束剩余时间
	 */
	private long inviteSurplusTimeSecond;

	/***
	 * 邀请是否开启
	 */
	private String invite;

	/***
	 * 邀请开放几天
	 */
	private String inviteViewDays;

	/***
	 * 邀请课程的到期时间
	 */
	private String inviteExpireTime;

	/**
	 * 优惠券信息
	 */
	private CouponEntity couponVO;

	/***
	 * 剩余可邀请人数
	 */
	private int restInviteNum;

	/***
	 * 入室提示语
	 */
	private String entryRoomTip;

	/***
	 * 请求的网址
	 */
	private String webRequestUrl;

	/***
	 * 是否有电商
	 */
	private String haveCommerce;

	/**
	 * 课程浏览量
	 */
	private String courseWatchCount;

	/**
	 * 课件状态
	 */
	private String courseWareStatus;

	/***
	 * 恢复时间
	 */
	private String recoverTime;

	/***
	 * 直播结束时间
	 */
	private String liveEndTime;

	/***
	 * 大课下的课程是否有物理班
	 */
	private String hasTeam;

	/***
	 * 文件ID
	 */
	private String fileId;

	/***
	 * 应用ID
	 */
	private String appId;

	/***
	 * 是否有回顾视频
	 */
	private String reviewVideo;

	/***
	 * 是否有回放视频
	 */
	private String playback;

	/***
	 * 课程是否预约
	 */
	private String appointmentStatus;

	/**
	 * 直播开始时间
	 */
	private String liveStartTime;

	/**
	 * A single statistics object, held apart from courseStatModelList; this class does not keep
	 * the two in step, and it stays null until setCourseStat is called.
	 */
	private CourseStatEntity courseStat;

	/**
	 * 直播信息
	 */
	private LiveInfoEntity liveInfoModel;

	/**
	 * Null until set; stored as a plain String with no URL parsing.
	 */
	private String shareUrl;

	/**
	 * Free-form String status; no allowed values are checked here.
	 */
	private String memberCourseStatus;

	/**
	 * 标注价格
	 */
	private String markingPrice;

	/**
	 * A single label String, separate from labelList; setting one leaves the other unchanged.
	 */
	private String label;

	/**
	 * 到期时间
	 */
	private String dueDate;

	/**
	 * Kept as the text it was given, with no date parsing, like the other time fields in this
	 * class.
	 */
	private String createDate;

	/**
	 * Stored as a String rather than a boolean, so any value, including null, is accepted.
	 */
	private String isCollect;

	/**
	 * Like isCollect, a String with no fixed set of values enforced here.
	 */
	private String buyStatus;

	/**
	 * Starts true, so a new course reads as folded until setAppLocal_isFold(false); the underscore
	 * name makes the bean accessors isAppLocal_isFold and setAppLocal_isFold.
	 */
	private boolean appLocal_isFold = true;

	/**
	 * 是否有课程专题
	 */
	private String haveCourseSpecial;

	/**
	 * Nothing ties this name to haveCourseSpecial, so either can be set without the other.
	 */
	private String specialName;

	/**
	 * 专题横板封面
	 */
	private String specialAcrossCoverUrl;

	/**
	 * 课程id
	 */
	private String courseId;

	/**
	 * 课程名称
	 */
	private String courseName;

	/**
	 * 课程简介
	 */
	private String courseDesc;

	/**
	 * 课程横板
	 */
	private String courseAcrossCoverUrl;

	/**
	 * 课程竖板
	 */
	private String courseErectCoverUrl;

	/**
	 * 教程类型
	 */
	private String courseContinueType;

	/**
	 * 是否有课后作业
	 */
	private String hasCourseWork;

	/**
	 * 课程一级类型
	 */
	private String courseType;

	/**
	 * 课程二级类型
	 */
	private String courseType1;

	/**
	 * 课程三级类型
	 */
	private String courseType2;

	/**
	 * 课程描述的html地址
	 */
	private String courseDescUrl;

	/**
	 * 收费类型
	 */
	private String coursePayType;

	/**
	 * 购买金额
	 */
	private double coursePayAmount = 0D;

	/**
	 * 折扣百分比率
	 */
	private Integer discountPercent;

	/**
	 * 开售时间
	 */
	private String courseSaleTime;

	/**
	 * 停售时间
	 */
	private String courseUnsaleTime;

	/**
	 * 课程状态
	 */
	private String courseStatus;

	/**
	 * 课程标签
	 */
	private List<String> labelList;

	/**
	 * 老师名称
	 */
	private String courseTeacher = "";

	/**
	 * 老师简介
	 */
	private String courseTeacherIntro = "";

	/***
	 * 班主任二维码
	 */
	private String gradeTeacherQrCode;

	/**
	 * Set and read on its own, apart from the other gradeTeacher fields beside it.
	 */
	private String gradeTeacherIcon;

	/***
	 * 班主任微信
	 */
	private String gradeTeacherWechat;

	/***
	 * 班主任名称
	 */
	private String gradeTeacherName;

	/**
	 * 在线基数
	 */
	private Integer cardinal;

	/**
	 * 倍数
	 */
	private Integer multiple;

	/**
	 * 课程章节
	 */
	private List<CourseChapterEntity> courseChapterList;

	/**
	 * 课程视频
	 */
	private VideoInfoEntity videoInfo;

	/**
	 * 课程统计
	 */
	private List<CourseStatEntity> courseStatModelList;

	public String getLotterySwitch() {
		return lotterySwitch;
	}

	public void setLotterySwitch(String lotterySwitch) {
		this.lotterySwitch = lotterySwitch;
	}

	public String getSettingSign() {
		return settingSign;
	}

	public void setSettingSign(String settingSign) {
		this.settingSign = settingSign;
	}

	/**
	 * Returns 0 when never set, since the field is a primitive int.
	 */
	public int getSettingMode() {
		return settingMode;
	}

	public void setSettingMode(int settingMode) {
		this.settingMode = settingMode;
	}

	/**
	 * Kept as whole seconds in a long, 0 until set; nothing here counts it down, so it stays at
	 * the value last set.
	 */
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

	public String getInviteViewDays() {
		return inviteViewDays;
	}

	public void setInviteViewDays(String inviteViewDays) {
		this.inviteViewDays = inviteViewDays;
	}

	public String getInviteExpireTime() {
		return inviteExpireTime;
	}

	/**
	 * Stored as text only; this class does not derive it from inviteViewDays or
	 * inviteSurplusTimeSecond.
	 */
	public void setInviteExpireTime(String inviteExpireTime) {
		this.inviteExpireTime = inviteExpireTime;
	}

	/**
	 * Returns the stored CouponEntity itself, not a copy, so edits through it show in this course;
	 * null if none was set.
	 */
	public CouponEntity getCouponVO() {
		return couponVO;
	}

	public void setCouponVO(CouponEntity couponVO) {
		this.couponVO = couponVO;
	}

	/**
	 * A primitive int that starts at 0; setRestInviteNum stores any value, negative included.
	 */
	public int getRestInviteNum() {
		return restInviteNum;
	}

	public void setRestInviteNum(int restInviteNum) {
		this.restInviteNum = restInviteNum;
	}

	/**
	 * openInvite and invite are two separate String flags; this class sets neither from the other.
	 */
	public String getOpenInvite() {
		return openInvite;
	}

	public void setOpenInvite(String openInvite) {
		this.openInvite = openInvite;
	}

	public String getEntryRoomTip() {
		return entryRoomTip;
	}

	public void setEntryRoomTip(String entryRoomTip) {
		this.entryRoomTip = entryRoomTip;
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

	/**
	 * Held as a String here, while CourseStatEntity keeps a watch count as an Integer; this class
	 * copies nothing between them.
	 */
	public String getCourseWatchCount() {
		return courseWatchCount;
	}

	public void setCourseWatchCount(String courseWatchCount) {
		this.courseWatchCount = courseWatchCount;
	}

	public String getCourseWareStatus() {
		return courseWareStatus;
	}

	public void setCourseWareStatus(String courseWareStatus) {
		this.courseWareStatus = courseWareStatus;
	}

	public String getRecoverTime() {
		return recoverTime;
	}

	public void setRecoverTime(String recoverTime) {
		this.recoverTime = recoverTime;
	}

	public String getLiveEndTime() {
		return liveEndTime;
	}

	public void setLiveEndTime(String liveEndTime) {
		this.liveEndTime = liveEndTime;
	}

	public String getHasTeam() {
		return hasTeam;
	}

	public void setHasTeam(String hasTeam) {
		this.hasTeam = hasTeam;
	}

	public String getFileId() {
		return fileId;
	}

	/**
	 * fileId and appId are set separately; nothing here checks that they belong together.
	 */
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getReviewVideo() {
		return reviewVideo;
	}

	public void setReviewVideo(String reviewVideo) {
		this.reviewVideo = reviewVideo;
	}

	public String getPlayback() {
		return playback;
	}

	public void setPlayback(String playback) {
		this.playback = playback;
	}

	public String getAppointmentStatus() {
		return appointmentStatus;
	}

	public void setAppointmentStatus(String appointmentStatus) {
		this.appointmentStatus = appointmentStatus;
	}

	public String getLiveStartTime() {
		return liveStartTime;
	}

	public void setLiveStartTime(String liveStartTime) {
		this.liveStartTime = liveStartTime;
	}

	/**
	 * Returns the held LiveInfoEntity or null; this class reads nothing from it.
	 */
	public LiveInfoEntity getLiveInfoModel() {
		return liveInfoModel;
	}

	public void setLiveInfoModel(LiveInfoEntity liveInfoModel) {
		this.liveInfoModel = liveInfoModel;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getMemberCourseStatus() {
		return memberCourseStatus;
	}

	public void setMemberCourseStatus(String memberCourseStatus) {
		this.memberCourseStatus = memberCourseStatus;
	}

	/**
	 * A String, unlike the double coursePayAmount, so it cannot be used in arithmetic without
	 * parsing.
	 */
	public String getMarkingPrice() {
		return markingPrice;
	}

	public void setMarkingPrice(String markingPrice) {
		this.markingPrice = markingPrice;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getDueDate() {
		return dueDate;
	}

	public void setDueDate(String dueDate) {
		this.dueDate = dueDate;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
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

	public boolean isAppLocal_isFold() {
		return appLocal_isFold;
	}

	public void setAppLocal_isFold(boolean appLocal_isFold) {
		this.appLocal_isFold = appLocal_isFold;
	}

	public String getHaveCourseSpecial() {
		return haveCourseSpecial;
	}

	public void setHaveCourseSpecial(String haveCourseSpecial) {
		this.haveCourseSpecial = haveCourseSpecial;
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

	/**
	 * Not checked against courseStat's own courseId; the two can differ.
	 */
	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseDesc() {
		return courseDesc;
	}

	public void setCourseDesc(String courseDesc) {
		this.courseDesc = courseDesc;
	}

	public String getCourseAcrossCoverUrl() {
		return courseAcrossCoverUrl;
	}

	public void setCourseAcrossCoverUrl(String courseAcrossCoverUrl) {
		this.courseAcrossCoverUrl = courseAcrossCoverUrl;
	}

	public String getCourseErectCoverUrl() {
		return courseErectCoverUrl;
	}

	public void setCourseErectCoverUrl(String courseErectCoverUrl) {
		this.courseErectCoverUrl = courseErectCoverUrl;
	}

	public String getCourseContinueType() {
		return courseContinueType;
	}

	public void setCourseContinueType(String courseContinueType) {
		this.courseContinueType = courseContinueType;
	}

	public String getHasCourseWork() {
		return hasCourseWork;
	}

	public void setHasCourseWork(String hasCourseWork) {
		this.hasCourseWork = hasCourseWork;
	}

	public String getCourseType() {
		return courseType;
	}

	public void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	/**
	 * The three type levels are independent fields; a lower one can be set while a higher one is
	 * still null.
	 */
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

	public String getCourseDescUrl() {
		return courseDescUrl;
	}

	public void setCourseDescUrl(String courseDescUrl) {
		this.courseDescUrl = courseDescUrl;
	}

	/**
	 * Any String is taken; nothing here checks it against coursePayAmount or discountPercent.
	 */
	public String getCoursePayType() {
		return coursePayType;
	}

	public void setCoursePayType(String coursePayType) {
		this.coursePayType = coursePayType;
	}

	/**
	 * Starts at 0.0; it is binary floating point, so a value such as 0.1 is held only
	 * approximately and sums of such values can drift by a tiny fraction.
	 */
	public double getCoursePayAmount() {
		return coursePayAmount;
	}

	public void setCoursePayAmount(double coursePayAmount) {
		this.coursePayAmount = coursePayAmount;
	}

	/**
	 * Boxed Integer, so it returns null when never set; unboxing that into an int throws
	 * NullPointerException.
	 */
	public Integer getDiscountPercent() {
		return discountPercent;
	}

	public void setDiscountPercent(Integer discountPercent) {
		this.discountPercent = discountPercent;
	}

	public String getCourseSaleTime() {
		return courseSaleTime;
	}

	public void setCourseSaleTime(String courseSaleTime) {
		this.courseSaleTime = courseSaleTime;
	}

	public String getCourseUnsaleTime() {
		return courseUnsaleTime;
	}

	public void setCourseUnsaleTime(String courseUnsaleTime) {
		this.courseUnsaleTime = courseUnsaleTime;
	}

	public String getCourseStatus() {
		return courseStatus;
	}

	public void setCourseStatus(String courseStatus) {
		this.courseStatus = courseStatus;
	}

	/**
	 * Returns the stored list itself, or null if none was set; adding to it changes this course's
	 * labels.
	 */
	public List<String> getLabelList() {
		return labelList;
	}

	/**
	 * Keeps the caller's list reference rather than copying it, so later changes by the caller
	 * show here.
	 */
	public void setLabelList(List<String> labelList) {
		this.labelList = labelList;
	}

	/**
	 * Starts as an empty string rather than null, but setCourseTeacher(null) can still make it
	 * null.
	 */
	public String getCourseTeacher() {
		return courseTeacher;
	}

	public void setCourseTeacher(String courseTeacher) {
		this.courseTeacher = courseTeacher;
	}

	/**
	 * Same default as courseTeacher: empty until set, null only if set to null.
	 */
	public String getCourseTeacherIntro() {
		return courseTeacherIntro;
	}

	public void setCourseTeacherIntro(String courseTeacherIntro) {
		this.courseTeacherIntro = courseTeacherIntro;
	}

	public String getGradeTeacherQrCode() {
		return gradeTeacherQrCode;
	}

	public void setGradeTeacherQrCode(String gradeTeacherQrCode) {
		this.gradeTeacherQrCode = gradeTeacherQrCode;
	}

	public String getGradeTeacherIcon() {
		return gradeTeacherIcon;
	}

	public void setGradeTeacherIcon(String gradeTeacherIcon) {
		this.gradeTeacherIcon = gradeTeacherIcon;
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

	/**
	 * Boxed like multiple, so null until set; this class never combines cardinal with multiple.
	 */
	public Integer getCardinal() {
		return cardinal;
	}

	public void setCardinal(Integer cardinal) {
		this.cardinal = cardinal;
	}

	public Integer getMultiple() {
		return multiple;
	}

	public void setMultiple(Integer multiple) {
		this.multiple = multiple;
	}

	public CourseStatEntity getCourseStat() {
		return courseStat;
	}

	public void setCourseStat(CourseStatEntity courseStat) {
		this.courseStat = courseStat;
	}

	/**
	 * The chapter list is stored and returned by reference, and its order is whatever the setter's
	 * list holds.
	 */
	public List<CourseChapterEntity> getCourseChapterList() {
		return courseChapterList;
	}

	public void setCourseChapterList(List<CourseChapterEntity> courseChapterList) {
		this.courseChapterList = courseChapterList;
	}

	/**
	 * Returns the VideoInfoEntity reference as held, or null; no field here is filled from it.
	 */
	public VideoInfoEntity getVideoInfo() {
		return videoInfo;
	}

	public void setVideoInfo(VideoInfoEntity videoInfo) {
		this.videoInfo = videoInfo;
	}

	/**
	 * Returns the list as stored, unrelated to the single courseStat field.
	 */
	public List<CourseStatEntity> getCourseStatModelList() {
		return courseStatModelList;
	}

	public void setCourseStatModelList(List<CourseStatEntity> courseStatModelList) {
		this.courseStatModelList = courseStatModelList;
	}
}
