/*
 * Describes one exam paper and the rules for sitting it: ids, name, paper and exam type strings,
 * and integer values for time, attempts, pass score, total score, question count and remaining
 * attempts. Accessors only; no method relates these numbers, so surplusExamNumber is never checked
 * against examNumber and examPassScore is never checked against examTotalScore.
 */
package org.zendeto.schoolapp.entity.learnMap;

/**
 * Not Serializable, unlike ExamResultEntity and LearnMapEntity in the same package, so it cannot
 * be passed where Java serialization is required.
 */
public class ExamPaperEntity {
    private String examPaperId;
    private String examPaperName;
    private String paperType;
    private String examType;
    //考试时长
    private int examTime;
    //考试次数
    private int examNumber;
    //考试及格分数
    private int examPassScore;
    //试卷总分
    private int examTotalScore;
    //题目数量
    private int subjectNumber;
    //剩余测量次数
    private int surplusExamNumber;

    /**
     * Unset int fields read as 0, so a paper whose remaining count was never set looks the same as
     * one with no attempts left.
     */
    public int getSurplusExamNumber() {
        return surplusExamNumber;
    }

    public void setSurplusExamNumber(int surplusExamNumber) {
        this.surplusExamNumber = surplusExamNumber;
    }

    public String getExamPaperId() {
        return examPaperId;
    }

    public void setExamPaperId(String examPaperId) {
        this.examPaperId = examPaperId;
    }

    public String getExamType() {
        return examType;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public String getPaperType() {
        return paperType;
    }

    public void setPaperType(String paperType) {
        this.paperType = paperType;
    }

    public String getExamPaperName() {
        return examPaperName;
    }

    public void setExamPaperName(String examPaperName) {
        this.examPaperName = examPaperName;
    }

    public int getExamTime() {
        return examTime;
    }

    public void setExamTime(int examTime) {
        this.examTime = examTime;
    }

    public int getExamNumber() {
        return examNumber;
    }

    public void setExamNumber(int examNumber) {
        this.examNumber = examNumber;
    }

    public int getExamPassScore() {
        return examPassScore;
    }

    public void setExamPassScore(int examPassScore) {
        this.examPassScore = examPassScore;
    }

    public int getExamTotalScore() {
        return examTotalScore;
    }

    public void setExamTotalScore(int examTotalScore) {
        this.examTotalScore = examTotalScore;
    }

    public int getSubjectNumber() {
        return subjectNumber;
    }

    public void setSubjectNumber(int subjectNumber) {
        this.subjectNumber = subjectNumber;
    }
}
