/*
 * A dialog asking the user to turn on the camera, the microphone or both, which reports the choice
 * through OpenBack. showType shows the dialog, remembers the request string and picks the title
 * text from it. Each of the three exits, the close icon, cfb_over and cfb_open, passes that same
 * string back to the listener and then dismisses the dialog. The isType constructor argument goes
 * straight to the base dialog.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;

import org.zendeto.schoolapp.R;

/**
 * 用户连麦Dialog
 */
@SuppressLint("NonConstantResourceId")
public class RequestOpenInteractiveDialog extends BaseDialog {

    private OpenBack mOpenBack;
    @BindView(R.id.cfb_over)
    ShapeTextView cfb_over;
    @BindView(R.id.cfb_open)
    ShapeTextView cfb_open;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private boolean isType;

    /**
     * showType sets this and every callback echoes it. It is still null if a button is tapped
     * before showType runs.
     */
    private String openStatus1;

    public void setmOnOverTheMic(OpenBack onOverTheMic) {
        mOpenBack = onOverTheMic;
    }

    public RequestOpenInteractiveDialog(Context context, boolean isType) {
        super(context, isType);
    }

    @Override
    protected void initView() {
        // The close icon counts as a cancel and reports the stored status before closing.
        mIvClose.setOnClickListener(view ->
        {
            if (mOpenBack != null) {
                mOpenBack.onCancel(openStatus1);
            }
            dismiss();
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_request_interactive;
    }

    /**
     * cfb_over reports overType and then closes. The dismiss happens even when no listener is set.
     */
    @OnClick(R.id.cfb_over)
    public void onClickVoiceWheat() {
        if (mOpenBack != null) {
            mOpenBack.overType(openStatus1);
        }
        dismiss();
    }

    /**
     * cfb_open reports openSuccess and then closes the dialog.
     */
    @OnClick(R.id.cfb_open)
    public void onVideoClose() {
        if (mOpenBack != null) {
            mOpenBack.openSuccess(openStatus1);
        }
        dismiss();
    }


    /**
     * Each callback receives the status string that showType last stored.
     */
    public interface OpenBack {
        void overType(String openStatus);
        void openSuccess(String openStatus);
        void onCancel(String openStatus);
    }

    public void showType(String openStatus) {
        // show() runs before the title is chosen, so the text is written into views that are
        // already showing.
        show();
        openStatus1 = openStatus;
        // openStatus must be non-null, because equals is called on it. Only these two exact
        // strings match. Any other value, for example a differently cased one, falls through to
        // the microphone text.
        if (openStatus.equals("video-unmute")) {
            tv_title.setText("讲师邀请你打开摄像头");
        }else if (openStatus.equals("whole-unmute")){
            tv_title.setText("讲师邀请你打开摄像头和麦克风");
        } else {
            tv_title.setText("讲师邀请你打开麦克风");
        }

    }
}
