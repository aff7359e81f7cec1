/*
 * Shows a waiting dialog with a close icon and a give-up button, and reports both exits through an
 * OnBackWheatType callback. BaseDialog builds the frame and then calls initView, where this class
 * registers itself as the dismiss listener and rewires the close icon. A 60-second CountDownTimer
 * puts the seconds left on the give-up button and keeps it unclickable until the countdown
 * finishes. Dismissing the dialog cancels the timer.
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
 * 描述:申请连麦
 *
 */
public class ApplyForLianmaiDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    /**
     * These views are assigned by ApplyForLianmaiDialog_ViewBinding when BaseDialog.onCreate calls
     * ButterKnife.bind, so they stay null until the dialog is first created.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.civ_avatar1)
    CircleImageView civ_avatar1;
    @BindView(R.id.civ_avatar2)
    CircleImageView civ_avatar2;
    @BindView(R.id.civ_avatar3)
    ImageView civ_avatar3;
    @BindView(R.id.cfb_give_up)
    ShapeTextView cfb_give_up;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    private Context context;

    private boolean isStatus;

    public ApplyForLianmaiDialog(Context context, boolean canceledOnOutside) {
        super(context, canceledOnOutside);
        this.context = context;
    }

    @Override
    protected void initView() {
        setOnDismissListener(this);
        // Replaces the plain dismiss listener that BaseDialog.onCreate put on the close icon; with
        // no callback registered, tapping the icon does nothing.
        mIvClose.setOnClickListener(view -> {
            if (mOnBackWheatType != null) {
                mOnBackWheatType.onCancel();
                dismiss();
            }
        });

    }

    /**
     * Needs tv_content to be bound, so call it only after the dialog has been created.
     */
    public void setWaitingInteraction() {
        tv_content.setText("前方还需等待3名观众进行连麦请稍后...");
    }


    /**
     * Reports false to the callback, if there is one, and then always dismisses, which cancels the
     * timer through onDismiss.
     */
    @OnClick(R.id.cfb_give_up)
    public void onCfbGiveUp() {
        if (mOnBackWheatType != null) {
            mOnBackWheatType.onBackWheatTypeLisenner(false);
        }
        dismiss();
    }

    /**
     * Callback for the two exits: onBackWheatTypeLisenner(false) when the give-up button is
     * pressed, and onCancel when the close icon is pressed.
     */
    public interface OnBackWheatType {
        void onBackWheatTypeLisenner(boolean isTrue);

        void onCancel();
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_apply_wheat_;
    }

    private ApplyForLianmaiDialog.OnBackWheatType mOnBackWheatType;

    public void setmOnBackWheatType(OnBackWheatType onBackWheatType) {
        mOnBackWheatType = onBackWheatType;
    }


    /**
     * Counts 60 s in 1 s steps. Each tick shows the whole seconds left, so 59999 ms gives 59, and
     * keeps the button unclickable until onFinish restores the plain label and clicks.
     */
    private final CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            cfb_give_up.setText(String.format("放弃连麦（%d秒）", millisUntilFinished / 1000));
            //设置不可点击
            cfb_give_up.setClickable(false);
        }

        @Override
        public void onFinish() {
            cfb_give_up.setText("放弃连麦");
            //重新获得点击
            cfb_give_up.setClickable(true);
        }
    };


    /**
     * 当dialog消失的时候规定动作 改变对应的显示效果
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (downTimer != null)
            downTimer.cancel();
    }


    /**
     * show() runs first, so on first use onCreate and initView finish before the flag is stored.
     */
    public void showLianMai(boolean isS) {
        show();
        isStatus = isS;
    }

    /**
     * A Dialog holds only one dismiss listener, so passing another listener here replaces this
     * dialog, and onDismiss would then no longer cancel the timer.
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

}
