/*
 * Shows a 连麦 waiting dialog and reports the user's choice through OnBackWheatType. showLianMai
 * opens the dialog and starts a 60-second countdown, which keeps the give-up button unclickable
 * and labelled with the seconds left. Any dismissal cancels that countdown through onDismiss. Each
 * button notifies the listener, if one is set, and then dismisses.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.widget.CircleImageView;

/**
 * 连麦等待框
 */
public class JoinWheatDialog extends BaseDialog implements DialogInterface.OnDismissListener{

    @BindView(R.id.cfb_give_up)//放弃连麦
            ShapeTextView cfb_give_up;
    @BindView(R.id.cfb_join)//加入连麦
            ShapeTextView cfb_join;
    @BindView(R.id.civ_avatar1)
    CircleImageView civ_avatar1;
    @BindView(R.id.civ_avatar2)
    CircleImageView civ_avatar2;
    @BindView(R.id.civ_avatar3)
    ImageView civ_avatar3;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    private  Context context;
    private boolean isStatus;
    private OnBackWheatType mOnBackWheatType;

    /**
     * Runs for 60000 ms and ticks every 1000 ms. Only showLianMai starts it and onDismiss cancels
     * it, so reopening the dialog restarts the full minute.
     */
    private final CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 45300 ms left shows 45 seconds in the
            // label.
            cfb_give_up.setText(String.format("放弃连麦（%d秒）", millisUntilFinished / 1000));
            // Clickability is cleared again on every tick, so the give-up button stays blocked for
            // the whole countdown.
            cfb_give_up.setClickable(false);
        }

        @Override
        public void onFinish() {
            // When the minute ends, the plain label returns and the button accepts clicks again.
            cfb_give_up.setText("放弃连麦");
            cfb_give_up.setClickable(true);
        }
    };



    @Override
    protected int getContentResId() {
        return R.layout.dialog_join_wheat_;
    }


    public JoinWheatDialog(Context context, boolean isClick) {
        super(context,isClick);
        this.context =context;
    }


    @Override
    protected void initView() {
        // Registering itself as the dismiss listener ties the timer's lifetime to the dialog being
        // open.
        setOnDismissListener(this);
        // The close icon acts only when a listener is set: it then sends onCancel and dismisses,
        // and with no listener the click has no effect.
        mIvClose.setOnClickListener(view -> {
            if (null != mOnBackWheatType) {
                mOnBackWheatType.onCancel();
                dismiss();
            }
        });
    }

    public void setWaitingInteraction(){
        tv_content.setText("前方还需等待3名观众进行连麦请稍后...");
    }

    /**
     * Sends Stop when a listener exists, and always dismisses, which also cancels the countdown.
     */
    @OnClick(R.id.cfb_give_up)
    public void onCfbGiveUp() {
        if(null != mOnBackWheatType){
            mOnBackWheatType.Stop();
        }
        dismiss();
    }

    @OnClick(R.id.cfb_join_voice)
    public void cfb_join_voice(){
        if(null != mOnBackWheatType){
            mOnBackWheatType.onJoinVoice();
        }
        dismiss();
    }

    /**
     * Bound to cfb_join and reports onJoinVoideo, while cfb_join_voice reports onJoinVoice.
     */
    @OnClick(R.id.cfb_join)
    public void onCfbJoint() {
        if(null != mOnBackWheatType){
            mOnBackWheatType.onJoinVoideo();
        }
        dismiss();
    }

    public void setmOnBackWheatType(OnBackWheatType mOnBackWheatType) {
        this.mOnBackWheatType = mOnBackWheatType;
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // Stops pending ticks so they no longer change the button after the dialog closes.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }


    /**
     * Callbacks supplied through setmOnBackWheatType. The close icon and each button map to one
     * method each.
     */
    public interface  OnBackWheatType{
        void onCancel();
        void onJoinVoideo();//加入连麦
        void onJoinVoice();//开启语音连麦
        void Stop();//退出连麦
    }

    /**
     * show() runs before the timer starts, so the first tick updates a visible button. The camera
     * flag is only stored here.
     */
    public void showLianMai(boolean iscarme) {
        show();
        isStatus = iscarme;

        downTimer.start();
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }
}
