/*
 * A sign-in or sign-out entry with its expiry time. It is Serializable for passing to another
 * screen.
 */
package org.zendeto.schoolapp.entity.course;

import java.io.Serializable;

/**
 * 签到/签退
 */
public class SignEntity implements Serializable {
    private String signId;
    private int type; // 0 签到 1 签退
    private String expireTime;

    public int getType() {
        return type;
    }

    public String getExpireTime() {
        return expireTime;
    }
}
