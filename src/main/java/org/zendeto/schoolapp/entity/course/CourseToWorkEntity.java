/*
 * Holds one assignment attached to a course item for the app, plus its child submission records in
 * courseWorkModels. It only stores values that callers set and checks nothing. Status and type
 * codes are kept as strings, so callers compare them as text such as "0" rather than as numbers.
 */
package org.zendeto.schoolapp.entity.course;

import java.io.Serializable;
import java.util.List;

/**
* @desp app作业
*/
public class CourseToWorkEntity implements Serializable {
	/**
	 * Each CourseWorkEntity also carries a courseToWorkId and a courseWorkId, so entries in
	 * courseWorkModels can be matched back to this record by these two values.
	 */
	private String courseToWorkId;//课程-作业记录ID（当前课程和作业的关联ID）
	private String courseWorkId;//作业ID

    private String entityType;//内容对象类型,0-课程视频,1-文章,2-商品
    private String entityId;//内容id
    
    private String doCourseWork;//作业
    private String workTitle;//作业标题
    /**
     * Held as text, so a null value matches neither listed code and callers must handle it
     * separately.
     */
    private String workDoStatus;//作业状态，0-未完成(显示作业),1-已完成(显示修改作业)

    private String workStatus;//已申请,已提交,回复,未开课,过期未申请,过期已申请(已提交的:显示查看点评,未下发:显示未下发点评,已下发:显示查看点评)

    /**
     * Starts null rather than empty; the getter returns this same list object, so changes made
     * through it show up here.
     */
    private List<CourseWorkEntity> courseWorkModels;//作业数组
    /**
     * Starts false and is read or written only through the accessor pair below; no other method in
     * this class consults it.
     */
    private boolean appLocal_locked=false;

    public boolean isAppLocal_locked() {
        return appLocal_locked;
    }

    public void setAppLocal_locked(boolean appLocal_locked) {
        this.appLocal_locked = appLocal_locked;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getWorkDoStatus() {
        return workDoStatus;
    }

    public void setWorkDoStatus(String workDoStatus) {
        this.workDoStatus = workDoStatus;
    }

    public String getCourseToWorkId() {
        return courseToWorkId;
    }

    public void setCourseToWorkId(String courseToWorkId) {
        this.courseToWorkId = courseToWorkId;
    }

    public String getCourseWorkId() {
        return courseWorkId;
    }

    public void setCourseWorkId(String courseWorkId) {
        this.courseWorkId = courseWorkId;
    }

    public String getEntityType() {
        return entityType;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getDoCourseWork() {
        return doCourseWork;
    }

    public void setDoCourseWork(String doCourseWork) {
        this.doCourseWork = doCourseWork;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    public List<CourseWorkEntity> getCourseWorkModels() {
        return courseWorkModels;
    }

    public void setCourseWorkModels(List<CourseWorkEntity> courseWorkModels) {
        this.courseWorkModels = courseWorkModels;
    }
}
