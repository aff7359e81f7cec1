/*
 * Keeps a short summary of one task attempt: a finish date, a float score and a status string,
 * exposed through plain accessors with no logic.
 */
package org.zendeto.schoolapp.entity.learnMap;

public class TaskHistorySimpleEntity {

    /**
     * An unset score reads as 0.0, which looks the same as a real score of zero.
     */
    private String finishDate;
    private float achievement;
    private String examStatus;

    public float getAchievement() {
        return achievement;
    }

    public void setAchievement(float achievement) {
        this.achievement = achievement;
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
}
