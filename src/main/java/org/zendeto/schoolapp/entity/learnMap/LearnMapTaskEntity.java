/*
 * One task in a learning-map level: a course or an exam, identified by entityId, with its finish
 * status.
 */
package org.zendeto.schoolapp.entity.learnMap;

/**
 * 学习地图某关卡的任务
 */
public class LearnMapTaskEntity {
    private String moduleGuid;
    private String moduleName;
    private String moduleType; // 课程、考试
    private String entityId; // 课程ID或试卷ID
    private String finishStatus;

    public String getModuleGuid() {
        return moduleGuid;
    }

    public String getModuleName() {
        return moduleName;
    }

    public String getModuleType() {
        return moduleType;
    }

    /**
     * Read as a course id or an exam paper id, depending on moduleType.
     */
    public String getEntityId() {
        return entityId;
    }

    public String getFinishStatus() {
        return finishStatus;
    }
}
