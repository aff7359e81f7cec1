/*
 * Write-only body: a section id, an entity id and the score given. The fields are read out only
 * through serialization.
 */
package org.zendeto.schoolapp.entity.course;

/**
 * 小节完成评价
 */
public class CourseSectionCompleteEntity {
    private String sectionId;
    private String entityId;
    private int score;

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
