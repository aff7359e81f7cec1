/*
 * The token and user returned by login, whose types match UserManager.saveUserToken and
 * saveUserInfo.
 */
package org.zendeto.schoolapp.entity.user;

/**
 * 登录结果：令牌和登录的用户
 */
public class LoginResultEntity {
    private String token;
    private UserEntity userInfo;

    public String getToken() {
        return token;
    }

    public UserEntity getUserInfo() {
        return userInfo;
    }
}
