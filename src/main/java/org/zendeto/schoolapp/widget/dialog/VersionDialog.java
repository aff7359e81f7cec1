/*
 * Update prompt that shows the new version number and release notes and lets the user download and
 * install it. Tapping update starts UpdateService. Progress arrives on the main thread as
 * DownloadProgressEvent through EventBus, and the end of the download is posted through mHandler,
 * which sets mIsCanInstall and turns the button into an install button. When outside-cancel is off
 * and the app state is anything but "6", the update is forced: the close icon is hidden and the
 * cancel button exits the app. EventBus registration in initView is paired with unregistering in
 * onDetachedFromWindow.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.SchoolApplication;
import org.zendeto.schoolapp.entity.common.VersionInfoEntity;
import org.zendeto.schoolapp.event.common.DownloadProgressEvent;
import org.zendeto.schoolapp.util.CommonUtil;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.permission.PermissionUtils;
import org.zendeto.schoolapp.util.version.UpdataConstant;
import org.zendeto.schoolapp.util.version.UpdateService;
import org.zendeto.schoolapp.widget.ConfirmButton;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 版本更新
 */

public class VersionDialog extends BaseDialog {

    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.v_current)
    View mVCurrentProgress;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.tv_update)
    ConfirmButton mTvUpdate;
    @BindView(R.id.ll_progress)
    LinearLayout mLlProgress;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private VersionInfoEntity mVersionInfoEntity;
    /**
     * False until a download finishes, and it decides whether the update button downloads or
     * installs.
     */
    private boolean mIsCanInstall;
    private static final int DOWNLOAD_FINISH = 1;
    private static final int DOWNLOAD_FAILED = 2;

    /**
     * Built with no Looper, so messages are handled on the thread that created the dialog. This
     * lets the download callback reach the views whichever thread it runs on.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DOWNLOAD_FINISH) {
                // The second argument sets mIsCanInstall, so the next tap installs.
                setBtnText("立即安装", true);
                mTvUpdate.setEnabled(true);
            } else if (msg.what == DOWNLOAD_FAILED) {
                GlobalUtil.showToast("下载失败，请重试");
                // Re-enabling the button allows another download attempt, and mIsCanInstall stays
                // false.
                mTvUpdate.setEnabled(true);
            }
        }
    };

    public VersionDialog(Context context, boolean isCancel, VersionInfoEntity versionInfoEntity) {
        super(context, isCancel);
        mVersionInfoEntity = versionInfoEntity;
    }

    @Override
    protected void initView() {
        mTvVersion.setText(String.format("V%s", mVersionInfoEntity.getAppVersion()));
        mTvContent.setText(CommonUtil.changeLine(mVersionInfoEntity.getAppDesc()));
        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 强制更新
        if (!canceledOnOutside && !"6".equals(mVersionInfoEntity.getAppState())) {
            mIvClose.setVisibility(View.GONE);
            // Relabels the cancel button to match onCancel, which quits the app in this same
            // forced case.
            mTvCancel.setText("退出");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setProgress(DownloadProgressEvent myEvent) {
        mProgressBar.setVisibility(View.VISIBLE);
        // The value is treated as a percentage. At 45 the text reads 45% and the bias is 45 /
        // 100.0 = 0.45, placing the marker 45% along its constrained span. Dividing by 100.0
        // instead of 100 avoids integer division, which would give 0.
        int progress = myEvent.getProgress();
        // 设置进度条
        mProgressBar.setProgress(progress);
        mTvProgress.setText(String.format("%s%%", progress));

        // 修改当前进度百分比置
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVCurrentProgress
                .getLayoutParams();
        layoutParams.horizontalBias = (float) (progress / 100.0);
        // Setting the params again makes the layout pick up the new bias.
        mVCurrentProgress.setLayoutParams(layoutParams);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel() {
        // Uses the same forced-update test as initView, so quitting matches the relabelled button.
        // Otherwise the skipped version is stored under the key new_version before the dialog
        // closes.
        if (!canceledOnOutside && !"6".equals(mVersionInfoEntity.getAppState())) {
            SchoolApplication.getInstance().exit();
        } else {
            // 如果不需要更新了,设置缓存
            SharePreferenceUtil.put("new_version", mVersionInfoEntity.getAppVersion());
        }
        dismiss();
    }

    @OnClick(R.id.tv_update)
    public void onUpdate() {
        // After a finished download, the same button installs instead of downloading.
        if (mIsCanInstall) {
            installApk(mContext);
        } else {
            // The progress row is shown before the permission check. Without permission no
            // download starts and the button stays enabled.
            mLlProgress.setVisibility(View.VISIBLE);
            if (PermissionUtils.isExternalStorageManage(mContext)) {
                // The callback's success flag picks which message mHandler receives.
                UpdateService.startService(mContext, mVersionInfoEntity.getAppUrl(), success -> mHandler.sendMessage(mHandler
                        .obtainMessage(success ? DOWNLOAD_FINISH : DOWNLOAD_FAILED)));
                // Disabled until the download ends to stop repeat downloads; setBtnText does not
                // enable it again, and a failed download enables it for another try.
                mTvUpdate.setEnabled(false);
            }
        }
    }

    /**
     * Sets only the text and the install mode. Enabling the button is left to the caller.
     */
    public void setBtnText(String btnText, boolean canInstall) {
        mIsCanInstall = canInstall;
        mTvUpdate.setText(btnText);
    }

    private void installApk(Context context) {
        // From API 26, installing a package from the app needs the unknown-sources grant, checked
        // here with canRequestPackageInstalls.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean b = context.getPackageManager().canRequestPackageInstalls();
            Logger.e("有没有权限：" + b);
            if (b) {
                UpdataConstant.getInstallIntent(context);
            } else {
                // Touching outside cannot dismiss this dialog, so the user must choose. Quit shows
                // a toast and ends the process with System.exit(0), and confirm calls the install
                // intent.
                new AlertDialog.Builder(context).setTitle("提示").setMessage("安装应用需要打开未知来源权限，请去设置中开启权限").setNegativeButton("退出", (dialogInterface, i) -> {
                    dialogInterface.cancel();
                    GlobalUtil.showToast("没有安装权限，安装失败。");
                    System.exit(0);
                }).setPositiveButton("确定", (dialog, which) -> UpdataConstant.getInstallIntent(context)).show()
                        .setCanceledOnTouchOutside(false);
            }
        } else {
            // Older API levels have no per-app install grant, so installation starts directly.
            UpdataConstant.getInstallIntent(context);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_version;
    }
}
