/*
 * Records one exam attempt in a user's task history: the learning map it belongs to, where the
 * score came from, the score, status, paper id and name, user id, attempt number, finish time and
 * the score record id. Plain accessors with no logic, and not Serializable, unlike
 * ExamResultEntity.
 */
package org.zendeto.schoolapp.entity.learnMap;

public class MyTaskHistoryEntity {

    //学习地图Id
    private String learnMapId;
    //学习地图名称
    private String learnMapName;
    //成绩来源
    private String achievementSource;
    //考试成绩
    private float achievement;
    //考试状态
    private String examStatus;
    //试卷id
    private String examPaperId;
    //试卷名称
    private String examPaperName;
    //用户id
    private String userId;
    //第几次考试
    private int userExamNumber;
    //考试完成时间
    private String examFinishDate;
    //成绩id
    private String examPaperAchievementId;

    public String getLearnMapId() {
        return learnMapId;
    }

    public void setLearnMapId(String learnMapId) {
        this.learnMapId = learnMapId;
    }

    public String getLearnMapName() {
        return learnMapName;
    }

    public void setLearnMapName(String learnMapName) {
        this.learnMapName = learnMapName;
    }

    public String getAchievementSource() {
        return achievementSource;
    }

    public void setAchievementSource(String achievementSource) {
        this.achievementSource = achievementSource;
    }

    public String getExamPaperAchievementId() {
        return examPaperAchievementId;
    }

    public void setExamPaperAchievementId(String examPaperAchievementId) {
        this.examPaperAchievementId = examPaperAchievementId;
    }

    public String getExamPaperId() {
        return examPaperId;
    }

    public void setExamPaperId(String examPaperId) {
        this.examPaperId = examPaperId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Stored as a float like ExamResultEntity's achievement, so a score such as 72.5 keeps its
     * fraction; an unset score reads as 0.0.
     */
    public float getAchievement() {
        return achievement;
    }

    public void setAchievement(float achievement) {
        this.achievement = achievement;
    }

    /**
     * Reads as 0 when unset; nothing here increments it, so each record's attempt number is
     * whatever the source supplied.
     */
    public int getUserExamNumber() {
        return userExamNumber;
    }

    public void setUserExamNumber(int userExamNumber) {
        this.userExamNumber = userExamNumber;
    }

    /**
     * A plain string, so ordering attempts by time needs the caller to parse it or rely on its
     * text format.
     */
    public String getExamFinishDate() {
        return examFinishDate;
    }

    public void setExamFinishDate(String examFinishDate) {
        this.examFinishDate = examFinishDate;
    }

    public String getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(String examStatus) {
        this.examStatus = examStatus;
    }

    public String getExamPaperName() {
        return examPaperName;
    }

    public void setExamPaperName(String examPaperName) {
        this.examPaperName = examPaperName;
    }
}
