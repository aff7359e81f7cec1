/*
 * Describes one level of a learning map: its id, the owning map id, name, number, introduction,
 * and task counts for all tasks and for compulsory tasks, each with a completed count. Accessors
 * only; nothing keeps pastTasks at or below allTasks, or mustDoPastTasks at or below mustDoTasks.
 */
package org.zendeto.schoolapp.entity.learnMap;

import java.io.Serializable;

public class LearnMapLevelEntity implements Serializable {
    private String levelId;
    private String learnMapId;
    private String levelName;
    /**
     * A string, so sorting levels by it compares text: "10" sorts before "2" unless the caller
     * parses it first.
     */
    private String levelNumber;
    private String levelIntroduction;
    /**
     * Unset counts read as 0, so a level whose counts were never filled looks like a level with no
     * tasks.
     */
    private int allTasks;
    private int pastTasks;
    // 必修任务总数
    private int mustDoTasks;
    // 必修任务完成数
    private int mustDoPastTasks;

    public int getMustDoTasks() {
        return mustDoTasks;
    }

    public void setMustDoTasks(int mustDoTasks) {
        this.mustDoTasks = mustDoTasks;
    }

    public int getMustDoPastTasks() {
        return mustDoPastTasks;
    }

    public void setMustDoPastTasks(int mustDoPastTasks) {
        this.mustDoPastTasks = mustDoPastTasks;
    }

    public String getLevelId() {
        return levelId;
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLearnMapId() {
        return learnMapId;
    }

    public void setLearnMapId(String learnMapId) {
        this.learnMapId = learnMapId;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getLevelIntroduction() {
        return levelIntroduction;
    }

    public void setLevelIntroduction(String levelIntroduction) {
        this.levelIntroduction = levelIntroduction;
    }

    public String getLevelNumber() {
        return levelNumber;
    }

    public void setLevelNumber(String levelNumber) {
        this.levelNumber = levelNumber;
    }

    public int getAllTasks() {
        return allTasks;
    }

    public void setAllTasks(int allTasks) {
        this.allTasks = allTasks;
    }

    public int getPastTasks() {
        return pastTasks;
    }

    public void setPastTasks(int pastTasks) {
        this.pastTasks = pastTasks;
    }
}
