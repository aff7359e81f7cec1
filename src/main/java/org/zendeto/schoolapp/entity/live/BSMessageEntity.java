/*
 * Holds one chat message from a live course: ids, sender details, send time, element type, text,
 * image size and two JSON payloads. The send time is cut to its first ten characters when read.
 * Both JSON payloads go through FilterUtil.isBase64 when written and again when read. A setter
 * Base64-encodes input that the check accepts and stores other input unchanged. A getter decodes a
 * stored value that the check accepts and returns any other value as stored.
 */
package org.zendeto.schoolapp.entity.live;

import android.util.Base64;

import com.tencent.qcloud.tim.uikit.utils.FilterUtil;

import org.zendeto.schoolapp.util.StringUtils;

/**
 * 消息实体类
 */

public class BSMessageEntity {
    private String courseId;
    private String msgId;
    private String sendTime;
    private String sender;
    private String nickName;
    private String faceUrl;
    private String seq;
    private int elemType;
    private String textElemText;
    /**
     * Both JSON payloads start as an empty string, not null, so the getters pass
     * FilterUtil.isBase64 a non-null value before any setter has run.
     */
    private String customElemJson = "";
    private String cloudCustomJson = "";
    /**
     * Image height and width start at 1, not 0, until a setter changes them.
     */
    private int picHigh = 1;
    private int picWid = 1;
    private String groupId;

    public int getPicHigh() {
        return picHigh;
    }

    public void setPicHigh(int picHigh) {
        this.picHigh = picHigh;
    }

    public int getPicWid() {
        return picWid;
    }

    public void setPicWid(int picWid) {
        this.picWid = picWid;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getSendTime() {
        // Keeps only characters 0 to 9 when the value is longer than ten. For example, a
        // 19-character value comes back as its first 10. Null, empty values and values of ten
        // characters or fewer come back unchanged.
        if (StringUtils.isNotEmpty(sendTime) && sendTime.length() > 10) {
            return sendTime.substring(0, 10);
        }
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public int getElemType() {
        return elemType;
    }

    public void setElemType(int elemType) {
        this.elemType = elemType;
    }

    public String getTextElemText() {
        return textElemText;
    }

    public void setTextElemText(String textElemText) {
        this.textElemText = textElemText;
    }

    public String getCustomElemJson() {
        // A value that the check rejects is returned raw, without any decoding.
        if (!FilterUtil.isBase64(customElemJson)) {
            return customElemJson;
        }
        String string = "";
        // This empty check runs only after FilterUtil.isBase64 has accepted the value, and it
        // returns "" without decoding.
        if (StringUtils.isEmpty(customElemJson)) {
            return "";
        }
        try {
            // The bytes come from the platform default charset, and the decoded bytes become a
            // String in that charset as well. If decoding throws, the stack trace is printed and
            // "" is returned.
            string = new String(Base64.decode(customElemJson.getBytes(),
                    Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    public void setCustomElemJson(String customElemJson) {
        // Input accepted by FilterUtil.isBase64 is stored in encoded form, using the
        // Base64.DEFAULT flags. Input that the check rejects is stored exactly as given.
        if (FilterUtil.isBase64(customElemJson)) {
            this.customElemJson = Base64.encodeToString(customElemJson.getBytes(),
                    Base64.DEFAULT);
        }
        else {
            this.customElemJson = customElemJson;
        }

    }

    public String getCloudCustomJson() {
        // Follows the same decode path as getCustomElemJson: raw when rejected, "" when empty,
        // otherwise decoded, with "" after a failed decode.
        if (!FilterUtil.isBase64(cloudCustomJson)) {
            return cloudCustomJson;
        }
        String string = "";
        if (StringUtils.isEmpty(cloudCustomJson)) {
            return "";
        }
        try {
            string = new String(Base64.decode(cloudCustomJson.getBytes(),
                    Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    public void setCloudCustomJson(String cloudCustomJson) {
        // Uses the same encode-or-store rule as setCustomElemJson.
        if (FilterUtil.isBase64(cloudCustomJson)) {
            this.cloudCustomJson = Base64.encodeToString(cloudCustomJson.getBytes(),
                    Base64.DEFAULT);
        }
        else {
            this.cloudCustomJson = cloudCustomJson;
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

}
