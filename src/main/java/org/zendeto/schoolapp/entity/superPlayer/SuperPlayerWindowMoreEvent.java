package org.zendeto.schoolapp.entity.superPlayer;

/**
 * 悬浮窗点击事件
 */
public class SuperPlayerWindowMoreEvent {
}
