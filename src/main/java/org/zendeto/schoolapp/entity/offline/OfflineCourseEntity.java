/*
 * Read-only summary of an offline course: its id, name, icon and intro text.
 */
package org.zendeto.schoolapp.entity.offline;

/**
 * 线下课
 */
public class OfflineCourseEntity {
    private String id;
    private String name;
    private String icon;
    private String intro;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getIntro() {
        return intro;
    }
}
