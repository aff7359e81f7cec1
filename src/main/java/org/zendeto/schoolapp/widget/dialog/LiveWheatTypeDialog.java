/*
 * Bottom sheet that asks whether to join by voice or by video. Each option reports its choice to
 * OnBackWheatType as a boolean, true for voice and false for video, and then dismisses. The close
 * icon dismisses without any callback, and showSwitch simply shows the sheet.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.schoolapp.R;

public class LiveWheatTypeDialog extends BaseBottomDialog {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_voice_wheat)
    TextView tv_voice_wheat;
    @BindView(R.id.tv_video_wheat)
    TextView tv_video_wheat;
    /**
     * Optional; when it is null the option buttons still dismiss the sheet.
     */
    private OnBackWheatType mOnBackWheatType;

    public LiveWheatTypeDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_live_wheat_type;
    }

    @Override
    protected void initView() {

    }

    public void showSwitch() {
        show();
    }

    public void hideSwitch() {
    }

    @OnClick(R.id.tv_video_wheat)
    public void onClickVideoWheat() {
        if (null != mOnBackWheatType) {
            mOnBackWheatType.onBackWheatTypeLisenner(false);
        }
        // Dismissal follows the callback, so the listener runs while the sheet is still open.
        dismiss();
    }

    @OnClick(R.id.tv_voice_wheat)
    public void onClickVoiceWheat() {
        if (null != mOnBackWheatType) {
            mOnBackWheatType.onBackWheatTypeLisenner(true);
        }
        dismiss();
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        dismiss();
    }

    public void setmOnBackWheatType(OnBackWheatType mOnBackWheatType) {
        this.mOnBackWheatType = mOnBackWheatType;
    }

    public interface OnBackWheatType {
        void onBackWheatTypeLisenner(boolean isVoice);//语音连麦
    }

}
