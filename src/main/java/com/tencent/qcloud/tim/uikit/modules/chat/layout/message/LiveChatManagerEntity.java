/*
 * Holds one member's data for a live-course chatroom as a Serializable bean. It has only private
 * fields with plain getters and setters and no other logic. Setters store whatever they are given,
 * including null, and nothing is checked or derived, so callers own any validation.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import java.io.Serializable;

/**
 * 直播课-聊天室
 */
public class LiveChatManagerEntity implements Serializable {

    private String courseId;
    private String customerId;
    /**
     * The field and its accessors keep the spelling chatroomNicknama, so anything that refers to
     * it by name must use that spelling.
     */
    private String chatroomNicknama;
    private String chatroomRole;
    private String agencyId;
    /**
     * Stored as an int, not a boolean. It stays 0 until setIsMainlySpeaker is called, and what
     * each value means is left to callers.
     */
    private int isMainlySpeaker;
    private String liveWorkerId;

    public int getIsMainlySpeaker() {
        return isMainlySpeaker;
    }

    public void setIsMainlySpeaker(int isMainlySpeaker) {
        this.isMainlySpeaker = isMainlySpeaker;
    }

    public String getLiveWorkerId() {
        return liveWorkerId;
    }

    public void setLiveWorkerId(String liveWorkerId) {
        this.liveWorkerId = liveWorkerId;
    }


    /**
     * Declared after some accessors, but part of the same serialized state as the fields above.
     */
    private String customerName;
    private String customerMobile;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getChatroomNicknama() {
        return chatroomNicknama;
    }

    public void setChatroomNicknama(String chatroomNicknama) {
        this.chatroomNicknama = chatroomNicknama;
    }

    public String getChatroomRole() {
        return chatroomRole;
    }

    public void setChatroomRole(String chatroomRole) {
        this.chatroomRole = chatroomRole;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }
}
