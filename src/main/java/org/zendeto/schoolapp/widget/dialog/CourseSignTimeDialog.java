/*
 * Countdown dialog with a circular progress bar, a time label and a button to sign in or sign out
 * at once. setProgress scales progress against max onto the bar's 0–100 range and shows the time
 * text it is given. The action button runs the callback and then dismisses; the close icon only
 * dismisses. setSignStatus chooses sign-in wording for 0 and sign-out wording for any other value.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.widget.CircleProgressBar;

/**
 * 倒计时弹窗
 *
 */
public class CourseSignTimeDialog extends BaseDialog {

    @BindView(R.id.stv_ok)
    ShapeTextView stv_ok;
    @BindView(R.id.tv_sign_status)
    TextView tv_sign_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.cpb_result)
    CircleProgressBar cpb_result;
    private CourseSignCallback mCourseSignCallback;

    public CourseSignTimeDialog(Context context) {
        super(context);
    }


    @Override
    protected int getContentResId() {
        return R.layout.dialog_sign_time;
    }

    @Override
    protected void initView() {
        // The bar is fixed to 0..100 so setProgress can pass a percentage.
        cpb_result.setMax(100);
        cpb_result.setProgress(0);
    }

    public void setProgress(long progress, long max, String time) {
        // Float math keeps the fraction until the cast, which then truncates it: progress 15 of
        // max 60 gives 1500/60 = 25, and 1 of 3 gives 33.
        cpb_result.setProgress((int) (progress * 100.f / max));
        setTimeText(time);
    }

    void setTimeText(String time) {
        tv_time.setText(time);
    }

    /**
     * The callback runs before dismiss, so it sees the dialog still showing.
     */
    @OnClick(R.id.stv_ok)
    public void onsSv_ok() {
        if (mCourseSignCallback != null) {
            mCourseSignCallback.CourseSignSelectTimeCallback();
        }
        dismiss();
    }


    @OnClick(R.id.iv_close)
    public void onIv_close() {
        dismiss();
    }

    public void setSignStatus(int status) {
        stv_ok.setText(status == 0 ? "立即签到" : "立即签退");
        tv_sign_status.setText(status == 0 ? "讲师发起签到" : "讲师发起签退");
    }

    public void setCourseSignCallback(CourseSignCallback courseSignCallback) {
        mCourseSignCallback = courseSignCallback;
    }

    public interface CourseSignCallback {
        public void CourseSignSelectTimeCallback();
    }
}
