/*
 * Each new instance starts with the same preset business ID, text and version.
 */
package org.zendeto.schoolapp.module.live.helper;

// 用户进入直播间时发送的自定义欢迎消息
public class CustomHelloMessage {

    public String businessID = "text_link";
    public String text      = "欢迎用户进入直播间";
    public int version      = 0;
}
