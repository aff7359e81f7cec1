package org.zendeto.schoolapp.event.course;

/**
 * @desc: 选择课程小节
 */

public class CheckedCourseSectionEvent {

	private String courseId;
	private String videoId;
	private String sectionId;
	private String sectionName;
	/**
	 * Set only by the first two constructors; the third leaves it at 0.
	 */
	private long videoPosition;
	/**
	 * Both flags keep false unless a constructor sets them; isPreview is not set by the third
	 * constructor and needToPay is set only by it.
	 */
	private boolean isPreview = false; // 是否是试看小节
	private boolean needToPay = false;
	/**
	 * Only the first constructor sets chapterId; entityId, showEvaluate and score come only from
	 * the second, so the other fields stay null depending on which constructor built the event.
	 */
	private String chapterId; // 所属的章节
	private String entityId;//实体id
	private String showEvaluate;//显示评价
	private String score;//总分


	/**
	 * @param courseId      课程id
	 * @param sectionId     小节id
	 * @param videoId       视频id(腾讯云)
	 * @param videoPosition 视频播放到到位置
	 * @param isPreview     是否是预览
	 * @param sectionName   小节名称
	 * @param chapterId     所属章节
	 */
	public CheckedCourseSectionEvent(String courseId, String sectionId, String videoId, long videoPosition, boolean isPreview,
									 String sectionName, String chapterId) {
		this.courseId = courseId;
		this.sectionId = sectionId;
		this.sectionName = sectionName;
		this.videoId = videoId;
		this.videoPosition = videoPosition;
		this.isPreview = isPreview;
		this.chapterId = chapterId;
	}

	/**
	 * @param courseId      课程id
	 * @param sectionId     小节id
	 * @param videoId       视频id(腾讯云)
	 * @param videoPosition 视频播放到到位置
	 * @param isPreview     是否是预览
	 * @param sectionName   小节名称
	 * @param entityId     实体id
	 * @param showEvaluate     是否显示评价
	 */
	public CheckedCourseSectionEvent(String courseId, String sectionId, String videoId, long videoPosition, boolean isPreview,
									 String sectionName, String entityId, String showEvaluate,String score) {
		this.courseId = courseId;
		this.sectionId = sectionId;
		this.sectionName = sectionName;
		this.videoId = videoId;
		this.videoPosition = videoPosition;
		this.isPreview = isPreview;
		this.entityId = entityId;
		this.showEvaluate = showEvaluate;
		this.score=score;

	}

	/**
	 * @param courseId    课程id
	 * @param sectionId   小节id
	 * @param sectionName 小节名称
	 * @param needToPay   是否需要付款
	 */
	public CheckedCourseSectionEvent(String courseId, String sectionId, String sectionName, boolean needToPay) {
		// This form leaves videoId, videoPosition and isPreview unset, so a receiver cannot start
		// playback from it alone.
		this.courseId = courseId;
		this.sectionId = sectionId;
		this.sectionName = sectionName;
		this.needToPay = needToPay;
	}

	public String getShowEvaluate() {
		return showEvaluate;
	}

	public void setShowEvaluate(String showEvaluate) {
		this.showEvaluate = showEvaluate;
	}

	public String getEntityId() {
		return entityId;
	}

	public void setEntityId(String entityId) {
		this.entityId = entityId;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getCourseId() {
		return courseId;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getSectionId() {
		return sectionId;
	}

	public String getChapterId() {
		return chapterId;
	}

	public String getSectionName() {
		return sectionName;
	}

	public long getVideoPosition() {
		return videoPosition;
	}

	public boolean isPreview() {
		return isPreview;
	}

	public boolean isNeedToPay() {
		return needToPay;
	}

}
