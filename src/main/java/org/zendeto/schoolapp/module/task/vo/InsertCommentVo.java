/*
 * Data holder for one entry with ids, author name, avatar url, text and creation date; child nests
 * further entries of the same type, which forms a tree. commentId, headUrl, createDate and child
 * have getters but no setters, while targetId and parentId have setters only.
 */
package org.zendeto.schoolapp.module.task.vo;

import java.util.List;

/**
 * 作业评论
 */
public class InsertCommentVo {
    private String commentId;
    private String targetId;
    private String parentId;
    private String userName;
    private String content;
    private String headUrl;
    private String createDate;
    /**
     * May be null when an entry has nothing nested; getChild returns this list itself, not a copy.
     */
    private List<InsertCommentVo> child;

    public String getCommentId() {
        return commentId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getCreateDate() {
        return createDate;
    }

    public List<InsertCommentVo> getChild() {
        return child;
    }
}
