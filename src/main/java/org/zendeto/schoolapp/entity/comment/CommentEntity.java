/*
 * Holds one course comment parsed from the server, plus two view-tree handles that the client
 * attaches to the comment.
 */
package org.zendeto.schoolapp.entity.comment;

import android.view.ViewTreeObserver;

/**
 * 课程评论；appLocal_ 字段只在本地用于展开收起，不参与解析
 */
public class CommentEntity {
    private String commentId;
    private String customerName;
    private String headUrl;
    private String comment;
    private String createDate;
    private String isMemberStatus; // Y 会员
    /**
     * Marked transient, so Gson skips it in both directions: it is null after parsing and is never
     * written into JSON.
     */
    private transient ViewTreeObserver.OnGlobalLayoutListener appLocal_GlobalLayoutListener;
    /**
     * Also transient; it stays null until a caller sets it, independently of the listener above.
     */
    private transient ViewTreeObserver appLocal_ViewTreeObserver;

    public String getCustomerName() {
        return customerName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns the raw flag string, so compare it with "Y" rather than treating it as a boolean.
     */
    public String getIsMemberStatus() {
        return isMemberStatus;
    }

    public ViewTreeObserver.OnGlobalLayoutListener getAppLocal_GlobalLayoutListener() {
        return appLocal_GlobalLayoutListener;
    }

    public void setAppLocal_GlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener appLocal_GlobalLayoutListener) {
        this.appLocal_GlobalLayoutListener = appLocal_GlobalLayoutListener;
    }

    public ViewTreeObserver getAppLocal_ViewTreeObserver() {
        return appLocal_ViewTreeObserver;
    }

    public void setAppLocal_ViewTreeObserver(ViewTreeObserver appLocal_ViewTreeObserver) {
        this.appLocal_ViewTreeObserver = appLocal_ViewTreeObserver;
    }
}
