/*
 * Parsed push payload with getters only; read pushId according to pushType.
 */
package org.zendeto.schoolapp.entity.common;

/**
 * 推送附加字段：pushType 类型，pushId 课程ID或网址
 */
public class JpushExtrasInfo {
    private String pushType;
    private String pushId;

    public String getPushType() {
        return pushType;
    }

    public String getPushId() {
        return pushId;
    }
}
