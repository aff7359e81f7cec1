// Stand-in for the push SDK's notification (cn.jpush.android.api.NotificationMessage).
package cn.jpush.android.api;

/**
 * Holds only notificationExtras; the SDK's class also carries title, content and IDs.
 */
public class NotificationMessage {
    /** 通知附带的 JSON 字段 */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
