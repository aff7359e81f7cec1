/*
 * Field-less signal that profile details such as the avatar changed.
 */
package org.zendeto.schoolapp.event.mine;

/**
 * @desc: 修改个人资料，更新用户头像，头像
 */

public class UpDateUserInfoEvent {

    public UpDateUserInfoEvent() {

    }
}
