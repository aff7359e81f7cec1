/*
 * Builds a WeChat web-page share from the source the caller set last: a course, a packaged course,
 * the VIP card or an invite. Each of these setters overwrites all five share fields. Tapping chat
 * or Moments calls share, which sends the message through the WeChat SDK, records a share when an
 * id is set, and closes the sheet. showPcText, hideSwitch and showSwitch use views found in
 * initView, so they must follow it. The switch shows the current user's background-play state and
 * reports later toggles through OnBackgroundPlayListener.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;

/**
 * 描述:分享课程/会员/邀请到微信，可带后台播放开关
 */
public class ShareCourseDialog extends BaseBottomDialog {

    private View mLlSwitch;
    private CompoundButton mSwBackgroundPlay;
    private TextView mTvPcText;
    private OnBackgroundPlayListener mOnBackgroundPlayListener;

    /**
     * Share counting happens only for a non-empty id; the VIP and invite setters clear it to null.
     */
    private String mShareId;
    private String mShareUrl;
    private String mShareTitle;
    private String mShareDesc;
    /**
     * Only setCourseEntity sets a PC link; the other setters null it, so showPcText hides the line
     * for them.
     */
    private String mPcUrl;

    public ShareCourseDialog(Context context) {
        super(context);
    }

    public void setCourseEntity(CourseEntity courseEntity) {
        mShareId = courseEntity.getCourseId();
        mShareUrl = courseEntity.getShareUrl();
        mShareTitle = courseEntity.getCourseName();
        mShareDesc = courseEntity.getCourseDesc();
        mPcUrl = courseEntity.getWebRequestUrl();
    }

    public void setPackagedCourseEntity(PackagedCourseEntity packagedCourseEntity) {
        mShareId = packagedCourseEntity.getSpecialId();
        mShareUrl = packagedCourseEntity.getShareUrl();
        mShareTitle = packagedCourseEntity.getSpecialName();
        mShareDesc = packagedCourseEntity.getSpecialIntro();
        mPcUrl = null;
    }

    public void setShareVip() {
        mShareId = null;
        // This link comes from shared preferences, not from an entity.
        mShareUrl = (String) SharePreferenceUtil.get("memberPayShareUrl", "");
        mShareTitle = UserManager.instance.getVipCardName();
        mShareDesc = "";
        mPcUrl = null;
    }

    /**
     * 邀请好友免费看
     */
    public void setInvite(String inviteUrl, String coverUrl, String name, String intro, String inviteViewDays) {
        mShareId = null;
        mShareUrl = inviteUrl;
        // With inviteViewDays "7" and name "X", the title reads 送你7天免费看：X.
        mShareTitle = String.format("送你%s天免费看：%s", inviteViewDays, name);
        mShareDesc = intro;
        mPcUrl = null;
    }

    public void setOnBackgroundPlayListener(OnBackgroundPlayListener listener) {
        mOnBackgroundPlayListener = listener;
    }

    /**
     * 以下方法需在show之后调用
     */
    public void showPcText() {
        // A course with a PC link shows it; any other source hides the line, so a link from an
        // earlier course share does not stay on screen.
        if (StringUtils.isNotEmpty(mPcUrl)) {
            mTvPcText.setText("电脑端观看：" + mPcUrl);
            mTvPcText.setVisibility(View.VISIBLE);
        } else {
            mTvPcText.setVisibility(View.GONE);
        }
    }

    public void hideSwitch() {
        mLlSwitch.setVisibility(View.GONE);
    }

    /**
     * The switch starts on unless the current user's id is in the stored
     * closeBackgroundPlayUserIds list.
     */
    public void showSwitch() {
        // 关闭后台播放的用户记录在closeBackgroundPlayUserIds中
        boolean backgroundPlay = !StringUtils.String2List((String) SharePreferenceUtil.get("closeBackgroundPlayUserIds", ""))
                .contains(UserManager.instance.getUserId());
        // The listener is cleared before setChecked, so restoring the saved state is not reported
        // as a user toggle.
        mSwBackgroundPlay.setOnCheckedChangeListener(null);
        mSwBackgroundPlay.setChecked(backgroundPlay);
        // Later toggles go to the listener. This dialog only reads the preference and never writes
        // it.
        mSwBackgroundPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mOnBackgroundPlayListener != null) {
                mOnBackgroundPlayListener.onBackgroundPlay(isChecked);
            }
        });
        mLlSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_share_course;
    }

    @Override
    protected void initView() {
        setTitle("分享到");
        mLlSwitch = findViewById(R.id.ll_switch);
        mSwBackgroundPlay = findViewById(R.id.sw_background_play);
        mTvPcText = findViewById(R.id.tv_pc_text);
        // Copies the bare link, without the 电脑端观看： prefix shown in the label.
        mTvPcText.setOnClickListener(v -> {
            GlobalUtil.copyToClipboard(mPcUrl);
            GlobalUtil.showToast("链接已复制");
        });
        // Session sends to a single chat and Timeline to Moments; both use the same share fields.
        findViewById(R.id.tv_wechat).setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneSession));
        findViewById(R.id.tv_moments).setOnClickListener(v -> share(SendMessageToWX.Req.WXSceneTimeline));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void share(int scene) {
        // Without a link nothing is sent and the dialog stays open.
        if (StringUtils.isEmpty(mShareUrl)) {
            GlobalUtil.showToast("暂无分享链接");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(mShareUrl));
        message.title = mShareTitle;
        message.description = mShareDesc;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time gives each request its own transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        // The share count and the dismissal follow whatever sendReq returns.
        api.sendReq(req);
        // 记录课程分享次数
        if (StringUtils.isNotEmpty(mShareId)) {
            CourseUtil.recordShare(mShareId);
        }
        dismiss();
    }

    /**
     * Called with the switch's new checked state on each user toggle after showSwitch.
     */
    public interface OnBackgroundPlayListener {
        void onBackgroundPlay(boolean backgroundPlay);
    }
}
