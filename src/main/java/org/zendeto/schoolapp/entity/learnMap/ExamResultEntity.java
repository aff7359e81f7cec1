/*
 * Holds the outcome of one exam sitting: score and total as floats, finish date and status
 * strings, paper name, remaining attempts and a list of question records. It implements
 * Serializable, but whether a filled instance serializes also depends on the QuestionEntity
 * elements in the list.
 */
package org.zendeto.schoolapp.entity.learnMap;

import java.io.Serializable;
import java.util.List;

public class ExamResultEntity implements Serializable {
    /**
     * Floats keep fractional scores such as 87.5 out of 100, while ExamPaperEntity stores its
     * total score as an int.
     */
    private float achievement;
    private float examTotalScore;
    /**
     * examFinishDate and finishDate are separate strings; neither getter falls back to the other
     * when one is null.
     */
    private String examFinishDate;
    private List<QuestionEntity> subjectVOLists;
    private String finishDate;
    private String examStatus;
    private String examPaperName;
    private int surplusExamNumber;

    public int getSurplusExamNumber() {
        return surplusExamNumber;
    }

    public void setSurplusExamNumber(int surplusExamNumber) {
        this.surplusExamNumber = surplusExamNumber;
    }

    /**
     * Returns the stored list reference itself, or null if setSubjectVOLists was never called.
     */
    public List<QuestionEntity> getSubjectVOLists() {
        return subjectVOLists;
    }

    public void setSubjectVOLists(List<QuestionEntity> subjectVOLists) {
        this.subjectVOLists = subjectVOLists;
    }


    public float getAchievement() {
        return achievement;
    }

    public void setAchievement(float achievement) {
        this.achievement = achievement;
    }

    public float getExamTotalScore() {
        return examTotalScore;
    }

    public void setExamTotalScore(float examTotalScore) {
        this.examTotalScore = examTotalScore;
    }

    public String getExamFinishDate() {
        return examFinishDate;
    }

    public void setExamFinishDate(String examFinishDate) {
        this.examFinishDate = examFinishDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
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
