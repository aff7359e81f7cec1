/*
 * One top-level course category with the names of its subcategories, filled by parsing.
 */
package org.zendeto.schoolapp.entity.common;

import java.util.List;

/**
 * 课程分类：一级分类及其二级分类
 */
public class LevelListEntity {
    private String levelType; // 一级分类
    private List<String> levelTypeTwoList; // 二级分类

    public String getLevelType() {
        return levelType;
    }

    /**
     * Null when the field is missing from the JSON.
     */
    public List<String> getLevelTypeTwoList() {
        return levelTypeTwoList;
    }
}
