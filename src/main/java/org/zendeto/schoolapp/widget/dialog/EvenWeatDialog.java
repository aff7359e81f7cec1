/*
 * Bottom dialog for a live mic link: it shows the other party's avatar, a mute toggle, a video
 * toggle and a button that ends the link. The caller opens it through showDialog with the current
 * mute and video states. Those states seed two flags and set each toggle's label, text color and
 * icon. Each toggle click flips its flag, redraws the same three views and reports the new state
 * to the OverTheMic listener. Without a listener set through setmOnOverTheMic, the toggles do
 * nothing and the end button only closes the dialog.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.widget.CircleImageView;

// 连麦
public class EvenWeatDialog extends BaseBottomDialog {

    @BindView(R.id.tv_even_wheat)
    TextView tv_even_wheat;
    /**
     * Never written here; showDialog returns it so the caller can keep the time label updated.
     */
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.civ_avatar2)
    CircleImageView civ_avatar2;

    @BindView(R.id.cfb_over_mic)
    ShapeTextView cfb_over_mic;

    //连麦布局容器
    @BindView(R.id.ll_lianmai_layout)
    LinearLayout ll_lianmai_layout;
    //静音
    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    //镜头
    @BindView(R.id.ll_video)
    LinearLayout ll_video;

    @BindView(R.id.tv_voice)
    TextView tv_voice;
    @BindView(R.id.tv_video)
    TextView tv_video;

    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    @BindView(R.id.iv_video)
    ImageView iv_video;

    /**
     * Avatar address, fixed at construction and loaded into civ_avatar2 by initView.
     */
    private final String headUrl1;

    /**
     * Null until setmOnOverTheMic is called, so every use below is null-checked.
     */
    private OverTheMic mOverTheMic;

    //静音按钮状态
    private boolean isVoice;
    //视频按钮状态
    private boolean isVideo;

    public EvenWeatDialog(Context context, String headUrl) {
        super(context);
        this.headUrl1 = headUrl;
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_even_wheat;
    }

    @Override
    protected void initView() {
        PICImageLoader.displayImage(headUrl1, civ_avatar2);
    }

    /**
     * @param isVoice 静音按钮状态
     * @param isVideo 视频按钮状态
     */
    public TextView showDialog(boolean isVoice, boolean isVideo) {
        // show() runs first: Android's Dialog creates its content on the first show, and the bound
        // view fields written below must already be set.
        show();
        this.isVoice = isVoice;
        this.isVideo = isVideo;
        // True draws the black label and the second voice drawable. Only this branch notifies the
        // listener, with true, so opening with mute off sends nothing.
        if (isVoice) {
            tv_voice.setText("开启静音");
            tv_voice.setTextColor(GlobalUtil.getResColor(R.color.text_color_black));
            iv_voice.setImageResource(R.drawable.shut_down_voice2);
            if (mOverTheMic != null) {
                mOverTheMic.onOverVoice(isVoice);
            }
        } else {
            tv_voice.setText("关闭静音");
            tv_voice.setTextColor(GlobalUtil.getResColor(R.color.main_color));
            iv_voice.setImageResource(R.drawable.shut_down_voice);
        }

        // True draws the black label and the second video drawable, false the main-color label and
        // the first drawable. Neither branch calls the listener.
        if (isVideo) {
            tv_video.setText("关闭视频");
            tv_video.setTextColor(GlobalUtil.getResColor(R.color.text_color_black));
            iv_video.setImageResource(R.drawable.shut_dow_video2);
        } else {
            tv_video.setText("开启视频");
            tv_video.setTextColor(GlobalUtil.getResColor(R.color.main_color));
            iv_video.setImageResource(R.drawable.shut_dow_video);
        }

        ll_lianmai_layout.setVisibility(View.VISIBLE);
        // The dialog never writes the returned label, so the caller owns its text from here on.
        return tv_time;
    }

    @OnClick(R.id.cfb_over_mic)
    public void onClickVoiceWheat() {
        // The listener hears the end before the dialog closes, and dismiss still runs when no
        // listener is set.
        if (mOverTheMic != null) {
            mOverTheMic.onOverTheMicLisenner();
        }
        dismiss();
    }

    @OnClick(R.id.iv_close)
    public void onClickClose() {
        dismiss();
    }

    //开启或关闭静音
    @OnClick(R.id.ll_voice)
    public void onVoiceClose() {
        // With no listener the whole click is ignored, so neither the flag nor the look changes.
        // Example: isVoice true draws the main-color label and first voice drawable, sets isVoice
        // false and sends onOverVoice(false).
        if (mOverTheMic != null) {
            if (isVoice) {
                tv_voice.setText("关闭静音");
                tv_voice.setTextColor(GlobalUtil.getResColor(R.color.main_color));
                iv_voice.setImageResource(R.drawable.shut_down_voice);
                isVoice = false;
            } else {
                tv_voice.setText("开启静音");
                tv_voice.setTextColor(GlobalUtil.getResColor(R.color.text_color_black));
                iv_voice.setImageResource(R.drawable.shut_down_voice2);
                isVoice = true;
            }
            mOverTheMic.onOverVoice(isVoice);
        }
    }

    //开启或关闭镜头
    @OnClick(R.id.ll_video)
    public void onVideoClose() {
        // Same pattern as the voice toggle. Example: isVideo false draws the black label and
        // second video drawable, sets isVideo true and sends onOverVideo(true).
        if (mOverTheMic != null) {
            if (isVideo) {
                tv_video.setText("开启视频");
                tv_video.setTextColor(GlobalUtil.getResColor(R.color.main_color));
                iv_video.setImageResource(R.drawable.shut_dow_video);
                isVideo = false;
            } else {
                tv_video.setText("关闭视频");
                tv_video.setTextColor(GlobalUtil.getResColor(R.color.text_color_black));
                iv_video.setImageResource(R.drawable.shut_dow_video2);
                isVideo = true;
            }
            mOverTheMic.onOverVideo(isVideo);
        }
    }

    /**
     * Callbacks get the state after the flip, not before.
     */
    public interface OverTheMic {
        //结束连麦
        void onOverTheMicLisenner();

        //静音
        void onOverVoice(boolean isVoice);

        //开启或关闭视频画面
        void onOverVideo(boolean isVideo);
    }

    /**
     * Replaces any earlier listener; passing null turns off the toggles and the end callback.
     */
    public void setmOnOverTheMic(OverTheMic overTheMic) {
        mOverTheMic = overTheMic;
    }

}
