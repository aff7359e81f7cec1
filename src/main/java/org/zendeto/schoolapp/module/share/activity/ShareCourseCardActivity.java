/*
 * Builds an invite card for either a course or the app membership, lets the user pick a card
 * template from a horizontal list, and exports the composed card as an image to a file or to
 * WeChat. The launch mode comes from the intent. initViews first shows the local templates, then
 * asks the presenter for server posters (course) or the member image (app), which setPoster or
 * setVipImg fill in later. Saving and sharing both take a snapshot of the mClBg layout as showCard
 * last arranged it.
 */
package org.zendeto.schoolapp.module.share.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.share.DynamicInviteCardEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.share.adapter.InviteCardAdapter;
import org.zendeto.schoolapp.module.share.item.InviteCardItem;
import org.zendeto.schoolapp.module.share.presenter.ShareCourseCardPresenter;
import org.zendeto.schoolapp.module.share.view.IShareCourseCardView;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 邀请卡：选择模板生成课程（或App）的邀请卡，保存为图片或分享到微信
 */
public class ShareCourseCardActivity extends BaseTitleActivity implements IShareCourseCardView {

    /**
     * Created along with the field, so it is ready before initViews calls it. It also computes the
     * layout params that each card applies to the avatar, code and cover views.
     */
    private ShareCourseCardPresenter mPresenter = new ShareCourseCardPresenter(this);
    /**
     * This is the same list object handed to the adapter. setCardItems clears and refills it
     * instead of replacing it, then notifies the adapter.
     */
    private final List<InviteCardItem> mCardItems = new ArrayList<>();
    private InviteCardAdapter mAdapter;
    /**
     * True only when launched through the app-sharing start, and in that mode courseName, coverUrl
     * and courseId stay null.
     */
    private boolean mIsShareApp;
    private String mCourseName;
    private String mCoverUrl;
    private String mShareUrl;
    private String mCourseId;

    private View mClBg;
    private ImageView mIvBg;
    private ImageView mIvCover;
    private ImageView mIvAvatar;
    private ImageView mIvCode;
    private TextView mTvName;
    private TextView mTvLink;

    /**
     * 分享App（会员）的邀请卡
     */
    public static void start(Context context, boolean isShareApp, String shareUrl) {
        // The course extras are not put here, so initIntent sees a null course id, and shareCard
        // then skips recording a share.
        Intent intent = new Intent(context, ShareCourseCardActivity.class);
        intent.putExtra("isShareApp", isShareApp);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }

    /**
     * 分享课程的邀请卡
     */
    public static void start(Context context, String courseName, String coverUrl, String shareUrl, String courseId) {
        // isShareApp is not put here, so initIntent reads its default of false and takes the
        // course path.
        Intent intent = new Intent(context, ShareCourseCardActivity.class);
        intent.putExtra("courseName", courseName);
        intent.putExtra("coverUrl", coverUrl);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("courseId", courseId);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        mIsShareApp = getIntent().getBooleanExtra("isShareApp", false);
        mCourseName = getIntent().getStringExtra("courseName");
        mCoverUrl = getIntent().getStringExtra("coverUrl");
        mShareUrl = getIntent().getStringExtra("shareUrl");
        mCourseId = getIntent().getStringExtra("courseId");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_share_course_card;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("邀请卡");
        mClBg = findViewById(R.id.cl_bg);
        mIvBg = findViewById(R.id.iv_bg);
        mIvCover = findViewById(R.id.iv_cover);
        mIvAvatar = findViewById(R.id.iv_avatar);
        mIvCode = findViewById(R.id.iv_code);
        mTvName = findViewById(R.id.tv_name);
        mTvLink = findViewById(R.id.tv_link);

        UserEntity user = UserManager.instance.getUserInfo();
        if (user != null) {
            PICImageLoader.displayImageAvatar(user.getHeadUrl(), mIvAvatar);
        }
        mTvLink.setText(mShareUrl);
        RecyclerView rvCard = findViewById(R.id.rv_card);
        rvCard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAdapter = new InviteCardAdapter(this, mCardItems, R.layout.item_invite_card);
        mAdapter.setOnSelectInviteCardListener((res, pos) -> showCard(res));
        rvCard.setAdapter(mAdapter);
        // Shows the local templates right away. In course mode, setPoster rebuilds the list once
        // the server posters arrive.
        setCardItems(null);
        if (mIsShareApp) {
            mTvName.setText(UserManager.instance.getVipCardName());
            mPresenter.getVipImg();
        } else {
            mTvName.setText(mCourseName);
            PICImageLoader.displayImage(mCoverUrl, mIvCover);
            mPresenter.getPoster(mCourseId);
        }

        // Save, chat-session share and moments-timeline share all render whatever mClBg currently
        // shows.
        findViewById(R.id.tv_save).setOnClickListener(v -> saveCard());
        findViewById(R.id.tv_wechat).setOnClickListener(v -> shareCard(SendMessageToWX.Req.WXSceneSession));
        findViewById(R.id.tv_moments).setOnClickListener(v -> shareCard(SendMessageToWX.Req.WXSceneTimeline));
    }

    /**
     * 服务器的海报排在本地模板前面，第一张选中
     */
    private void setCardItems(List<DynamicInviteCardEntity.PromotePoster> posters) {
        mCardItems.clear();
        if (!ValidationUtil.isEmpty(posters)) {
            for (DynamicInviteCardEntity.PromotePoster poster : posters) {
                InviteCardItem item = new InviteCardItem();
                item.setPoster(poster);
                // Every server poster gets the first bundled card images. showCard falls back to
                // these when the poster has no image URL.
                item.setSmallResId(R.drawable.invite_card_small1);
                item.setBigResId(R.drawable.invite_card_big1);
                // Only the first server poster is checked, because the list is empty just for it.
                // With two posters, item 0 is checked and item 1 is not.
                item.setCheck(mCardItems.isEmpty());
                mCardItems.add(item);
            }
        }
        mPresenter.addInviteCardItems(mCardItems);
        // The params are taken from the views as they stand now and stored on every item, server
        // or local, so switching cards reapplies them.
        for (InviteCardItem item : mCardItems) {
            item.setAvatarParams(mPresenter.getAvatarParam(mIvAvatar));
            item.setCodeParams(mPresenter.getCodeParam(mIvCode));
            item.setCoverParams(mPresenter.getCoverParam(mIvCover));
        }
        mAdapter.notifyDataSetChanged();
        // Resets the display to the first item, even if the user had picked another before the
        // posters arrived.
        showCard(mCardItems.get(0));
    }

    private void showCard(InviteCardItem item) {
        DynamicInviteCardEntity.PromotePoster poster = item.getPoster();
        if (poster == null || StringUtils.isEmpty(poster.getPromotePosterUrl())) {
            mIvBg.setImageResource(item.getBigResId());
        } else {
            PICImageLoader.displayImage(poster.getPromotePosterUrl(), mIvBg);
        }
        // Local templates have no poster and always show the avatar. A server poster shows it only
        // when its flag is "Y".
        mIvAvatar.setVisibility(poster == null || "Y".equals(poster.getIsShowFaces()) ? View.VISIBLE : View.GONE);
        // Without a poster colour, the name keeps whatever colour an earlier card set.
        if (poster != null && StringUtils.isNotEmpty(poster.getTextColor())) {
            mTvName.setTextColor(Color.parseColor(poster.getTextColor()));
        }
        mIvAvatar.setLayoutParams(item.getAvatarParams());
        mIvCode.setLayoutParams(item.getCodeParams());
        mIvCover.setLayoutParams(item.getCoverParams());
    }

    private Bitmap getCardBitmap() {
        // Both sizes are clamped to at least 1, because Bitmap.createBitmap rejects a zero width
        // or height, which a view reports before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(mClBg.getWidth(), 1), Math.max(mClBg.getHeight(), 1), Bitmap.Config.ARGB_8888);
        mClBg.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void saveCard() {
        // The file goes to the app-specific external pictures folder, with a millisecond timestamp
        // in its name, so saves at different times get separate files.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "invite_card_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect. Any failure, from opening the
            // file to compressing, ends in the failure toast.
            getCardBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
            GlobalUtil.showToast("已保存到" + file.getAbsolutePath());
        } catch (Exception e) {
            GlobalUtil.showToast("保存失败");
        }
    }

    private void shareCard(int scene) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            GlobalUtil.showToast("您还未安装微信客户端");
            return;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(getCardBitmap()));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        req.scene = scene;
        // The share count below is recorded right after the request is issued, whether or not the
        // user finishes sharing.
        api.sendReq(req);
        // 记录课程分享次数
        if (StringUtils.isNotEmpty(mCourseId)) {
            CourseUtil.recordShare(mCourseId);
        }
    }

    @Override
    public void setPoster(DynamicInviteCardEntity entity) {
        // An empty share URL from the server leaves the intent's URL in place.
        if (StringUtils.isNotEmpty(entity.getShareUrl())) {
            mShareUrl = entity.getShareUrl();
            mTvLink.setText(mShareUrl);
        }
        setCardItems(entity.getPromotePosterList());
    }

    @Override
    public void setVipImg(String vipImg) {
        // In app mode, the member image fills the view that a course card uses for its cover.
        PICImageLoader.displayImage(vipImg, mIvCover);
    }
}
