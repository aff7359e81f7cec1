/*
 * One exam task from the user's learning map. It holds the paper and its time limit, the map and
 * level it belongs to, the lock state, and the level and route template strings. All fields are
 * read-only.
 */
package org.zendeto.schoolapp.entity.learnMap;

/**
 * 我的考试任务
 */
public class MyTaskEntity {
    private String examPaperId;
    private String examPaperName;
    private int examTime; // 分钟
    private String learnMapId;
    private String learnMapName;
    private String isLock;
    private String level;
    private String levelName;
    private String levelIntroduction;
    private String mapLevelTemplate;
    private String mapRouteTemplate;

    public String getExamPaperId() {
        return examPaperId;
    }

    public String getExamPaperName() {
        return examPaperName;
    }

    /**
     * In minutes: 90 means a limit of 5400 seconds.
     */
    public int getExamTime() {
        return examTime;
    }

    public String getLearnMapId() {
        return learnMapId;
    }

    public String getLearnMapName() {
        return learnMapName;
    }

    /**
     * A string flag, not a boolean.
     */
    public String getIsLock() {
        return isLock;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getLevelIntroduction() {
        return levelIntroduction;
    }

    public String getMapLevelTemplate() {
        return mapLevelTemplate;
    }

    public String getMapRouteTemplate() {
        return mapRouteTemplate;
    }
}
