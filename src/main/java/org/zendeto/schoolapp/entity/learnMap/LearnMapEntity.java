/*
 * Stores one learning map's settings and the learner's progress on it: template, type, style and
 * cycle settings as strings, a publisher id, a completion rate and remaining days. It implements
 * Serializable, and since all fields are strings or a double, instances can be passed whole
 * through Java serialization. Accessors only: rate is stored, never computed here, and
 * remainingDays is a string, so any arithmetic on it needs parsing by the caller.
 */
package org.zendeto.schoolapp.entity.learnMap;

import java.io.Serializable;

public class LearnMapEntity implements Serializable {
    //学习地图id
    private String learnMapId;
    //地图模板
    private String mapTemplate;
    //地图路线模板
    private String mapRouteTemplate;
    //地图关卡模板
    private String mapLevelTemplate;
    //地图名称
    private String mapName;
    //地图类别
    private String mapType;
    //地图子类别
    private String mapTypeChildren;
    //持证学习
    private String learnPact;
    //接受任务时间要求
    private String learnCycle;
    //地图学习风格
    private String learnStyle;
    //所有关卡学习任务风格
    private String levelTaskLearnStyle;
    //发布人id
    private String publisherId;
    // 关卡完成比例
    private double rate;
    // 剩余天数
    private String remainingDays;

    /**
     * Returns 0.0 when never set, which cannot be told apart from a map with no levels done. The
     * scale is not fixed here: whether half done is 0.5 or 50 depends on what the caller passed to
     * setRate.
     */
    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    /**
     * LearnMapLevelEntity and MyTaskHistoryEntity also carry a learnMapId; matching records by it
     * is left to callers.
     */
    public String getLearnMapId() {
        return learnMapId;
    }

    public void setLearnMapId(String learnMapId) {
        this.learnMapId = learnMapId;
    }

    public String getMapTemplate() {
        return mapTemplate;
    }

    public void setMapTemplate(String mapTemplate) {
        this.mapTemplate = mapTemplate;
    }

    public String getMapRouteTemplate() {
        return mapRouteTemplate;
    }

    public void setMapRouteTemplate(String mapRouteTemplate) {
        this.mapRouteTemplate = mapRouteTemplate;
    }

    public String getMapLevelTemplate() {
        return mapLevelTemplate;
    }

    public void setMapLevelTemplate(String mapLevelTemplate) {
        this.mapLevelTemplate = mapLevelTemplate;
    }

    public String getMapName() {
        return mapName;
    }

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public String getMapTypeChildren() {
        return mapTypeChildren;
    }

    public void setMapTypeChildren(String mapTypeChildren) {
        this.mapTypeChildren = mapTypeChildren;
    }

    public String getLearnPact() {
        return learnPact;
    }

    public void setLearnPact(String learnPact) {
        this.learnPact = learnPact;
    }

    public String getLearnCycle() {
        return learnCycle;
    }

    public void setLearnCycle(String learnCycle) {
        this.learnCycle = learnCycle;
    }

    public String getLearnStyle() {
        return learnStyle;
    }

    public void setLearnStyle(String learnStyle) {
        this.learnStyle = learnStyle;
    }

    public String getLevelTaskLearnStyle() {
        return levelTaskLearnStyle;
    }

    public void setLevelTaskLearnStyle(String levelTaskLearnStyle) {
        this.levelTaskLearnStyle = levelTaskLearnStyle;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    /**
     * Null when unset, so code that shows or parses it must handle null.
     */
    public String getRemainingDays() {
        return remainingDays;
    }

    public void setRemainingDays(String remainingDays) {
        this.remainingDays = remainingDays;
    }
}
