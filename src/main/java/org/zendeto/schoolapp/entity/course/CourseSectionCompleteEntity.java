package org.zendeto.schoolapp.entity.course;

/**
 * 小节完成评价
 */
public class CourseSectionCompleteEntity {
    private String sectionId;
    private String entityId;
    private int score;

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
