/*
 * Handles callbacks from the JPush SDK. Registration stores the device's registration ID in shared
 * preferences. A tapped notification has its JSON extras parsed into JpushExtrasInfo, and its
 * pushType picks a screen, with pushId as the target. Screens are started from the receiver's
 * context. The arrival callback only delegates to the SDK base class.
 */
package org.zendeto.schoolapp.common.receiver;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.zendeto.schoolapp.entity.common.JpushExtrasInfo;
import org.zendeto.schoolapp.event.home.ShowHomeActivityEvent;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;
import org.zendeto.schoolapp.module.main.activity.OfflineCourseDetailsActivity;
import org.zendeto.schoolapp.module.mine.activity.MineCouponActivity;
import org.zendeto.schoolapp.module.share.activity.MineIncomeActivity;
import org.zendeto.schoolapp.module.task.activity.TaskDetailsActivity;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidatorUtil;
import org.greenrobot.eventbus.EventBus;

public class SchoolJpushReceiver extends JPushMessageReceiver {

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        Logger.t("melle").d(registrationId);
        // Each new registration overwrites the earlier value under the same "registration_id" key.
        SharePreferenceUtil.put(context, "registration_id", registrationId);

    }
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // Adds no behaviour, so arriving notifications get only the SDK's default handling.
        super.onNotifyMessageArrived(context, message);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Logger.d("[onNotifyMessageOpened] " + message);
        String extra = message.notificationExtras;
        // When the extras fail this check, the tap is only logged and no screen opens.
        if(StringUtils.isNotEmpty(extra)) {
            Gson gson = new Gson();
            JpushExtrasInfo info = gson.fromJson(extra, JpushExtrasInfo.class);
            // A JSON object without pushType opens nothing, and neither does an unknown type.
            if (info.getPushType() == null) {
                return;
            }
            // Any label not listed falls out of the switch, so the tap does nothing.
            switch (info.getPushType()) {
                case "外链":
                    // If pushId does not pass the URL check, nothing is opened for this type.
                    if (ValidatorUtil.isUrl(info.getPushId())) {
                        // FLAG_ACTIVITY_NEW_TASK is needed because a receiver context is not an
                        // Activity.
                        IntentUtil.openUrl(context, info.getPushId(), Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    break;
                case "会员":
                    // Starts no activity here. It only posts an event, so the result depends on
                    // whichever ShowHomeActivityEvent subscribers exist.
                    EventBus.getDefault().post(new ShowHomeActivityEvent(2));
                    break;
                // These four labels fall through to the same course-details screen, and pushId is
                // passed as the "courseId" extra.
                case "系列课":
                case "单节课":
                case "专栏课":
                case "课程":
                    Intent intent = new Intent(context, CourseDetailsActivity.class);
                    intent.putExtra("courseId", info.getPushId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                case "线下课":
                    context.startActivity(OfflineCourseDetailsActivity.getIntent(context,info.getPushId()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "作业":
                    // Only pushId comes from the notification. The remaining arguments are fixed
                    // as empty strings and false.
                    context.startActivity(TaskDetailsActivity.getIntent(context, info.getPushId(), "", false, "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case "优惠券":
                    // This case and the next ignore pushId and open their screen without any
                    // extras.
                    Intent intentours = new Intent(context, MineCouponActivity.class);
                    intentours.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentours);
                    break;
                case "推广":
                    Intent intentspread = new Intent(context, MineIncomeActivity.class);
                    intentspread.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intentspread);
                    break;
            }
        }
    }

}
