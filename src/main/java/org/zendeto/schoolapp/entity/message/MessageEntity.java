/*
 * One message parsed from the server. passData is a plain string whose meaning depends on
 * messageType.
 */
package org.zendeto.schoolapp.entity.message;

/**
 * 消息
 */
public class MessageEntity {
    private String messageTitle;
    private String messageText;
    private String messageType;
    private String passData;
    private String createDate;

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getPassData() {
        return passData;
    }

    public String getCreateDate() {
        return createDate;
    }
}
